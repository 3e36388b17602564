/* Stand-in for the Weex SDK (com.taobao.weex), which is not served: no JS engine and no renderer; it keeps the registrations and lets the app's pages, modules and components run. */
package com.taobao.weex;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One page. Rendering keeps the bundle text and shows the (empty) root view; there is no JS engine to run it.
 * A bundle URL is fetched first (through the engine's http adapter when one is set). Module methods a bundle
 * would call are reached with {@link #callModuleMethod}.
 */
public class WXSDKInstance {

    public static final String ACTION_INSTANCE_RELOAD = "INSTANCE_RELOAD";
    public static final String ACTION_DEBUG_INSTANCE_REFRESH = "DEBUG_INSTANCE_REFRESH";

    private static final AtomicInteger IDS = new AtomicInteger();

    private final Context mContext;
    private final String mInstanceId = String.valueOf(IDS.incrementAndGet());
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private RenderContainer mRenderContainer;
    private IWXRenderListener mListener;
    private int mWidth;
    private int mHeight;
    private String mPageName;
    private String mBundleUrl;
    private String mTemplate;
    private Map<String, Object> mOptions;
    private boolean mDestroyed;
    private final Map<String, WXModule> mModules = new HashMap<>();
    private final List<String> mFiredEvents = new ArrayList<>();

    public WXSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public String getInstanceId() {
        return mInstanceId;
    }

    public void setRenderContainer(RenderContainer container) {
        mRenderContainer = container;
    }

    public RenderContainer getContainerView() {
        return mRenderContainer;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mListener = listener;
    }

    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public String getBundleUrl() {
        return mBundleUrl;
    }

    public String getTemplate() {
        return mTemplate;
    }

    public String getPageName() {
        return mPageName;
    }

    public Map<String, Object> getOptions() {
        return mOptions;
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData,
                       WXRenderStrategy strategy) {
        mPageName = pageName;
        mOptions = options;
        mTemplate = template;
        if (TextUtils.isEmpty(template)) {
            fail("-1001", "empty bundle");
            return;
        }
        if (mRenderContainer == null) {
            mRenderContainer = new RenderContainer(mContext);
        }
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (mDestroyed || mListener == null) {
                    return;
                }
                mListener.onViewCreated(WXSDKInstance.this, mRenderContainer);
                mListener.onRenderSuccess(WXSDKInstance.this, mWidth, mHeight);
            }
        });
    }

    public void renderByUrl(final String pageName, final String url, final Map<String, Object> options,
                            final String jsonInitData, final WXRenderStrategy strategy) {
        mBundleUrl = url;
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            String path = url == null ? null : url.replaceFirst("^file://", "");
            render(pageName, WXFileUtils.loadFileOrAsset(path, mContext), options, jsonInitData, strategy);
            return;
        }
        InitConfig config = WXSDKEngine.getInitConfig();
        IWXHttpAdapter http = config == null ? null : config.getHttpAdapter();
        if (http != null) {
            IWXHttpAdapter.WXRequest request = new IWXHttpAdapter.WXRequest();
            request.url = url;
            http.sendRequest(request, new IWXHttpAdapter.OnHttpListener() {
                @Override
                public void onHttpFinish(final IWXHttpAdapter.WXResponse response) {
                    mMain.post(new Runnable() {
                        @Override
                        public void run() {
                            if ("200".equals(response.statusCode) && response.originalData != null) {
                                render(pageName, new String(response.originalData), options, jsonInitData, strategy);
                            } else {
                                fail("-1002", response.errorMsg != null ? response.errorMsg : "http " + response.statusCode);
                            }
                        }
                    });
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error = null;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    c.setConnectTimeout(15000);
                    c.setReadTimeout(15000);
                    if (c.getResponseCode() == 200) {
                        InputStream in = c.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                        in.close();
                        body = out.toString("UTF-8");
                    } else {
                        error = "http " + c.getResponseCode();
                    }
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                }
                final String b = body;
                final String err = error;
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        if (b != null) {
                            render(pageName, b, options, jsonInitData, strategy);
                        } else {
                            fail("-1002", err);
                        }
                    }
                });
            }
        }).start();
    }

    private void fail(final String code, final String msg) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onException(WXSDKInstance.this, code, msg);
                }
            }
        });
    }

    /** Sends a global event to the page (kept in {@link #getFiredEvents()}). */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        mFiredEvents.add(eventName);
    }

    public List<String> getFiredEvents() {
        return mFiredEvents;
    }

    /**
     * Calls a registered module's {@link JSMethod} the way a bundle would: one module object per page, the
     * method chosen by name (or alias) and argument count.
     */
    public Object callModuleMethod(String module, String method, Object... args) {
        WXModule target = mModules.get(module);
        if (target == null) {
            Class<? extends WXModule> cls = WXSDKEngine.getModuleClass(module);
            if (cls == null) {
                throw new IllegalArgumentException("no module " + module);
            }
            try {
                target = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            target.mWXSDKInstance = this;
            mModules.put(module, target);
        }
        for (Method m : target.getClass().getMethods()) {
            JSMethod js = m.getAnnotation(JSMethod.class);
            if (js == null) {
                continue;
            }
            String name = "_".equals(js.alias()) ? m.getName() : js.alias();
            Class<?>[] types = m.getParameterTypes();
            if (name.equals(method) && types.length == args.length) {
                Object[] converted = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    converted[i] = convert(args[i], types[i]);
                }
                try {
                    return m.invoke(target, converted);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("no method " + module + "." + method);
    }

    /** Converts a JS value to a Java parameter type. */
    public static Object convert(Object value, Class<?> type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        String s = String.valueOf(value);
        if (type == int.class || type == Integer.class) {
            return value instanceof Number ? ((Number) value).intValue() : (int) Double.parseDouble(s);
        }
        if (type == long.class || type == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : (long) Double.parseDouble(s);
        }
        if (type == float.class || type == Float.class) {
            return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(s);
        }
        if (type == double.class || type == Double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(s);
        }
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.parseBoolean(s);
        }
        if (type == String.class) {
            return s;
        }
        return value;
    }

    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
        for (WXModule m : mModules.values()) {
            m.onActivityResume();
        }
    }

    public void onActivityPause() {
        for (WXModule m : mModules.values()) {
            m.onActivityPause();
        }
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        for (WXModule m : mModules.values()) {
            m.onActivityDestroy();
        }
        destroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (WXModule m : mModules.values()) {
            m.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void destroy() {
        mDestroyed = true;
        mModules.clear();
    }
}
