/*
 * Wires one after-sale row's views into its holder. bind looks up each required view by id,
 * failing with the quoted field name when one is absent, and casts it to the field's declared
 * type. bottom_layout is stored as a plain View without a cast. unbind nulls every field so the
 * holder stops referencing the row's views.
 */
package com.lordera.qichechaoren.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class AfterSaleAdapter$ViewHolder$$ViewBinder<T extends AfterSaleAdapter$ViewHolder>
        implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'lvGoods'");
    target.lvGoods = finder.castView(view, R.id.lv_goods, "field 'lvGoods'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_refund_money, "field 'tvOrderRefundMoney'");
    target.tvOrderRefundMoney = finder.castView(view, R.id.tv_order_refund_money, "field 'tvOrderRefundMoney'");
    view = finder.findRequiredView(source, R.id.container, "field 'mBottomContainer'");
    target.mBottomContainer = finder.castView(view, R.id.container, "field 'mBottomContainer'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = view;
  }

  @Override public void unbind(T target) {
    target.tvOrderTime = null;
    target.tvOrderStatus = null;
    target.lvGoods = null;
    target.tvOrderPrice = null;
    target.tvOrderRefundMoney = null;
    target.mBottomContainer = null;
    target.mBottomLayout = null;
  }
}
