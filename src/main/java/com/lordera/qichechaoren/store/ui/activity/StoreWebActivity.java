/*
 * Extends the shared web page screen with an optional buy bar. The intent's data extra is parsed
 * from JSON into a StoreService. When that service is buyable and has at least one second-level
 * entry, a bar showing the first entry's discounted price is laid over the page. Tapping the bar
 * opens the choose-to-buy dialog with every entry, and the dialog's callback finishes the page
 * when a service is chosen.
 */
package com.lordera.qichechaoren.store.ui.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.base.net.webview.WebActivity;
import com.lordera.qichechaoren.framework.entity.ServerStoreBean;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.store.store.bean.StoreService;
import com.lordera.qichechaoren.store.ui.view.ChooseBuyDialog;

import java.util.List;

@Deprecated
public class StoreWebActivity extends WebActivity {
    StoreService storeService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBuyCoupon();
    }

    private void showBuyCoupon() {
        if (getIntent() != null && getIntent().getStringExtra("data") != null) {
            storeService = JsonUtils.fromJson(getIntent().getStringExtra("data"), StoreService.class);
            // The list must be non-empty, because the price label reads entry 0.
            if (storeService != null && storeService.isBuy() && !storeService.getTwofenleis().isEmpty()) {
                View rootView = View.inflate(this, R.layout.buy_coupon, null);
                rootView.findViewById(R.id.fl_buy_coupon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBuyDialog(storeService.getTwofenleis());
                    }
                });

                TextView tv_price_buy = (TextView) rootView.findViewById(R.id.tv_price_buy);
                String buyDesc = PriceFormatter.formatPrice(storeService.getTwofenleis().get(0).getOffPrice());
                SpannableString ssb = new SpannableString(buyDesc);
                // Enlarges only the first character of the formatted price to 19, sized in dp
                // because of the true flag. The rest of the text keeps the layout's size.
                ssb.setSpan(new AbsoluteSizeSpan(19, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_price_buy.setText(ssb);

                // The bar spans the full width and is pinned to the bottom of the page, drawn over its content.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                container.addView(rootView, lp);
            }
        }
    }

    private void showBuyDialog(List<ServerStoreBean> chose) {
        // The dialog comes from getInstance and is shown with the list. Its dismiss listener is
        // set after show.
        ChooseBuyDialog chooseBuyDialog = ChooseBuyDialog.getInstance();
        //携带要展示的数据列表到对话框
        chooseBuyDialog.show(mContext, chose);
        chooseBuyDialog.setDismissListener(new BuyDialogCallback(this));
    }

    /** A service bought from the bar closes the page (the cashier desk is open); none leaves it open. */
    static class BuyDialogCallback implements com.lordera.qichechaoren.store.ui.view.ChooseBuyCallback {
        private final StoreWebActivity activity;

        BuyDialogCallback(StoreWebActivity activity) {
            this.activity = activity;
        }

        @Override
        public void ServerChoose() {
            // Closes this web page once a service has been chosen.
            activity.finish();
        }

        @Override
        public void NoServerChooese() {
        }
    }
}
