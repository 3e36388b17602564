/*
 * Description page variant of GoodsWebFragment that hides the header, installs DescSwipeListener
 * and schedules DescDelayTask 100 ms later.
 */
package com.lordera.qichechaoren.goods.datail.view;

import android.os.Handler;
import android.view.View;

public class GoodsDescFragment extends GoodsWebFragment {

    @Override
    protected void initWebView() {
        super.initWebView();
        headView.setVisibility(View.GONE);
        swipeLayout.setSwipeEnableHandler(new DescSwipeListener(this));
        new Handler().postDelayed(new DescDelayTask(this),100);
    }

}
