/*
 * Hosts a Weex-rendered page inside a FrameLayout. The constructor records the page with
 * PageTracker, creates a WXSDKInstance and registers this view as its render listener, then starts
 * rendering the script named by js_name. The listener must be registered before rendering so that
 * onViewCreated receives the rendered root, which then replaces this layout's children.
 */
package com.evvatro.weex.qccrview;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PageTracker;

public class CardListView extends FrameLayout implements IWXRenderListener{

    private static final String TAG = "CardListView";
    private String js_name;
    /**
     * Held as an Activity because the page tracker and the Weex instance are both created with it.
     */
    private Activity mContext;
    private WXSDKInstance mInstance;

    public CardListView(Activity context, String js_name) {
        super(context);
        mContext = context;
        this.js_name = js_name;
        PageTracker.recordWeexPage(mContext,this.js_name);
        initWxInstance();
        initView();
    }

    private void initWxInstance() {
        // An instance is created only if none exists, and the listener is registered each time
        // this runs.
        if (mInstance == null) {
            mInstance = new WXSDKInstance(mContext);
        }
        mInstance.registerRenderListener(this);
    }

    private void initView() {
        String cardjson = ApiUrls.getJsPath(this.js_name);
        // A string starting with "http" is loaded as a URL; any other value is passed to render as
        // the template content itself, both appended asynchronously.
        if (cardjson.startsWith("http")) {
            mInstance.renderByUrl(TAG,cardjson, null, null, WXRenderStrategy.APPEND_ASYNC);
        } else {
            mInstance.render(TAG, cardjson, null, null, WXRenderStrategy.APPEND_ASYNC);
        }
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Clears old children so that only the newest rendered root is shown.
        this.removeAllViews();
        this.addView(view);
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        // Render errors are only logged, with the code and message.
        LogUtils.debug(TAG,errCode+"=================="+msg);
        if (errCode.equals("-1002")) {

        }
    }

    public WXSDKInstance getmInstance() {
        return mInstance;
    }
}
