/*
 * Fills one row of a store-picking list: a select button that is disabled and greyed for the
 * already selected store id, an optional service price, a total price, promotion labels and a
 * share click. The constructor stores the selected id and the price flag, and bindStoreData reads
 * both on each bind before calling the helpers. Operating status is overridden to hide the base
 * background. Both sharing and store actions use context2, the parent's context captured at
 * construction.
 */
package com.lordera.qichechaoren.store.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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

/**
 * 选择门店列表中的店铺条目
 */
public class StoreSelectItemHolder extends BaseStoreHolder {

    @Bind(R.id.totaltime_tv)
    TextView mTvServicePrice;

    @Bind(R.id.store_btn_iv)
    TextView mTvSelectBtn;


    @Bind(R.id.ll_close_store)
    LinearLayout mLlCloseStore;

    @Bind(R.id.ll_yh_mf)
    LinearLayout flowLayout;
    Context context2;
    private long selectedStoreId;
    @Bind(R.id.share_info_rl)
    RelativeLayout shareInfoRelativeLayout;
    @Bind(R.id.tv_servicetotalprice)
    TextView servicePrice;
    @Bind(R.id.ll_yhmf)
    LinearLayout biaoqian;
    private boolean showServicePrice;

    public StoreSelectItemHolder(ViewGroup parent, long selectedStoreId, boolean showServicePrice) {
        super(parent, 2130969091);
        context2 = parent.getContext();
        this.selectedStoreId = selectedStoreId;
        this.showServicePrice = showServicePrice;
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
        if (data.getTag() == 1) {       //注销店铺标签
            mLlCloseStore.setVisibility(View.GONE);
        } else {
            mLlCloseStore.setVisibility(View.GONE);
        }

        // Comparing against the id fixed at construction marks one store as chosen; the enabled
        // flag set here is read again later by shareStore.
        if(selectedStoreId == data.getStoreId()){
            mTvSelectBtn.setEnabled(false);
            mTvSelectBtn.setTextColor(Color.parseColor("#cccccc"));
            mTvSelectBtn.setText("已选");
        }else {
            mTvSelectBtn.setEnabled(true);
            mTvSelectBtn.setTextColor(Color.parseColor("#F32F34"));
            mTvSelectBtn.setText("选择");
            mTvSelectBtn.setOnClickListener(new StoreSelectClickListener(this,data));
        }

        // showServicePrice controls only this view; the total price view follows its own zero
        // check below.
        if (showServicePrice){
            servicePrice.setVisibility(View.VISIBLE);
        }else{
            servicePrice.setVisibility(View.GONE);
        }

        updateOperatingStatus(data);
        bindLabels(data);
        bindTotalPrice(data);
        bindServiceTags(data);
        bindShareClick(data);
    }

    private void bindShareClick(StoreBean_V2 data) {
        shareInfoRelativeLayout.setOnClickListener(new StoreSelectShareClickListener(this, data));
    }

    /**
     * Does not call super, so this list only ever hides mRlBg instead of showing the base
     * operating status.
     */
    @Override
    protected void updateOperatingStatus(StoreBean_V2 data) {
        mRlBg.setVisibility(View.GONE);
    }


    private void bindTotalPrice(StoreBean_V2 data) {
        // A total of 0 collapses the view with GONE. Longer strings give the first character and
        // the rest separate text appearances; the length check keeps the 0 to 1 span inside the
        // string, so an empty or one-character result is set as plain text.
        if (data.getTotalPrice() == 0) {
            mTvServicePrice.setVisibility(View.GONE);
        } else {
            mTvServicePrice.setVisibility(View.VISIBLE);
            String str = StringUtils.formatPrice(data.getTotalPrice());
            if (!TextUtils.isEmpty(str) && str.length() > 1) {
                SpannableString sp1 = new SpannableString(str);
                sp1.setSpan(new TextAppearanceSpan(getContext(), 2131493371), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp1.setSpan(new TextAppearanceSpan(getContext(), 2131493338), 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvServicePrice.setText(sp1, TextView.BufferType.SPANNABLE);
            } else {
                mTvServicePrice.setText(str);
            }
        }
    }


    private void bindServiceTags(StoreBean_V2 data) {
        // Clears labels left from a previous bind before deciding visibility; a null product
        // counts as having no promotion names, and labels are appended coupon first, then merchant
        // promotion, then platform promotion.
        biaoqian.removeAllViews();
        if (!data.isAvailableCoupon()
                && (data.getProduct() == null || TextUtils.isEmpty(data.getProduct().getMerchantPromotionName()))
                && (data.getProduct() == null || TextUtils.isEmpty(data.getProduct().getPlatformPromotionName()))) {
            biaoqian.setVisibility(View.GONE);
        } else {
            biaoqian.setVisibility(View.VISIBLE);
            if (data.isAvailableCoupon()) {
                addLabelView(context2.getString(2131296357), 2130838030, biaoqian);
            }

            if (data.getProduct() != null) {
                if (!TextUtils.isEmpty(data.getProduct().getMerchantPromotionName())) {
                    addLabelView(data.getProduct().getMerchantPromotionName(), 2130838025, biaoqian);
                    biaoqian.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(data.getProduct().getPlatformPromotionName())) {
                    addLabelView(data.getProduct().getPlatformPromotionName(), 2130838024, biaoqian);
                    biaoqian.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * context2 must be an Activity or the cast throws ClassCastException; the login callback
     * receives this holder and the store.
     */
    public void handleStoreAction(final StoreBean_V2 store) {
        ((QicheChaorenApplication) ((Activity) context2).getApplication()).requireLogin(context2, new StoreSelectLoginCallback(this, store));
    }

    final void shareStore(StoreBean_V2 store) {
        if (store != null) {
            // The last argument is the button's enabled state, which bindStoreData sets to false
            // only when this store matches the selected id.
            OrderNavigator.shareSelectableStore(context2, store, mTvSelectBtn.isEnabled());
        }

    }

}
