/*
 * Wires the order confirmation screen's views into the fields of OrderSureOnlyServiceActivity.
 * When the activity calls ButterKnife.bind(this, contentContainer), ButterKnife locates this class
 * by its name. bind then fills every field from the inflated layout, and unbind clears each field
 * again. Each view is first found by id with findRequiredView, which stops with an error naming
 * the quoted field if the layout lacks that id. castView then casts it to the field's declared
 * type. The activity's fields stay non-private so these direct assignments compile.
 */
package com.lordera.qichechaoren.ordersure;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class OrderSureOnlyServiceActivity$$ViewBinder<T extends OrderSureOnlyServiceActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. source is the view tree given to
    // ButterKnife.bind, here the activity's content container, and finder knows how to search it.
    View view;
    // The quoted description only appears in the error text when a lookup or a cast fails. It has
    // no effect on which view gets bound.
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'");
    target.mTvStoreName = finder.castView(view, R.id.tv_store_name, "field 'mTvStoreName'");
    view = finder.findRequiredView(source, R.id.ll_good, "field 'll_good'");
    target.ll_good = finder.castView(view, R.id.ll_good, "field 'll_good'");
    view = finder.findRequiredView(source, R.id.rl_good_name_info, "field 'rlGoodNameInfo'");
    target.rlGoodNameInfo = finder.castView(view, R.id.rl_good_name_info, "field 'rlGoodNameInfo'");
    view = finder.findRequiredView(source, R.id.tv_good_name, "field 'tvGoodName'");
    target.tvGoodName = finder.castView(view, R.id.tv_good_name, "field 'tvGoodName'");
    view = finder.findRequiredView(source, R.id.rl_good_price_info, "field 'rlGoodPriceInfo'");
    target.rlGoodPriceInfo = finder.castView(view, R.id.rl_good_price_info, "field 'rlGoodPriceInfo'");
    view = finder.findRequiredView(source, R.id.tv_off_price, "field 'mTvOffPrice'");
    target.mTvOffPrice = finder.castView(view, R.id.tv_off_price, "field 'mTvOffPrice'");
    view = finder.findRequiredView(source, R.id.tv_good_price, "field 'tvGoodPrice'");
    target.tvGoodPrice = finder.castView(view, R.id.tv_good_price, "field 'tvGoodPrice'");
    view = finder.findRequiredView(source, R.id.ll_preferential, "field 'll_preferential'");
    target.ll_preferential = finder.castView(view, R.id.ll_preferential, "field 'll_preferential'");
    view = finder.findRequiredView(source, R.id.rl_coupon_info, "field 'rlCouponInfo'");
    target.rlCouponInfo = finder.castView(view, R.id.rl_coupon_info, "field 'rlCouponInfo'");
    view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tvCouponName'");
    target.tvCouponName = finder.castView(view, R.id.tv_coupon_name, "field 'tvCouponName'");
    view = finder.findRequiredView(source, R.id.tv_time_limit, "field 'tvTimeLimit'");
    target.tvTimeLimit = finder.castView(view, R.id.tv_time_limit, "field 'tvTimeLimit'");
    view = finder.findRequiredView(source, R.id.ll_pay_info, "field 'llPayInfo'");
    target.llPayInfo = finder.castView(view, R.id.ll_pay_info, "field 'llPayInfo'");
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'll_pay'");
    target.ll_pay = finder.castView(view, R.id.ll_pay, "field 'll_pay'");
    view = finder.findRequiredView(source, R.id.tv_wechat_title, "field 'mTvWechatTitle'");
    target.mTvWechatTitle = finder.castView(view, R.id.tv_wechat_title, "field 'mTvWechatTitle'");
    view = finder.findRequiredView(source, R.id.tv_wechat_summary, "field 'mTvWechatSummary'");
    target.mTvWechatSummary = finder.castView(view, R.id.tv_wechat_summary, "field 'mTvWechatSummary'");
    view = finder.findRequiredView(source, R.id.tv_alipay_title, "field 'mTvAliTitle'");
    target.mTvAliTitle = finder.castView(view, R.id.tv_alipay_title, "field 'mTvAliTitle'");
    view = finder.findRequiredView(source, R.id.tv_alipay_summary, "field 'mTvAliSummary'");
    target.mTvAliSummary = finder.castView(view, R.id.tv_alipay_summary, "field 'mTvAliSummary'");
    view = finder.findRequiredView(source, R.id.pay_alipay_rb, "field 'rbAlipayPay'");
    target.rbAlipayPay = finder.castView(view, R.id.pay_alipay_rb, "field 'rbAlipayPay'");
    view = finder.findRequiredView(source, R.id.rl_alipay_pay, "field 'rlAlipayPay'");
    target.rlAlipayPay = finder.castView(view, R.id.rl_alipay_pay, "field 'rlAlipayPay'");
    view = finder.findRequiredView(source, R.id.pay_weixin_rb, "field 'rbWeixingPay'");
    target.rbWeixingPay = finder.castView(view, R.id.pay_weixin_rb, "field 'rbWeixingPay'");
    view = finder.findRequiredView(source, R.id.rl_weixin_pay, "field 'rlWeixingPay'");
    target.rlWeixingPay = finder.castView(view, R.id.rl_weixin_pay, "field 'rlWeixingPay'");
    // rl_bocom_pay is declared as a plain View in the activity, so the found view is assigned as
    // it is, with no castView step. If the field were given a narrower type, this line would need
    // a cast like the others.
    view = finder.findRequiredView(source, R.id.rl_bocom_pay, "field 'rl_bocom_pay'");
    target.rl_bocom_pay = view;
    view = finder.findRequiredView(source, R.id.tv_bocom_title, "field 'tv_bocom_title'");
    target.tv_bocom_title = finder.castView(view, R.id.tv_bocom_title, "field 'tv_bocom_title'");
    view = finder.findRequiredView(source, R.id.tv_bocom_summary, "field 'tv_bocom_summary'");
    target.tv_bocom_summary = finder.castView(view, R.id.tv_bocom_summary, "field 'tv_bocom_summary'");
    view = finder.findRequiredView(source, R.id.pay_bocom_rb, "field 'rb_bocom_pay'");
    target.rb_bocom_pay = finder.castView(view, R.id.pay_bocom_rb, "field 'rb_bocom_pay'");
    // btnPay is touched directly by the activity's onResume and setPayButtonEnabled. Those calls
    // therefore depend on this binding having run first.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
  }

  @Override
  public void unbind(T target) {
    // Sets every field bind assigned back to null, so the activity no longer references its views.
    // After this, any call such as setPayButtonEnabled would throw on the null btnPay until bind
    // runs again.
    target.mTvStoreName = null;
    target.ll_good = null;
    target.rlGoodNameInfo = null;
    target.tvGoodName = null;
    target.rlGoodPriceInfo = null;
    target.mTvOffPrice = null;
    target.tvGoodPrice = null;
    target.ll_preferential = null;
    target.rlCouponInfo = null;
    target.tvCouponName = null;
    target.tvTimeLimit = null;
    target.llPayInfo = null;
    target.ll_pay = null;
    target.mTvWechatTitle = null;
    target.mTvWechatSummary = null;
    target.mTvAliTitle = null;
    target.mTvAliSummary = null;
    target.rbAlipayPay = null;
    target.rlAlipayPay = null;
    target.rbWeixingPay = null;
    target.rlWeixingPay = null;
    target.rl_bocom_pay = null;
    target.tv_bocom_title = null;
    target.tv_bocom_summary = null;
    target.rb_bocom_pay = null;
    target.btnPay = null;
  }
}
