/*
 * Binds one coupon row's five views into a ViewHolder by resource id: the price, name, time limit,
 * radio button and row layout. Each must exist in the item view or binding fails naming the field,
 * and each is cast to its field's type. The ViewHolder constructor triggers this through
 * ButterKnife.bind, and unbind clears the same five fields.
 */
package com.lordera.qichechaoren.ordersure.view;

import android.view.View;

public class OptionPopwindowAdapter$ViewHolder$$ViewBinder<T extends com.lordera.qichechaoren.ordersure.view.OptionPopwindowAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755541, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, 2131755541, "field 'tvPrice'");
    view = finder.findRequiredView(source, 2131756170, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, 2131756170, "field 'tvInfo'");
    view = finder.findRequiredView(source, 2131755847, "field 'tvTimeLimit'");
    target.tvTimeLimit = finder.castView(view, 2131755847, "field 'tvTimeLimit'");
    view = finder.findRequiredView(source, 2131756309, "field 'radioBtn'");
    target.radioBtn = finder.castView(view, 2131756309, "field 'radioBtn'");
    view = finder.findRequiredView(source, 2131756141, "field 'layout'");
    target.layout = finder.castView(view, 2131756141, "field 'layout'");
  }

  @Override public void unbind(T target) {
    target.tvPrice = null;
    target.tvInfo = null;
    target.tvTimeLimit = null;
    target.radioBtn = null;
    target.layout = null;
  }
}
