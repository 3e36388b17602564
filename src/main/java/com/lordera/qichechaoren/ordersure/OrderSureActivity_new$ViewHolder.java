/*
 * Holds typed references to the widgets of the order confirmation screen that the activity and its
 * helpers read or change. Each field carries the layout id it is bound to. The constructor fills
 * all of them at once through ButterKnife, which throws if a required id is missing.
 */
package com.lordera.qichechaoren.ordersure;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.widget.ListViewUnScrollable;

/**
 * @function 确认订单
 */
public class OrderSureActivity_new$ViewHolder {
    /**
     * Fields are package-private rather than private because the binder assigns them directly, and
     * ButterKnife cannot bind private fields.
     */
    @Bind(R.id.scollview) ScrollView scollview;
    @Bind(R.id.tv_peisong_name) TextView mTvPeisongName;
    @Bind(R.id.tv_peisong) TextView mTvPeisong;
    @Bind(R.id.rl_peisong_no_address) RelativeLayout mRlPeisongNoAddress;
    @Bind(R.id.tv_peisong_address_user) TextView mTvPeisongAddressUser;
    @Bind(R.id.tv_peisong_address_detail) TextView mTvPeisongAddressDetail;
    @Bind(R.id.tv_peisong1) TextView mTvPeisong1;
    @Bind(R.id.rl_peisong_getAddress) RelativeLayout mRlPeisongGetAddress;
    @Bind(R.id.rl_peisong) RelativeLayout mRlPeisong;
    @Bind(R.id.view_peisong_fengexian) View mViewPeisongFengexian;
    @Bind(R.id.et_buyer_name) EditText mEtBuyerName;
    @Bind(R.id.et_buyer_phone) EditText mEtBuyerPhone;
    @Bind(R.id.rl_peisong_storeEdittext) LinearLayout mRlPeisongStoreEdittext;
    @Bind(R.id.lv_productlist) ListViewUnScrollable mLvProductlist;
    @Bind(R.id.tv_anzhuangfei) TextView mTvAnzhuangfei;
    @Bind(R.id.tv_yunfei) TextView mTvYunfei;
    @Bind(R.id.rl_yunfei) RelativeLayout mRlYunfei;
    @Bind(R.id.tv_good_price_list) TextView mTvGoodPriceList;
    @Bind(R.id.tv_goods_count) TextView mTvGoodsCount;
    @Bind(R.id.tv_invoice) TextView mTvInvoice;
    @Bind(R.id.rl_invoice) RelativeLayout mRlInvoice;
    @Bind(R.id.tv_coupon) TextView mTvCoupon;
    @Bind(R.id.rl_couponTop) RelativeLayout mRlCouponTop;
    @Bind(R.id.rl_pay_mode) RelativeLayout mRlPayMode;
    @Bind(R.id.ll_cash) LinearLayout mLlCash;
    @Bind(R.id.tv_total_price) TextView mTvTotalPrice;
    @Bind(R.id.bt_pay) Button mBtPay;

    /**
     * Pass the view that contains the layout ids, such as the container the layout was inflated
     * into; every field is set before the constructor returns.
     */
    OrderSureActivity_new$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
