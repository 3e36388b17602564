/*
 * Specializes GoodsWebFragment for the image-and-text detail page and hides its header. The top-to
 * swipe is allowed only after pageLoaded is set and while ScreenUtils.canScrollUp(webView) is
 * false. Swiping back is allowed whenever goodsDetailLayout exists. When a swipe finishes, the
 * fragment posts GoodsCountEvent(0) on the EventBus, clears pageLoaded and resets the layout after
 * a short delay.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view;

import android.os.Handler;
import android.view.View;

import com.evvatro.widget.swipelayoutlib.SwipeLayout;
import com.evvatro.widget.swipelayoutlib.handler.SwipeEnableHandler;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.goodsmodule.purchase.event.GoodsCountEvent;

import de.greenrobot.event.EventBus;

/**
 * 商品详情 - 图文详情
 */
public class GoodsDescFragment extends GoodsWebFragment {

    @Override
    protected void initView() {
        // super.initView configures the web view and installs a handler that refuses every swipe.
        // Calling it first makes the handler set here the later one.
        super.initView();
        headLayout.setVisibility(View.GONE);

        swipeLayout.setSwipeEnableHandler(new SwipeEnableHandler() {
            @Override
            public boolean isSwipeEnabled(SwipeLayout layout, SwipeLayout.SwipeAction type) {
                switch (type) {
                    case SwipeTopTo:
                        // Refused while the web view reports it can still scroll up, or while
                        // pageLoaded is false.
                        if(ScreenUtils.canScrollUp(webView) || !pageLoaded){
                            return false;
                        }
                        return true;
                    case SwipeTopBack:
                        if (goodsDetailLayout!= null) {
                            return true;
                        }
                        return false;
                    default:
                        return false;
                }
            }
        });
        // The listener is attached 100 ms later, on a Handler bound to the calling thread's
        // looper, rather than right away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {

                    @Override
                    public void onSwipeFinished(SwipeLayout layout, SwipeLayout.Status status) {
                        // Posts a count of 0 to GoodsCountEvent subscribers. Clearing pageLoaded
                        // then keeps the top-to swipe refused until something sets it again.
                        EventBus.getDefault().post(new GoodsCountEvent(0));
                        pageLoaded = false;
                        // reset runs a further 100 ms later, after this finish callback has
                        // returned.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipeLayout.reset();
                            }
                        }, 100);
                    }

                    @Override
                    public void onTopStateChanged(boolean value) {
                    }

                    @Override
                    public void onBottomStateChanged(boolean value) {
                    }

                    @Override
                    public void onSwipeStarted(SwipeLayout layout, SwipeLayout.Status status) {
                    }
                });
            }
        }, 100);
    }
}
