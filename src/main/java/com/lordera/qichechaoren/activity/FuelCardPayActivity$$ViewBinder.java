/*
 * Connects the views of a FuelCardPayActivity layout to the activity's fields and later releases
 * them. bind looks each id up in the given source through the Finder, casts the view to the type
 * the field declares and assigns it straight onto the target. unbind sets the same fields back to
 * null. Every lookup uses findRequiredView, so a layout missing any of these ids makes bind fail
 * instead of leaving a field null, and the activity can use all of them without null checks.
 */
package com.lordera.qichechaoren.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

/**
 * Typed on T extends FuelCardPayActivity so that the activity's fields, which carry no access
 * modifier, can be written directly from this class in the same package.
 */
public class FuelCardPayActivity$$ViewBinder<T extends FuelCardPayActivity> implements ViewBinder<T> {
    /**
     * Called with the activity as target and its inflated content view as source. The activity
     * calls ButterKnife.bind right after inflating, so every id looked up here must already be in
     * that layout at that point.
     */
    @Override
    public void bind(Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, and each found view is assigned to its
        // field before the next lookup overwrites it.
        View view;
        // The last argument only describes the field in the error raised when the id is not found
        // in source.
        view = finder.findRequiredView(source, R.id.goods_layout, "field 'goodsLayout'");
        // castView converts to the field's declared type, here LinearLayout. If the layout element
        // with this id has another type, binding fails on this line rather than later where the
        // field is used.
        target.goodsLayout = finder.castView(view, R.id.goods_layout, "field 'goodsLayout'");
        view = finder.findRequiredView(source, R.id.goods_name_layout, "field 'goodsNameLayout'");
        target.goodsNameLayout = finder.castView(view, R.id.goods_name_layout, "field 'goodsNameLayout'");
        view = finder.findRequiredView(source, R.id.good_name, "field 'goodName'");
        target.goodName = finder.castView(view, R.id.good_name, "field 'goodName'");
        view = finder.findRequiredView(source, R.id.goods_price_layout, "field 'goodsPriceLayout'");
        target.goodsPriceLayout = finder.castView(view, R.id.goods_price_layout, "field 'goodsPriceLayout'");
        view = finder.findRequiredView(source, R.id.goods_price, "field 'goodsPrice'");
        target.goodsPrice = finder.castView(view, R.id.goods_price, "field 'goodsPrice'");
        view = finder.findRequiredView(source, R.id.discount_layout, "field 'discountLayout'");
        target.discountLayout = finder.castView(view, R.id.discount_layout, "field 'discountLayout'");
        view = finder.findRequiredView(source, R.id.discount_divider, "field 'discountDivider'");
        // discountDivider is declared as a plain View, so the found view is assigned without a
        // cast; mLayoutCoupon and rl_bocom_pay below are handled the same way.
        target.discountDivider = view;
        view = finder.findRequiredView(source, R.id.coupon_layout, "field 'couponLayout'");
        target.couponLayout = finder.castView(view, R.id.coupon_layout, "field 'couponLayout'");
        view = finder.findRequiredView(source, R.id.coupon_title, "field 'couponTitle'");
        target.couponTitle = finder.castView(view, R.id.coupon_title, "field 'couponTitle'");
        view = finder.findRequiredView(source, R.id.coupon_arrow, "field 'couponArrow'");
        target.couponArrow = finder.castView(view, R.id.coupon_arrow, "field 'couponArrow'");
        view = finder.findRequiredView(source, R.id.ll_coupon, "field 'mLayoutCoupon'");
        target.mLayoutCoupon = view;
        view = finder.findRequiredView(source, R.id.tv_coupon_title1, "field 'mCouponTitle1'");
        target.mCouponTitle1 = finder.castView(view, R.id.tv_coupon_title1, "field 'mCouponTitle1'");
        view = finder.findRequiredView(source, R.id.tv_coupon_title2, "field 'mCouponTitle2'");
        target.mCouponTitle2 = finder.castView(view, R.id.tv_coupon_title2, "field 'mCouponTitle2'");
        view = finder.findRequiredView(source, R.id.tv_coupon, "field 'mCouponText'");
        target.mCouponText = finder.castView(view, R.id.tv_coupon, "field 'mCouponText'");
        view = finder.findRequiredView(source, R.id.payment_method, "field 'paymentMethod'");
        target.paymentMethod = finder.castView(view, R.id.payment_method, "field 'paymentMethod'");
        view = finder.findRequiredView(source, R.id.payment_layout, "field 'paymentLayout'");
        target.paymentLayout = finder.castView(view, R.id.payment_layout, "field 'paymentLayout'");
        // The radio buttons and their surrounding rows are bound separately because the activity
        // handles clicks on both and checks or unchecks the buttons itself.
        view = finder.findRequiredView(source, R.id.rb_alipay_pay, "field 'rb_alipay_pay'");
        target.rb_alipay_pay = finder.castView(view, R.id.rb_alipay_pay, "field 'rb_alipay_pay'");
        view = finder.findRequiredView(source, R.id.rb_weixing_pay, "field 'rb_weixing_pay'");
        target.rb_weixing_pay = finder.castView(view, R.id.rb_weixing_pay, "field 'rb_weixing_pay'");
        view = finder.findRequiredView(source, R.id.tv_wechat_title, "field 'tv_wechat_title'");
        target.tv_wechat_title = finder.castView(view, R.id.tv_wechat_title, "field 'tv_wechat_title'");
        view = finder.findRequiredView(source, R.id.tv_wechat_summary, "field 'tv_wechat_summary'");
        target.tv_wechat_summary = finder.castView(view, R.id.tv_wechat_summary, "field 'tv_wechat_summary'");
        view = finder.findRequiredView(source, R.id.rl_weixing_pay, "field 'rl_weixing_pay'");
        target.rl_weixing_pay = finder.castView(view, R.id.rl_weixing_pay, "field 'rl_weixing_pay'");
        view = finder.findRequiredView(source, R.id.tv_ali_title, "field 'tv_ali_title'");
        target.tv_ali_title = finder.castView(view, R.id.tv_ali_title, "field 'tv_ali_title'");
        view = finder.findRequiredView(source, R.id.tv_ali_summary, "field 'tv_ali_summary'");
        target.tv_ali_summary = finder.castView(view, R.id.tv_ali_summary, "field 'tv_ali_summary'");
        view = finder.findRequiredView(source, R.id.rl_alipay_pay, "field 'rl_alipay_pay'");
        target.rl_alipay_pay = finder.castView(view, R.id.rl_alipay_pay, "field 'rl_alipay_pay'");
        view = finder.findRequiredView(source, R.id.rl_bocom_pay, "field 'rl_bocom_pay'");
        target.rl_bocom_pay = view;
        view = finder.findRequiredView(source, R.id.tv_bocom_title, "field 'tv_bocom_title'");
        target.tv_bocom_title = finder.castView(view, R.id.tv_bocom_title, "field 'tv_bocom_title'");
        view = finder.findRequiredView(source, R.id.tv_bocom_summary, "field 'tv_bocom_summary'");
        target.tv_bocom_summary = finder.castView(view, R.id.tv_bocom_summary, "field 'tv_bocom_summary'");
        view = finder.findRequiredView(source, R.id.rb_bocom_pay, "field 'rb_bocom_pay'");
        target.rb_bocom_pay = finder.castView(view, R.id.rb_bocom_pay, "field 'rb_bocom_pay'");
        // empty is the EmptyLayout whose click listener the activity uses to retry loading the
        // order.
        view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = finder.castView(view, R.id.empty, "field 'empty'");
        view = finder.findRequiredView(source, R.id.pay, "field 'pay'");
        target.pay = finder.castView(view, R.id.pay, "field 'pay'");
    }

    /**
     * Clears every field that bind set, in the same order, so the activity keeps no references to
     * views after unbinding. A field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.goodsLayout = null;
        target.goodsNameLayout = null;
        target.goodName = null;
        target.goodsPriceLayout = null;
        target.goodsPrice = null;
        target.discountLayout = null;
        target.discountDivider = null;
        target.couponLayout = null;
        target.couponTitle = null;
        target.couponArrow = null;
        target.mLayoutCoupon = null;
        target.mCouponTitle1 = null;
        target.mCouponTitle2 = null;
        target.mCouponText = null;
        target.paymentMethod = null;
        target.paymentLayout = null;
        target.rb_alipay_pay = null;
        target.rb_weixing_pay = null;
        target.tv_wechat_title = null;
        target.tv_wechat_summary = null;
        target.rl_weixing_pay = null;
        target.tv_ali_title = null;
        target.tv_ali_summary = null;
        target.rl_alipay_pay = null;
        target.rl_bocom_pay = null;
        target.tv_bocom_title = null;
        target.tv_bocom_summary = null;
        target.rb_bocom_pay = null;
        target.empty = null;
        target.pay = null;
    }
}
