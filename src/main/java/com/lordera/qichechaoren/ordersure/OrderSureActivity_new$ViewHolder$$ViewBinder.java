/*
 * Fills the view fields of OrderSureActivity_new$ViewHolder from a layout and clears them again.
 * ButterKnife.bind finds this class by adding $$ViewBinder to the holder's class name. It then
 * calls bind with a Finder that looks up views inside the source view, and unbind undoes that by
 * nulling the same fields. Both methods must cover the same fields, so a field added to the holder
 * needs a lookup here and a matching null in unbind.
 */
package com.lordera.qichechaoren.ordersure;

import android.view.View;

import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

/**
 * The type bound lets bind assign the holder's package-private fields directly, with no
 * reflection, because this class is in the same package.
 */
public class OrderSureActivity_new$ViewHolder$$ViewBinder<T extends OrderSureActivity_new$ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each pair of statements finds a view by id and
        // then assigns it to the field with the declared type.
        View view;
        // findRequiredView throws when the id is absent from source, and the quoted field text
        // goes into that error message. A layout that lacks any of these ids therefore fails at
        // bind time instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.scollview, "field 'scollview'");
        // castView checks the view against the field's type; if the view with id scollview were
        // not a ScrollView, binding would stop with an error naming field 'scollview'.
        target.scollview = finder.castView(view, R.id.scollview, "field 'scollview'");
        view = finder.findRequiredView(source, R.id.tv_peisong_name, "field 'mTvPeisongName'");
        target.mTvPeisongName = finder.castView(view, R.id.tv_peisong_name, "field 'mTvPeisongName'");
        view = finder.findRequiredView(source, R.id.tv_peisong, "field 'mTvPeisong'");
        target.mTvPeisong = finder.castView(view, R.id.tv_peisong, "field 'mTvPeisong'");
        view = finder.findRequiredView(source, R.id.rl_peisong_no_address, "field 'mRlPeisongNoAddress'");
        target.mRlPeisongNoAddress = finder.castView(view, R.id.rl_peisong_no_address, "field 'mRlPeisongNoAddress'");
        view = finder.findRequiredView(source, R.id.tv_peisong_address_user, "field 'mTvPeisongAddressUser'");
        target.mTvPeisongAddressUser = finder.castView(view, R.id.tv_peisong_address_user, "field 'mTvPeisongAddressUser'");
        view = finder.findRequiredView(source, R.id.tv_peisong_address_detail, "field 'mTvPeisongAddressDetail'");
        target.mTvPeisongAddressDetail = finder.castView(view, R.id.tv_peisong_address_detail, "field 'mTvPeisongAddressDetail'");
        view = finder.findRequiredView(source, R.id.tv_peisong1, "field 'mTvPeisong1'");
        target.mTvPeisong1 = finder.castView(view, R.id.tv_peisong1, "field 'mTvPeisong1'");
        view = finder.findRequiredView(source, R.id.rl_peisong_getAddress, "field 'mRlPeisongGetAddress'");
        target.mRlPeisongGetAddress = finder.castView(view, R.id.rl_peisong_getAddress, "field 'mRlPeisongGetAddress'");
        view = finder.findRequiredView(source, R.id.rl_peisong, "field 'mRlPeisong'");
        target.mRlPeisong = finder.castView(view, R.id.rl_peisong, "field 'mRlPeisong'");
        view = finder.findRequiredView(source, R.id.view_peisong_fengexian, "field 'mViewPeisongFengexian'");
        // No cast here because the field is declared as a plain View, so any widget with this id
        // is accepted.
        target.mViewPeisongFengexian = view;
        view = finder.findRequiredView(source, R.id.et_buyer_name, "field 'mEtBuyerName'");
        target.mEtBuyerName = finder.castView(view, R.id.et_buyer_name, "field 'mEtBuyerName'");
        view = finder.findRequiredView(source, R.id.et_buyer_phone, "field 'mEtBuyerPhone'");
        target.mEtBuyerPhone = finder.castView(view, R.id.et_buyer_phone, "field 'mEtBuyerPhone'");
        view = finder.findRequiredView(source, R.id.rl_peisong_storeEdittext, "field 'mRlPeisongStoreEdittext'");
        target.mRlPeisongStoreEdittext = finder.castView(view, R.id.rl_peisong_storeEdittext, "field 'mRlPeisongStoreEdittext'");
        view = finder.findRequiredView(source, R.id.lv_productlist, "field 'mLvProductlist'");
        // The field type is the project's ListViewUnScrollable, so the layout element with this id
        // has to be that class and not a plain ListView, or the cast check fails.
        target.mLvProductlist = finder.castView(view, R.id.lv_productlist, "field 'mLvProductlist'");
        view = finder.findRequiredView(source, R.id.tv_anzhuangfei, "field 'mTvAnzhuangfei'");
        target.mTvAnzhuangfei = finder.castView(view, R.id.tv_anzhuangfei, "field 'mTvAnzhuangfei'");
        view = finder.findRequiredView(source, R.id.tv_yunfei, "field 'mTvYunfei'");
        target.mTvYunfei = finder.castView(view, R.id.tv_yunfei, "field 'mTvYunfei'");
        view = finder.findRequiredView(source, R.id.rl_yunfei, "field 'mRlYunfei'");
        target.mRlYunfei = finder.castView(view, R.id.rl_yunfei, "field 'mRlYunfei'");
        view = finder.findRequiredView(source, R.id.tv_good_price_list, "field 'mTvGoodPriceList'");
        target.mTvGoodPriceList = finder.castView(view, R.id.tv_good_price_list, "field 'mTvGoodPriceList'");
        view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'mTvGoodsCount'");
        target.mTvGoodsCount = finder.castView(view, R.id.tv_goods_count, "field 'mTvGoodsCount'");
        view = finder.findRequiredView(source, R.id.tv_invoice, "field 'mTvInvoice'");
        target.mTvInvoice = finder.castView(view, R.id.tv_invoice, "field 'mTvInvoice'");
        view = finder.findRequiredView(source, R.id.rl_invoice, "field 'mRlInvoice'");
        target.mRlInvoice = finder.castView(view, R.id.rl_invoice, "field 'mRlInvoice'");
        view = finder.findRequiredView(source, R.id.tv_coupon, "field 'mTvCoupon'");
        target.mTvCoupon = finder.castView(view, R.id.tv_coupon, "field 'mTvCoupon'");
        view = finder.findRequiredView(source, R.id.rl_couponTop, "field 'mRlCouponTop'");
        target.mRlCouponTop = finder.castView(view, R.id.rl_couponTop, "field 'mRlCouponTop'");
        view = finder.findRequiredView(source, R.id.rl_pay_mode, "field 'mRlPayMode'");
        target.mRlPayMode = finder.castView(view, R.id.rl_pay_mode, "field 'mRlPayMode'");
        view = finder.findRequiredView(source, R.id.ll_cash, "field 'mLlCash'");
        target.mLlCash = finder.castView(view, R.id.ll_cash, "field 'mLlCash'");
        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'");
        target.mTvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'mTvTotalPrice'");
        // Lookups run in order, so when several ids are missing, the error reports the first one
        // in this sequence.
        view = finder.findRequiredView(source, R.id.bt_pay, "field 'mBtPay'");
        target.mBtPay = finder.castView(view, R.id.bt_pay, "field 'mBtPay'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each reference means the holder no longer keeps these views reachable; after
        // unbind, any code that reads these fields gets null.
        target.scollview = null;
        target.mTvPeisongName = null;
        target.mTvPeisong = null;
        target.mRlPeisongNoAddress = null;
        target.mTvPeisongAddressUser = null;
        target.mTvPeisongAddressDetail = null;
        target.mTvPeisong1 = null;
        target.mRlPeisongGetAddress = null;
        target.mRlPeisong = null;
        target.mViewPeisongFengexian = null;
        target.mEtBuyerName = null;
        target.mEtBuyerPhone = null;
        target.mRlPeisongStoreEdittext = null;
        target.mLvProductlist = null;
        target.mTvAnzhuangfei = null;
        target.mTvYunfei = null;
        target.mRlYunfei = null;
        target.mTvGoodPriceList = null;
        target.mTvGoodsCount = null;
        target.mTvInvoice = null;
        target.mRlInvoice = null;
        target.mTvCoupon = null;
        target.mRlCouponTop = null;
        target.mRlPayMode = null;
        target.mLlCash = null;
        target.mTvTotalPrice = null;
        target.mBtPay = null;
    }
}
