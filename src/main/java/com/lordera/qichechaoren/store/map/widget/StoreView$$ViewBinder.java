/*
 * Binds each view field of a StoreView to the child with the matching id inside the given source,
 * and clears those fields again on unbind. bind looks up every id through the Finder, which is
 * given the field name so a missing view can be reported by name, then casts the result to the
 * field's type. unbind sets the same fields back to null, so the widget holds no views afterwards.
 */
package com.lordera.qichechaoren.store.map.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class StoreView$$ViewBinder<T extends StoreView> implements ViewBinder<T> {
  /**
   * Lookups run in field order; if a required id is absent from the inflated layout,
   * findRequiredView fails and no later field is set.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_store, "field 'mStoreImg'");
    target.mStoreImg = finder.castView(view, R.id.img_store, "field 'mStoreImg'");
    view = finder.findRequiredView(source, R.id.list_store_type, "field 'mStoreTypeList'");
    target.mStoreTypeList = finder.castView(view, R.id.list_store_type, "field 'mStoreTypeList'");
    view = finder.findRequiredView(source, R.id.text_store_title, "field 'mStoreName'");
    target.mStoreName = finder.castView(view, R.id.text_store_title, "field 'mStoreName'");
    view = finder.findRequiredView(source, R.id.layout_store_name, "field 'mStoreNameLayout'");
    target.mStoreNameLayout = finder.castView(view, R.id.layout_store_name, "field 'mStoreNameLayout'");
    view = finder.findRequiredView(source, R.id.text_store_score, "field 'mStoreScore'");
    target.mStoreScore = finder.castView(view, R.id.text_store_score, "field 'mStoreScore'");
    view = finder.findRequiredView(source, R.id.text_buy_num, "field 'mBuyNum'");
    target.mBuyNum = finder.castView(view, R.id.text_buy_num, "field 'mBuyNum'");
    view = finder.findRequiredView(source, R.id.text_bought_mark, "field 'mBought'");
    target.mBought = finder.castView(view, R.id.text_bought_mark, "field 'mBought'");
    view = finder.findRequiredView(source, R.id.layout_store_tag_list, "field 'mStoreTagList'");
    target.mStoreTagList = finder.castView(view, R.id.layout_store_tag_list, "field 'mStoreTagList'");
    view = finder.findRequiredView(source, R.id.storeOpenTime, "field 'mOpenTime'");
    target.mOpenTime = finder.castView(view, R.id.storeOpenTime, "field 'mOpenTime'");
    // This field is declared as a plain View, so it is stored without a cast; service_line below
    // is handled the same way.
    view = finder.findRequiredView(source, R.id.view_bar, "field 'mLineBottom'");
    target.mLineBottom = view;
    view = finder.findRequiredView(source, R.id.text_store_address, "field 'mStoreAddress'");
    target.mStoreAddress = finder.castView(view, R.id.text_store_address, "field 'mStoreAddress'");
    view = finder.findRequiredView(source, R.id.text_store_dis, "field 'mDistance'");
    target.mDistance = finder.castView(view, R.id.text_store_dis, "field 'mDistance'");
    // Each description string only names the target field for the Finder's error text; it plays no
    // part in which view is found.
    view = finder.findRequiredView(source, R.id.rl_store_marker, "field 'lrBg'");
    target.lrBg = finder.castView(view, R.id.rl_store_marker, "field 'lrBg'");
    view = finder.findRequiredView(source, R.id.iv_marker_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_marker_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.tv_bus_status, "field 'tvBusStatus'");
    target.tvBusStatus = finder.castView(view, R.id.tv_bus_status, "field 'tvBusStatus'");
    view = finder.findRequiredView(source, R.id.service_line, "field 'serviceLine'");
    target.serviceLine = view;
    view = finder.findRequiredView(source, R.id.tv_business, "field 'tvBusiness'");
    target.tvBusiness = finder.castView(view, R.id.tv_business, "field 'tvBusiness'");
  }

  /**
   * Clears every field bound above, in the same order; a field added to bind must also be nulled
   * here, or the view stays referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.mStoreImg = null;
    target.mStoreTypeList = null;
    target.mStoreName = null;
    target.mStoreNameLayout = null;
    target.mStoreScore = null;
    target.mBuyNum = null;
    target.mBought = null;
    target.mStoreTagList = null;
    target.mOpenTime = null;
    target.mLineBottom = null;
    target.mStoreAddress = null;
    target.mDistance = null;
    target.lrBg = null;
    target.ivBg = null;
    target.tvBusStatus = null;
    target.serviceLine = null;
    target.tvBusiness = null;
  }
}
