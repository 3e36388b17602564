/*
 * Binds one store entry to a list row. setData passes the bean to fillStoreData, which first lets
 * the base holder fill its shared fields. It then switches the closed-store banner, the "consumed
 * here" badge, the promotion strip, the discounted price and the favourite marker. Both fillLabels
 * and showService set mView3, and showService runs later, so the promotion check decides the
 * divider's final state for any non-null bean. Every view is set in both branches because recycled
 * rows would otherwise keep the previous store's state.
 */
package com.lordera.qichechaoren.store.store.holder;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.store.R;

public class StoreRecyclerItemHolder extends BaseStoreHolder {
    private RelativeLayout shareInfoRelativeLayout;
    /**
     * Tag value that shows the closed-store banner in fillStoreData; any other tag hides it.
     */
    private static final int IS_SHOW_DANGYANG_TEXT = 10;
    /**
     * Field initialisers run after the superclass constructor returns, so these lookups see the
     * layout that BaseStoreHolder was given.
     */
    private TextView mTvOffPrice = (TextView) $(R.id.tv_off_price);
    private View mView2 = $(R.id.view2);
    private TextView mTvHasBuy = (TextView) $(R.id.tv_has_buy);
    private View mView3 = $(R.id.view3);
    private LinearLayout mLlHaveService = (LinearLayout) $(R.id.ll_have_service);
    private LinearLayout mLlCloseStore = (LinearLayout) $(R.id.ll_close_store);
    private LinearLayout llServiceTag;

    public StoreRecyclerItemHolder(ViewGroup parent) {
        super(parent, R.layout.store_adapter_shop_item);
        shareInfoRelativeLayout = (RelativeLayout) $(R.id.shore_info);
        llServiceTag = (LinearLayout) $(R.id.ll_store_list_service_tag);
    }

    @Override
    public void setData(StoreBean_V2 storeBean) {
        super.setData(storeBean);
        fillStoreData(storeBean);
    }

    @Override
    protected void fillStoreData(StoreBean_V2 storeBean) {
        // The superclass is called before the null check, so a null bean still reaches it; the
        // row-specific views below are then left untouched.
        super.fillStoreData(storeBean);
        if (null == storeBean) {
            return;
        }
        if (storeBean.getTag() == IS_SHOW_DANGYANG_TEXT) {//关店
            mLlCloseStore.setVisibility(View.VISIBLE);
        } else {
            mLlCloseStore.setVisibility(View.GONE);
        }
        if (storeBean.isOrdered()) {//消费过
            mTvHasBuy.setText("您消费过的店");
            mTvHasBuy.setVisibility(View.VISIBLE);
            mView2.setVisibility(View.VISIBLE);
        } else {
            // Text is cleared as well as hidden so a recycled row cannot flash the previous
            // store's badge.
            mTvHasBuy.setText("");
            mTvHasBuy.setVisibility(View.GONE);
            mView2.setVisibility(View.GONE);
        }
        // Runs before fillLabels and showService, so both see the base holder's open/closed
        // handling already applied.
        isStoreOpenOrClose(storeBean);
        fillLabels(storeBean);
        showService(storeBean);

        showPrice(storeBean);

        // tvCollection belongs to the base holder; it is shown only when isStow is true.
        tvCollection.setVisibility(storeBean.isStow() ? View.VISIBLE : View.GONE);
    }

    //显示服务标签
    private void initServiceTag(final StoreBean_V2 storeList) {
        // Rebuilds the tag row from empty on each call, then adds one 10sp TextView per tag with
        // 7dp horizontal and 1dp vertical padding converted to pixels. A null or empty tag list
        // leaves the row empty.
        llServiceTag.removeAllViews();
        int padding7Dp = ScreenUtils.dip2px(getContext(), 7.0F);
        int padding1Dp = ScreenUtils.dip2px(getContext(), 1.0F);
        if (storeList.getServiceTags() != null && !storeList.getServiceTags().isEmpty()) {
            for (int i = 0; i < storeList.getServiceTags().size(); i++) {
                TextView textView = new TextView(getContext());
                textView.setText(storeList.getServiceTags().get(i));
                textView.setTextSize(10);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_5789D9));
                textView.setPadding(padding7Dp, padding1Dp, padding7Dp, padding1Dp);
                llServiceTag.addView(textView);
            }
        }
    }

    /**
     * 显示价格
     */
    private void showPrice(StoreBean_V2 storeList) {
        if (null == storeList) {
            return;
        }

        if (null != storeList.getProduct()) {
            // A zero off price uses INVISIBLE rather than GONE, so the field keeps its space in
            // the layout; the text is cleared for recycling.
            if (0 == storeList.getProduct().getOffPrice()) {
                mTvOffPrice.setVisibility(View.INVISIBLE);
                mTvOffPrice.setText("");
            } else {
                mTvOffPrice.setVisibility(View.VISIBLE);
                String price = PriceFormatter.format(storeList.getProduct().getOffPrice());
                // The first character gets small_size and the rest get large_size; for a
                // four-character result, index 0 is small and indices 1 to 3 are large. Results of
                // length 0 or 1 are set as plain text, so no empty large span is made.
                if (!TextUtils.isEmpty(price) && price.length() > 1) {
                    SpannableString spannableString = new SpannableString(price);
                    spannableString.setSpan(new TextAppearanceSpan(
                            getContext(), R.style.small_size), 0, 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new TextAppearanceSpan(
                            getContext(), R.style.large_size), 1, price.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvOffPrice.setText(spannableString, TextView.BufferType.SPANNABLE);
                } else {
                    mTvOffPrice.setText(price);
                }
            }
        } else {
            // A row without a product is treated like a zero off price.
            mTvOffPrice.setVisibility(View.INVISIBLE);
            mTvOffPrice.setText("");
        }

    }

    //显示服务
    private void showService(StoreBean_V2 storeList) {
        if (null == storeList) {
            return;
        }
        // Emptied on every bind so each store starts from a container with no badges.
        mLlHaveService.removeAllViews();
        // The strip is hidden only when there is no coupon and the product is null or both
        // promotion names are empty. For example, a coupon with no product still shows the strip
        // with one badge.
        if (!storeList.isAvailableCoupon()
                && (null == storeList.getProduct() || TextUtils.isEmpty(storeList.getProduct().getMerchantPromotionName()))
                && (null == storeList.getProduct() || TextUtils.isEmpty(storeList.getProduct().getPlatformPromotionName()))) {
            mView3.setVisibility(View.GONE);
            mLlHaveService.setVisibility(View.GONE);
        } else {
            mLlHaveService.setVisibility(View.VISIBLE);
            mView3.setVisibility(View.VISIBLE);
            // Coupon, merchant and platform badges are checked separately and added in that order,
            // so up to three can appear.
            if (storeList.isAvailableCoupon()) {
                showPicAndText(getContext().getString(R.string.store_can_be_accept_coupon), R.drawable.label_voucher_ling_1, mLlHaveService);
            }
            if (null != storeList.getProduct()) {
                if (!TextUtils.isEmpty(storeList.getProduct().getMerchantPromotionName())) {
                    showPicAndText(storeList.getProduct().getMerchantPromotionName(), R.drawable.label_merchant_line_y, mLlHaveService);
                    mLlHaveService.setVisibility(View.VISIBLE);
                    mView3.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(storeList.getProduct().getPlatformPromotionName())) {
                    showPicAndText(storeList.getProduct().getPlatformPromotionName(), R.drawable.label_merchant_line_r, mLlHaveService);
                    mLlHaveService.setVisibility(View.VISIBLE);
                    mView3.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    protected void fillLabels(StoreBean_V2 storeList) {
        super.fillLabels(storeList);
        if (null == storeList) {
            return;
        }
        // A null or empty label list hides the divider, but showService runs afterwards in
        // fillStoreData and sets it again.
        if (null == storeList.getLabels() || storeList.getLabels().size() == 0) {
            mView3.setVisibility(View.GONE);
        } else {
            mView3.setVisibility(View.VISIBLE);
        }
    }
}
