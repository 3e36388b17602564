/*
 * Hosts one Weex page inside a FrameLayout so it can be used as an ordinary view, such as a pager
 * page. The constructor records the page, creates the instance with this layout as its render
 * listener, then starts rendering. initInstance has to run before loadContent, because loadContent
 * uses the instance. When Weex creates the root view, onViewCreated swaps it in as the only child.
 * getmInstance exposes the instance so the host activity can forward lifecycle calls.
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

public class CardListLayout extends FrameLayout implements IWXRenderListener{

    private WXSDKInstance instance;
    private Activity activity;
    private String jsFileName;

    public CardListLayout(Activity activity,String jsFileName) {
        super(activity);
        this.activity = activity;
        this.jsFileName = jsFileName;
        String page = jsFileName;
        PageTracker.recordWeexPage(activity, page);
        initInstance();
        loadContent();
    }

    private void loadContent() {
        // Either a remote URL or the bundle content itself
        String url = ApiUrls.getJsPath(jsFileName);
        if (url.startsWith("http")) {
            // Both paths render under the page name CardListView and append content
            // asynchronously.
            instance.renderByUrl("CardListView", url, null, null, WXRenderStrategy.APPEND_ASYNC);
        } else {
            instance.render("CardListView", url, null, null, WXRenderStrategy.APPEND_ASYNC);
        }
    }

    private void initInstance() {
        if(instance == null)
            instance = new WXSDKInstance(activity);
        instance.registerRenderListener(this);
    }

    public WXSDKInstance getmInstance() {
        return instance;
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Clearing first keeps at most one rendered root in the layout.
        removeAllViews();
        addView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {

    }


    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        LogUtils.debug("CardListView",errCode+"=================="+msg);
        if (errCode.equals("-1002")) {

        }
    }
}
