/*
 * Fills one store row in a recycler list from a StoreBean_V2: the mLlCloseStore panel for tag 1, a
 * badge for stores the user has ordered from, promotion labels, the product's off price and a
 * share click. bindData runs the base binding and then bindStoreData, which sets row-specific
 * visibility before calling the helpers in a fixed order. handleStoreAction sends store actions
 * through the application's login check.
 */
package com.lordera.qichechaoren.store.holder;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.store.data.model.StoreBean_V2;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.utils.StringUtils;

public class StoreRecyclerItemHolder extends BaseStoreHolder {

    @Bind(R.id.tv_off_price)
    TextView mTvOffPrice;
    @Bind(R.id.view2)
    View mView2;

    @Bind(R.id.tv_have_service)
    TextView mTvHasBuy;
    @Bind(R.id.view3)
    View mView3;

    @Bind(R.id.ll_have_service)
    LinearLayout mLlHaveService;

    @Bind(R.id.ll_close_store)
    LinearLayout mLlCloseStore;

    @Bind(R.id.share_info_rl)
    RelativeLayout shareInfoRelativeLayout;

    /**
     * Binds the annotated fields against itemView; they are null before this call, so the base
     * constructor cannot use them.
     */
    public StoreRecyclerItemHolder(ViewGroup parent) {
        super(parent, 2130968806);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(StoreBean_V2 data) {
        super.bindData(data);
        bindStoreData(data);
    }

    @Override
    protected void bindStoreData(StoreBean_V2 data) {
        super.bindStoreData(data);
        if (data.getTag() == 1) {      //注销店铺标签
            mLlCloseStore.setVisibility(View.VISIBLE);
        } else {
            mLlCloseStore.setVisibility(View.GONE);
        }

        // Both branches set text and visibility, so a recycled row never keeps the previous
        // store's badge.
        if (data.isOrdered()) {
            mTvHasBuy.setText("您消费过的店");
            mTvHasBuy.setVisibility(View.VISIBLE);
            mView2.setVisibility(View.VISIBLE);
        } else {
            mTvHasBuy.setText("");
            mTvHasBuy.setVisibility(View.GONE);
            mView2.setVisibility(View.GONE);
        }

        // bindLabels must come before bindServiceTags: both set mView3, and the later call decides
        // its final visibility.
        updateOperatingStatus(data);
        bindLabels(data);
        bindServiceTags(data);
        bindOffPrice(data);
        bindShareClick(data);
    }

    private void bindShareClick(StoreBean_V2 data) {
        shareInfoRelativeLayout.setOnClickListener(new StoreRecyclerShareClickListener(this, data));
    }

    /**
     * A missing product or an off price of 0 hides the view with INVISIBLE, keeping its layout
     * space, and clears stale text from a recycled row.
     */
    private void bindOffPrice(StoreBean_V2 data) {
        if (data.getProduct() != null) {
            if (data.getProduct().getOffPrice() == 0L) {
                mTvOffPrice.setVisibility(View.INVISIBLE);
                mTvOffPrice.setText("");
            } else {
                mTvOffPrice.setVisibility(View.VISIBLE);
                String priceString = StringUtils.formatPrice(data.getProduct().getOffPrice());
                // The length check keeps the 0 to 1 span inside the string, which an empty result
                // would overflow. For a six-character price, the first style covers index 0 and
                // the second covers indices 1 through 5; a one-character result is set as plain
                // text.
                if (!TextUtils.isEmpty(priceString) && priceString.length() > 1) {
                    SpannableString priceSpan = new SpannableString(priceString);
                    priceSpan.setSpan(new TextAppearanceSpan(getContext(), 2131493371), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceSpan.setSpan(new TextAppearanceSpan(getContext(), 2131493338), 1, priceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvOffPrice.setText(priceSpan, TextView.BufferType.SPANNABLE);
                } else {
                    mTvOffPrice.setText(priceString);
                }
            }
        } else {
            mTvOffPrice.setVisibility(View.INVISIBLE);
            mTvOffPrice.setText("");
        }

    }

    private void bindServiceTags(StoreBean_V2 data) {
        // Removing old label views first stops a recycled row from stacking new labels onto the
        // previous store's labels.
        mLlHaveService.removeAllViews();
        // Hidden only when there is no available coupon and both promotion names are empty; a null
        // product counts as having neither.
        if (!data.isAvailableCoupon()
                && (data.getProduct() == null || TextUtils.isEmpty(data.getProduct().getMerchantPromotionName()))
                && (data.getProduct() == null || TextUtils.isEmpty(data.getProduct().getPlatformPromotionName()))) {
            mView3.setVisibility(View.GONE);
            mLlHaveService.setVisibility(View.GONE);
        } else {
            mLlHaveService.setVisibility(View.VISIBLE);
            mView3.setVisibility(View.VISIBLE);
            // Labels are appended coupon first, then merchant promotion, then platform promotion.
            if (data.isAvailableCoupon()) {
                addLabelView(context.getString(2131296357), 2130838030, mLlHaveService);
            }

            if (data.getProduct() != null) {
                if (!TextUtils.isEmpty(data.getProduct().getMerchantPromotionName())) {
                    addLabelView(data.getProduct().getMerchantPromotionName(), 2130838025, mLlHaveService);
                    mLlHaveService.setVisibility(View.VISIBLE);
                    mView3.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(data.getProduct().getPlatformPromotionName())) {
                    addLabelView(data.getProduct().getPlatformPromotionName(), 2130838024, mLlHaveService);
                    mLlHaveService.setVisibility(View.VISIBLE);
                    mView3.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * The inherited context must be an Activity or the cast throws ClassCastException; the login
     * callback receives this holder and the store.
     */
    public void handleStoreAction(final StoreBean_V2 store) {
        ((QicheChaorenApplication) ((Activity) context).getApplication()).requireLogin(context, new StoreRecyclerLoginCallback(this, store));
    }

    /**
     * A null store is ignored rather than passed to OrderNavigator.
     */
    final void shareStore(StoreBean_V2 store) {
        if (store != null) {
            OrderNavigator.shareStore(context, store, 0);
        }

    }

    @Override
    protected void bindLabels(StoreBean_V2 data) {
        super.bindLabels(data);
        // A null label list counts as empty.
        if (data.getLabels() == null || data.getLabels().size() == 0) {
            mView3.setVisibility(View.GONE);
        } else {
            mView3.setVisibility(View.VISIBLE);
        }
    }
}
