/* Stand-in for the Weex SDK (com.taobao.weex), which is not served: no JS engine and no renderer; it keeps the registrations and lets the app's pages, modules and components run. */
package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * A native view backing one node of a page. {@link #createView()} builds the host view; {@link #updateProperties}
 * hands attributes to {@link #setProperty} and, where that declines, to the {@link WXComponentProp} setter.
 */
public abstract class WXComponent<T extends View> {

    private final WXSDKInstance mInstance;
    private final WXVContainer mParent;
    private final BasicComponentData mData;
    private T mHost;
    private float mLayoutWidth;

    public WXComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public WXComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        mInstance = instance;
        mParent = parent;
        mData = basicComponentData;
    }

    protected abstract T initComponentHostView(Context context);

    /** Builds the host view and calls {@link #onCreate()}. */
    public T createView() {
        if (mHost == null) {
            mHost = initComponentHostView(getContext());
            onCreate();
        }
        return mHost;
    }

    protected void onCreate() {
    }

    public T getHostView() {
        return mHost;
    }

    public Context getContext() {
        return mInstance == null ? null : mInstance.getContext();
    }

    public WXSDKInstance getInstance() {
        return mInstance;
    }

    public WXVContainer getParent() {
        return mParent;
    }

    public String getInstanceId() {
        return mInstance == null ? null : mInstance.getInstanceId();
    }

    public String getRef() {
        return mData == null ? null : mData.getRef();
    }

    public float getLayoutWidth() {
        return mLayoutWidth;
    }

    public void setLayoutWidth(float width) {
        mLayoutWidth = width;
    }

    /** Handles an attribute; false leaves it to the annotated setter. */
    protected boolean setProperty(String key, Object param) {
        return false;
    }

    public void updateProperties(Map<String, Object> props) {
        for (Map.Entry<String, Object> e : props.entrySet()) {
            if (!setProperty(e.getKey(), e.getValue())) {
                invokeProp(e.getKey(), e.getValue());
            }
        }
    }

    private void invokeProp(String name, Object value) {
        for (Method m : getClass().getMethods()) {
            WXComponentProp prop = m.getAnnotation(WXComponentProp.class);
            if (prop != null && prop.name().equals(name) && m.getParameterTypes().length == 1) {
                try {
                    m.invoke(this, WXSDKInstance.convert(value, m.getParameterTypes()[0]));
                } catch (Exception ex) {
                    throw new RuntimeException("prop " + name, ex);
                }
                return;
            }
        }
    }

    /** Sends an event of this node to the page (kept in the instance's fired events). */
    public void fireEvent(String type, Map<String, Object> params) {
        if (mInstance != null) {
            mInstance.fireGlobalEventCallback(type, params);
        }
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityDestroy() {
    }

    public void destroy() {
        onActivityDestroy();
    }
}
