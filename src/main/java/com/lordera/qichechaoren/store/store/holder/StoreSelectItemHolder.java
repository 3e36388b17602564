/*
 * Binds one store entry in a store-picking list. Each row compares its store id with the id given
 * at construction. The matching row shows a disabled "已选" button. Every other row shows a "选择"
 * button that posts an AddressStoreEvent on the default EventBus and finishes the host when it is
 * an ActivityBase. Tapping the store info area runs a login check and then opens store details.
 * Price, delivery and promotion views are refreshed on every bind, and the open/closed overlay is
 * always hidden here.
 */
package com.lordera.qichechaoren.store.store.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordera.qccr.event.LoginEventDispatcher;
import com.lordera.qichechaoren.framework.base.ActivityBase;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.event.AddressStoreEvent;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.modules.app.IAppModule;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.widget.DeliveryView;
import com.lordera.qichechaoren.store.R;

import de.greenrobot.event.EventBus;

/**
 * 选店界面的列表item
 */

public class StoreSelectItemHolder extends BaseStoreHolder {
    RelativeLayout shareInfoRelativeLayout;
    TextView mTvSelectBtn;
    TextView mTvServicePrice;
    LinearLayout mLlCloseStore;
    LinearLayout flowLayout;
    TextView servicePrice;
    LinearLayout biaoqian;
    DeliveryView llDelivery;
    /**
     * Parent's context, used for strings, finishing the host activity, and module calls.
     */
    private Context mContext;
    /**
     * Id of the store already chosen; the row with this id is shown as selected and cannot be
     * tapped.
     */
    private long mStoreId;
    private String mCar5Id;
    /**
     * Lets the caller hide the price label even when a store has a non-zero total price.
     */
    private boolean mIsShowPrice;
    public static final int STORE_WAIT_MINUTE = -1;//待营业
    public static final int STORE_CLOSE = 0;
    /**
     * Passed as the last argument to openStoreDetail.
     */
    public static final int STORE_OPEN = 1;
    /**
     * Compared with the bean's tag in fillStoreData.
     */
    public static final int IS_SHOW_DANGYANG_TEXT = 10;

    public StoreSelectItemHolder(ViewGroup parent, long storeId, String car5Id, boolean isShowPrice) {
        super(parent, R.layout.store_select_item);
        mContext = parent.getContext();
        mStoreId = storeId;
        mCar5Id = car5Id;
        mIsShowPrice = isShowPrice;
        shareInfoRelativeLayout = (RelativeLayout) $(R.id.shore_info);
        mTvServicePrice = (TextView) $(R.id.tv_service_price);
        mTvSelectBtn = (TextView) $(R.id.tv_select_btn);
        mLlCloseStore = (LinearLayout) $(R.id.ll_close_store);
        flowLayout = (LinearLayout) $(R.id.flow_layout);
        servicePrice = (TextView) $(R.id.tv_off_price_text);
        biaoqian = (LinearLayout) $(R.id.biaoqian);
        llDelivery = (DeliveryView) $(R.id.ll_delivery);
    }

    @Override
    public void setData(StoreBean_V2 storeBean) {
        super.setData(storeBean);
        if (null == storeBean) {
            return;
        }
        fillStoreData(storeBean);
    }

    @Override
    protected void fillStoreData(final StoreBean_V2 storeBean_v2) {
        // Returns before the superclass sees a null bean, so nothing is rebound for it.
        if (null == storeBean_v2) {
            return;
        }
        super.fillStoreData(storeBean_v2);

        // Hands the bean's original distribution data to the delivery widget on every bind.
        llDelivery.setData(storeBean_v2.getOriginalDistributions());

        if (storeBean_v2.getTag() == IS_SHOW_DANGYANG_TEXT) {//关店
            mLlCloseStore.setVisibility(View.GONE);
        } else {
            mLlCloseStore.setVisibility(View.GONE);
        }

        // The selected state is recomputed on each bind because a recycled row may have shown a
        // different store before.
        if (mStoreId == storeBean_v2.getStoreId()) {
            mTvSelectBtn.setEnabled(false);
            mTvSelectBtn.setTextColor(Color.parseColor("#cccccc"));
            mTvSelectBtn.setText("已选");
        } else {
            mTvSelectBtn.setEnabled(true);
            mTvSelectBtn.setTextColor(Color.parseColor("#F32F34"));
            mTvSelectBtn.setText("选择");
            // A recycled selected row can keep an earlier listener, but setEnabled(false) stops
            // taps from triggering it.
            mTvSelectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen bean is posted before the host is finished; a host that is not an
                    // ActivityBase only receives the event.
                    EventBus.getDefault().post(new AddressStoreEvent(storeBean_v2));
                    if (mContext instanceof ActivityBase) {
                        ((ActivityBase) mContext).finish();
                    }
                }
            });
        }

        // The label shows only when the total price is non-zero and mIsShowPrice is true. For
        // example, a total of 0 hides it whatever the flag says.
        if (0 != storeBean_v2.getTotalPrice()) {
            if (mIsShowPrice) {
                servicePrice.setVisibility(View.VISIBLE);
            } else {
                servicePrice.setVisibility(View.GONE);
            }
        } else {
            servicePrice.setVisibility(View.GONE);
        }

        isStoreOpenOrClose(storeBean_v2);
        fillLabels(storeBean_v2);
        showPrice(storeBean_v2);
        showService(storeBean_v2);
        // The listener is set again on each bind so it holds the bean currently shown in this row.
        initListener(storeBean_v2);
    }

    private void initListener(final StoreBean_V2 storeBean_v2) {
        shareInfoRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(storeBean_v2);
            }
        });
    }

    @Override
    protected void isStoreOpenOrClose(StoreBean_V2 storeList) {
        // Replaces the base open/closed handling: the overlay is hidden on this list whatever the
        // bean holds.
        mRlBg.setVisibility(View.GONE);
    }

    /**
     * 显示价格
     */
    private void showPrice(StoreBean_V2 s) {
        if (null == s) {
            return;
        }
        // Uses the total price, and zero hides the field with GONE. Otherwise the first character
        // is drawn in small_size and the rest in large_size. A result of length 0 or 1 is set as
        // plain text.
        if (0 == s.getTotalPrice()) {
            mTvServicePrice.setVisibility(View.GONE);
        } else {
            mTvServicePrice.setVisibility(View.VISIBLE);
            String price = PriceFormatter.format(s.getTotalPrice());
            if (!TextUtils.isEmpty(price) && price.length() > 1) {
                SpannableString spannableString = new SpannableString(price);
                spannableString.setSpan(new TextAppearanceSpan(
                        getContext(), R.style.small_size), 0, 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new TextAppearanceSpan(
                        getContext(), R.style.large_size), 1, price.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvServicePrice.setText(spannableString, TextView.BufferType.SPANNABLE);
            } else {
                mTvServicePrice.setText(price);
            }
        }
    }

    /**
     * 显示服务标签
     */
    private void showService(StoreBean_V2 s) {
        if (null == s) {
            return;
        }
        // Emptied first so badges from a recycled row do not stay.
        biaoqian.removeAllViews();
        // The strip is hidden only when there is no coupon and the product is null or both
        // promotion names are empty. Otherwise the coupon, merchant and platform badges are added
        // in that order when present.
        if (!s.isAvailableCoupon()
                && (null == s.getProduct() || TextUtils.isEmpty(s.getProduct().getMerchantPromotionName()))
                && (null == s.getProduct() || TextUtils.isEmpty(s.getProduct().getPlatformPromotionName()))) {
            biaoqian.setVisibility(View.GONE);
        } else {
            biaoqian.setVisibility(View.VISIBLE);
            if (s.isAvailableCoupon()) {//商家代金券
                showPicAndText(mContext.getString(R.string.store_can_be_accept_coupon), R.drawable.label_voucher_ling_1, biaoqian);
            }
            if (null != s.getProduct()) {
                if (!TextUtils.isEmpty(s.getProduct().getMerchantPromotionName())) {//有商家促销标签
                    showPicAndText(s.getProduct().getMerchantPromotionName(), R.drawable.label_merchant_line_y, biaoqian);
                    biaoqian.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(s.getProduct().getPlatformPromotionName())) {//有平台促销标签
                    showPicAndText(s.getProduct().getPlatformPromotionName(), R.drawable.label_merchant_line_r, biaoqian);
                    biaoqian.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Gets the app module by its string key and asks it to ensure login. Only callback result
     * codes 0 and 1 open the store detail; any other code, or a null bean, does nothing.
     */
    public void onItemClick(final StoreBean_V2 s) {
        if (null != s) {
            ((IAppModule) ModuleRegistry.getInstance().get("IAppModule")).ensureLogin
                    (mContext, new LoginEventDispatcher
                            .LoginEventCallBack() {
                        @Override
                        public void LoginResult(int resultCode) {
                            switch (resultCode) {
                                case 0:
                                case 1:
                                    gotoStoreDetailActivity(s);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
    }

    private void gotoStoreDetailActivity(StoreBean_V2 s) {
        // Passes mTvSelectBtn.isEnabled(), which fillStoreData set to false for the already-chosen
        // store and true otherwise, together with the car id and STORE_OPEN.
        if (null == s) {
            return;
        }
        ((StoreModule) ModuleRegistry.getInstance().get("IStoreModule")).openStoreDetail(mContext, s, mCar5Id, mTvSelectBtn.isEnabled(), STORE_OPEN);
    }

}
