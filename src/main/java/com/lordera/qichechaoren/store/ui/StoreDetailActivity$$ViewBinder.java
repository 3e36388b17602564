/*
 * Looks up each view a StoreDetailActivity needs in the given source through the ButterKnife
 * Finder, casts it and stores it in the matching field of that activity. unbind later clears those
 * same fields. bind must run after the activity's layout is inflated, because every lookup here is
 * required. After unbind, the view fields are null, so anything that still touches them afterwards
 * would throw NullPointerException.
 */
package com.lordera.qichechaoren.store.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * The type bound lets the same binder fill any StoreDetailActivity subclass, because every field
 * it writes is declared on StoreDetailActivity and is visible from this package.
 */
public class StoreDetailActivity$$ViewBinder<T extends StoreDetailActivity> implements ViewBinder<T> {
  /**
   * The single local view is reused for every lookup. Each field is written in two steps: find the
   * view, then cast it to the field's declared type. Each pair reads only the source and writes
   * only one field, so the pairs do not depend on each other's order.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws IllegalStateException when no view with that id exists in the
    // source. The quoted description names the field in the error, so a layout that lacks one of
    // these views fails at bind time rather than later.
    view = finder.findRequiredView(source, 2131559164, "field 'll_phone'");
    // castView converts the found view to the declared type of ll_phone (LinearLayout). If the
    // view has another type, the failure message names the field instead of surfacing as a bare
    // ClassCastException at first use.
    target.ll_phone = finder.castView(view, 2131559164, "field 'll_phone'");
    view = finder.findRequiredView(source, 2131559157, "field 'iv_store_pic'");
    target.iv_store_pic = finder.castView(view, 2131559157, "field 'iv_store_pic'");
    view = finder.findRequiredView(source, 2131558993, "field 'tv_store_name'");
    target.tv_store_name = finder.castView(view, 2131558993, "field 'tv_store_name'");
    view = finder.findRequiredView(source, 2131559159, "field 'tv_business_hours'");
    target.tv_business_hours = finder.castView(view, 2131559159, "field 'tv_business_hours'");
    view = finder.findRequiredView(source, 2131558994, "field 'tv_store_address'");
    target.tv_store_address = finder.castView(view, 2131558994, "field 'tv_store_address'");
    view = finder.findRequiredView(source, 2131559165, "field 'tv_store_phone'");
    target.tv_store_phone = finder.castView(view, 2131559165, "field 'tv_store_phone'");
    view = finder.findRequiredView(source, 2131559160, "field 'rb_rating_zonghe'");
    target.rb_rating_zonghe = finder.castView(view, 2131559160, "field 'rb_rating_zonghe'");
    view = finder.findRequiredView(source, 2131559177, "field 'll_allservice'");
    target.ll_allservice = finder.castView(view, 2131559177, "field 'll_allservice'");
    view = finder.findRequiredView(source, 2131559181, "field 'bt_choose_store'");
    target.bt_choose_store = finder.castView(view, 2131559181, "field 'bt_choose_store'");
    view = finder.findRequiredView(source, 2131559169, "field 'll_coupon'");
    target.ll_coupon = finder.castView(view, 2131559169, "field 'll_coupon'");
    view = finder.findRequiredView(source, 2131559035, "field 'rl_coupon_top'");
    target.rl_coupon_top = finder.castView(view, 2131559035, "field 'rl_coupon_top'");
    view = finder.findRequiredView(source, 2131559170, "field 'tv_coupon_name'");
    target.tv_coupon_name = finder.castView(view, 2131559170, "field 'tv_coupon_name'");
    view = finder.findRequiredView(source, 2131559171, "field 'll_server_info'");
    target.ll_server_info = finder.castView(view, 2131559171, "field 'll_server_info'");
    view = finder.findRequiredView(source, 2131559166, "field 'rl_service'");
    target.rl_service = finder.castView(view, 2131559166, "field 'rl_service'");
    view = finder.findRequiredView(source, 2131559167, "field 'iv_service'");
    target.iv_service = finder.castView(view, 2131559167, "field 'iv_service'");
    view = finder.findRequiredView(source, 2131559168, "field 'll_service'");
    target.ll_service = finder.castView(view, 2131559168, "field 'll_service'");
    view = finder.findRequiredView(source, 2131558887, "field 'll_comment'");
    target.ll_comment = finder.castView(view, 2131558887, "field 'll_comment'");
    view = finder.findRequiredView(source, 2131558888, "field 'll_more_comment'");
    target.ll_more_comment = finder.castView(view, 2131558888, "field 'll_more_comment'");
    view = finder.findRequiredView(source, 2131559178, "field 'tv_commnet_num'");
    target.tv_commnet_num = finder.castView(view, 2131559178, "field 'tv_commnet_num'");
    view = finder.findRequiredView(source, 2131559161, "field 'tv_comment_rating'");
    target.tv_comment_rating = finder.castView(view, 2131559161, "field 'tv_comment_rating'");
    view = finder.findRequiredView(source, 2131559495, "field 'll_buy'");
    target.ll_buy = finder.castView(view, 2131559495, "field 'll_buy'");
    view = finder.findRequiredView(source, 2131559117, "field 'tv_total_price'");
    target.tv_total_price = finder.castView(view, 2131559117, "field 'tv_total_price'");
    view = finder.findRequiredView(source, 2131559496, "field 'text_hint'");
    target.text_hint = finder.castView(view, 2131559496, "field 'text_hint'");
    view = finder.findRequiredView(source, 2131558854, "field 'bt_pay'");
    target.bt_pay = finder.castView(view, 2131558854, "field 'bt_pay'");
    view = finder.findRequiredView(source, 2131559179, "field 'tv_store_status'");
    target.tv_store_status = finder.castView(view, 2131559179, "field 'tv_store_status'");
    // mParent is the last of the 26 fields written here. A field added to the activity needs its
    // own find-and-cast pair here and a matching null assignment in unbind.
    view = finder.findRequiredView(source, 2131558589, "field 'mParent'");
    target.mParent = finder.castView(view, 2131558589, "field 'mParent'");
  }

  /**
   * Sets to null every field that bind assigned, in the same order, so the activity stops holding
   * references to its views. bind attaches no listeners, so nothing else needs undoing here.
   */
  @Override public void unbind(T target) {
    target.ll_phone = null;
    target.iv_store_pic = null;
    target.tv_store_name = null;
    target.tv_business_hours = null;
    target.tv_store_address = null;
    target.tv_store_phone = null;
    target.rb_rating_zonghe = null;
    target.ll_allservice = null;
    target.bt_choose_store = null;
    target.ll_coupon = null;
    target.rl_coupon_top = null;
    target.tv_coupon_name = null;
    target.ll_server_info = null;
    target.rl_service = null;
    target.iv_service = null;
    target.ll_service = null;
    target.ll_comment = null;
    target.ll_more_comment = null;
    target.tv_commnet_num = null;
    target.tv_comment_rating = null;
    target.ll_buy = null;
    target.tv_total_price = null;
    target.text_hint = null;
    target.bt_pay = null;
    target.tv_store_status = null;
    target.mParent = null;
  }
}
