/*
 * Connects the order detail fragment's annotated view fields to the views of its inflated layout,
 * and clears them again. For each field, bind looks the view up by numeric id through
 * Finder.findRequiredView, then casts it with castView when the field's type is narrower than
 * View. unbind sets the same fields back to null, so the fragment must not touch them after its
 * view is destroyed. The quoted strings only name the field in the error Finder raises for a
 * missing or mistyped view.
 */
package com.lordera.qichechaoren.order.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * T may be the fragment or any subclass of it; the binder writes the fragment's package-private
 * fields directly, which works because it lives in the same package.
 */
public class OrderDetailBaseFragment$$ViewBinder<T extends OrderDetailBaseFragment> implements ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind. Each required lookup throws when its id is
   * absent from source, so a layout missing any one of these views fails here. Fields assigned
   * before the failing lookup keep their views, and the rest are left as they were.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; only the field assignment keeps each
    // result.
    View view;
    view = finder.findRequiredView(source, 2131755780, "field 'mTipHasMultiPackage'");
    // Fields declared as plain View take the found view as is, with no cast.
    target.mTipHasMultiPackage = view;
    view = finder.findRequiredView(source, 2131755781, "field 'mTipMultiPackageText'");
    // castView gets the same id as the lookup, so a type-mismatch error reports the right view;
    // the result takes the field's type, here TextView.
    target.mTipMultiPackageText = finder.castView(view, 2131755781, "field 'mTipMultiPackageText'");
    view = finder.findRequiredView(source, 2131755784, "field 'mLatestLogisticsTrackContext'");
    target.mLatestLogisticsTrackContext = finder.castView(view, 2131755784, "field 'mLatestLogisticsTrackContext'");
    view = finder.findRequiredView(source, 2131755782, "field 'mLatestLogisticsTrackLayout'");
    target.mLatestLogisticsTrackLayout = view;
    view = finder.findRequiredView(source, 2131755783, "field 'mLatestLogisticsTrackIcon'");
    target.mLatestLogisticsTrackIcon = finder.castView(view, 2131755783, "field 'mLatestLogisticsTrackIcon'");
    view = finder.findRequiredView(source, 2131755521, "field 'scrollview'");
    // The field is a ScrollView, so a different widget at this id fails the cast instead of
    // binding.
    target.scrollview = finder.castView(view, 2131755521, "field 'scrollview'");
    view = finder.findRequiredView(source, 2131755813, "field 'tv_peisong'");
    target.tv_peisong = finder.castView(view, 2131755813, "field 'tv_peisong'");
    view = finder.findRequiredView(source, 2131756763, "field 'tv_order_num'");
    target.tv_order_num = finder.castView(view, 2131756763, "field 'tv_order_num'");
    view = finder.findRequiredView(source, 2131757002, "field 'tv_order_creat_time'");
    target.tv_order_creat_time = finder.castView(view, 2131757002, "field 'tv_order_creat_time'");
    view = finder.findRequiredView(source, 2131755789, "field 'mTvstoreTip'");
    target.mTvstoreTip = finder.castView(view, 2131755789, "field 'mTvstoreTip'");
    view = finder.findRequiredView(source, 2131755767, "field 'tv_store_address'");
    target.tv_store_address = finder.castView(view, 2131755767, "field 'tv_store_address'");
    view = finder.findRequiredView(source, 2131757001, "field 'tv_payment_mode'");
    target.tv_payment_mode = finder.castView(view, 2131757001, "field 'tv_payment_mode'");
    view = finder.findRequiredView(source, 2131755792, "field 'rv_productlist'");
    // Bound as RecycleViewUnScrollable; the fragment later gives it a layout manager and an
    // adapter.
    target.rv_productlist = finder.castView(view, 2131755792, "field 'rv_productlist'");
    view = finder.findRequiredView(source, 2131755765, "field 'tv_store_name'");
    target.tv_store_name = finder.castView(view, 2131755765, "field 'tv_store_name'");
    view = finder.findRequiredView(source, 2131755325, "field 'mBottomLayout'");
    // mBottomLayout is cast to RelativeLayout, while mBottomContainer further down becomes a
    // ViewGroup; the fragment fills the container and toggles the layout's visibility.
    target.mBottomLayout = finder.castView(view, 2131755325, "field 'mBottomLayout'");
    view = finder.findRequiredView(source, 2131755787, "field 'mImgQrCode'");
    target.mImgQrCode = finder.castView(view, 2131755787, "field 'mImgQrCode'");
    view = finder.findRequiredView(source, 2131755788, "field 'mVCode'");
    target.mVCode = finder.castView(view, 2131755788, "field 'mVCode'");
    view = finder.findRequiredView(source, 2131755785, "field 'mVCodeLayout'");
    // Kept as a plain View because the fragment only shows it, hides it and sets its click
    // listener.
    target.mVCodeLayout = view;
    view = finder.findRequiredView(source, 2131755461, "field 'tv_home_name'");
    target.tv_home_name = finder.castView(view, 2131755461, "field 'tv_home_name'");
    view = finder.findRequiredView(source, 2131755462, "field 'tv_home_address'");
    target.tv_home_address = finder.castView(view, 2131755462, "field 'tv_home_address'");
    view = finder.findRequiredView(source, 2131755778, "field 'tv_order_status_name'");
    target.tv_order_status_name = finder.castView(view, 2131755778, "field 'tv_order_status_name'");
    view = finder.findRequiredView(source, 2131755793, "field 'tv_yunfei'");
    target.tv_yunfei = finder.castView(view, 2131755793, "field 'tv_yunfei'");
    view = finder.findRequiredView(source, 2131755537, "field 'tv_syyhq'");
    target.tv_syyhq = finder.castView(view, 2131755537, "field 'tv_syyhq'");
    view = finder.findRequiredView(source, 2131755798, "field 'tv_goods_count'");
    target.tv_goods_count = finder.castView(view, 2131755798, "field 'tv_goods_count'");
    view = finder.findRequiredView(source, 2131755796, "field 'tv_order_price_list'");
    target.tv_order_price_list = finder.castView(view, 2131755796, "field 'tv_order_price_list'");
    view = finder.findRequiredView(source, 2131755460, "field 'rl_order_peisong_home'");
    // Both delivery blocks are plain Views, since the fragment only switches their visibility.
    target.rl_order_peisong_home = view;
    view = finder.findRequiredView(source, 2131755760, "field 'rl_order_peisong_store'");
    target.rl_order_peisong_store = view;
    view = finder.findRequiredView(source, 2131755795, "field 'rl_coupon'");
    target.rl_coupon = finder.castView(view, 2131755795, "field 'rl_coupon'");
    view = finder.findRequiredView(source, 2131755794, "field 'mLayoutDiscount'");
    target.mLayoutDiscount = view;
    view = finder.findRequiredView(source, 2131755553, "field 'mTvDiscount'");
    target.mTvDiscount = finder.castView(view, 2131755553, "field 'mTvDiscount'");
    view = finder.findRequiredView(source, 2131757004, "field 'tv_order_invoice'");
    target.tv_order_invoice = finder.castView(view, 2131757004, "field 'tv_order_invoice'");
    view = finder.findRequiredView(source, 2131757008, "field 'tv_order_buyer_name'");
    target.tv_order_buyer_name = finder.castView(view, 2131757008, "field 'tv_order_buyer_name'");
    view = finder.findRequiredView(source, 2131757010, "field 'tv_order_buyer_phone'");
    target.tv_order_buyer_phone = finder.castView(view, 2131757010, "field 'tv_order_buyer_phone'");
    view = finder.findRequiredView(source, 2131757007, "field 'rl_lianxi_name'");
    target.rl_lianxi_name = finder.castView(view, 2131757007, "field 'rl_lianxi_name'");
    view = finder.findRequiredView(source, 2131757009, "field 'rl_lianxi_phone'");
    target.rl_lianxi_phone = finder.castView(view, 2131757009, "field 'rl_lianxi_phone'");
    view = finder.findRequiredView(source, 2131755833, "field 'rl_pay_mode'");
    target.rl_pay_mode = finder.castView(view, 2131755833, "field 'rl_pay_mode'");
    view = finder.findRequiredView(source, 2131757003, "field 'rl_order_invoice'");
    target.rl_order_invoice = finder.castView(view, 2131757003, "field 'rl_order_invoice'");
    view = finder.findRequiredView(source, 2131755779, "field 'tv_order_status_hint'");
    target.tv_order_status_hint = finder.castView(view, 2131755779, "field 'tv_order_status_hint'");
    view = finder.findRequiredView(source, 2131755777, "field 'mOrderStatusIcon'");
    target.mOrderStatusIcon = finder.castView(view, 2131755777, "field 'mOrderStatusIcon'");
    view = finder.findRequiredView(source, 2131755776, "field 'mLayoutOrderStatusBG'");
    target.mLayoutOrderStatusBG = finder.castView(view, 2131755776, "field 'mLayoutOrderStatusBG'");
    view = finder.findRequiredView(source, 2131755800, "field 'mTvRedPacketNum'");
    target.mTvRedPacketNum = finder.castView(view, 2131755800, "field 'mTvRedPacketNum'");
    view = finder.findRequiredView(source, 2131755799, "field 'mBtnRedPacket'");
    target.mBtnRedPacket = view;
    view = finder.findRequiredView(source, 2131755326, "field 'mBottomContainer'");
    target.mBottomContainer = finder.castView(view, 2131755326, "field 'mBottomContainer'");
    view = finder.findRequiredView(source, 2131755790, "field 'mBtnGotoBMap'");
    // The two icon buttons are IconFontTextView fields; the fragment registers itself as their
    // click listener after binding.
    target.mBtnGotoBMap = finder.castView(view, 2131755790, "field 'mBtnGotoBMap'");
    view = finder.findRequiredView(source, 2131755791, "field 'mBtnCallStore'");
    target.mBtnCallStore = finder.castView(view, 2131755791, "field 'mBtnCallStore'");
  }

  /**
   * Drops the references bind stored, so the fragment no longer holds the destroyed view tree;
   * other fragment state such as rootView and the order objects is untouched.
   */
  @Override
  public void unbind(T target) {
    target.mTipHasMultiPackage = null;
    target.mTipMultiPackageText = null;
    target.mLatestLogisticsTrackContext = null;
    target.mLatestLogisticsTrackLayout = null;
    target.mLatestLogisticsTrackIcon = null;
    target.scrollview = null;
    target.tv_peisong = null;
    target.tv_order_num = null;
    target.tv_order_creat_time = null;
    target.mTvstoreTip = null;
    target.tv_store_address = null;
    target.tv_payment_mode = null;
    target.rv_productlist = null;
    target.tv_store_name = null;
    target.mBottomLayout = null;
    target.mImgQrCode = null;
    target.mVCode = null;
    target.mVCodeLayout = null;
    target.tv_home_name = null;
    target.tv_home_address = null;
    target.tv_order_status_name = null;
    target.tv_yunfei = null;
    target.tv_syyhq = null;
    target.tv_goods_count = null;
    target.tv_order_price_list = null;
    target.rl_order_peisong_home = null;
    target.rl_order_peisong_store = null;
    target.rl_coupon = null;
    target.mLayoutDiscount = null;
    target.mTvDiscount = null;
    target.tv_order_invoice = null;
    target.tv_order_buyer_name = null;
    target.tv_order_buyer_phone = null;
    target.rl_lianxi_name = null;
    target.rl_lianxi_phone = null;
    target.rl_pay_mode = null;
    target.rl_order_invoice = null;
    target.tv_order_status_hint = null;
    target.mOrderStatusIcon = null;
    target.mLayoutOrderStatusBG = null;
    target.mTvRedPacketNum = null;
    target.mBtnRedPacket = null;
    target.mBottomContainer = null;
    target.mBtnGotoBMap = null;
    target.mBtnCallStore = null;
  }
}
