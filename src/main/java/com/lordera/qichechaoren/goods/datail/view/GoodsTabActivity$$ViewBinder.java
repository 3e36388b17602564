/*
 * Connects GoodsTabActivity's annotated view fields and click handlers to the inflated layout.
 * bind looks up each view by id, casts it into the matching field on the target, and for clickable
 * views installs a listener that calls the activity's handler method; unbind clears the fields
 * again. bind must run after the layout has been inflated into source, and the fields are null
 * before bind and after unbind.
 */
package com.lordera.qichechaoren.goods.datail.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordera.qichechaoren.R;

public class GoodsTabActivity$$ViewBinder<T extends GoodsTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; findRequiredView fails with the quoted description
    // when the id is missing from the layout, so removing any of these views from
    // activity_goods_tab breaks binding when the screen opens.
    View view;
    view = finder.findRequiredView(source, R.id.goods_tabs, "field 'mGoodsTabs'");
    target.mGoodsTabs = finder.castView(view, R.id.goods_tabs, "field 'mGoodsTabs'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'share'");
    target.mTvShare = finder.castView(view, R.id.tv_share, "field 'mTvShare'");
    // The debouncing listener filters rapid repeated taps, so a quick double tap on share reaches
    // share() once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_head, "field 'mLayoutHead'");
    target.mLayoutHead = finder.castView(view, R.id.layout_head, "field 'mLayoutHead'");
    view = finder.findRequiredView(source, R.id.goods_pager, "field 'mGoodsPager'");
    target.mGoodsPager = finder.castView(view, R.id.goods_pager, "field 'mGoodsPager'");
    view = finder.findRequiredView(source, R.id.tv_online_service, "field 'mTvOnlineService' and method 'onLineService'");
    target.mTvOnlineService = finder.castView(view, R.id.tv_online_service, "field 'mTvOnlineService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLineService();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_callphone, "field 'mTvCallphone' and method 'call'");
    target.mTvCallphone = finder.castView(view, R.id.tv_callphone, "field 'mTvCallphone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_cart, "field 'mBtCart' and method 'addCart'");
    target.mBtCart = finder.castView(view, R.id.bt_cart, "field 'mBtCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCart();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_pay, "field 'mBtPay' and method 'buy'");
    target.mBtPay = finder.castView(view, R.id.bt_pay, "field 'mBtPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_cart, "field 'mLayoutCart' and method 'toCart'");
    target.mLayoutCart = finder.castView(view, R.id.layout_cart, "field 'mLayoutCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCart();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cart_num, "field 'mTvCartNum'");
    target.mTvCartNum = finder.castView(view, R.id.tv_cart_num, "field 'mTvCartNum'");
    view = finder.findRequiredView(source, R.id.fl_shopping_flow, "field 'mFlShoppingFlow'");
    target.mFlShoppingFlow = finder.castView(view, R.id.fl_shopping_flow, "field 'mFlShoppingFlow'");
    // The back view gets only a click handler and no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mGoodsTabs = null;
    target.mTvShare = null;
    target.mLayoutHead = null;
    target.mGoodsPager = null;
    target.mTvOnlineService = null;
    target.mTvCallphone = null;
    target.mBtCart = null;
    target.mBtPay = null;
    target.mLayoutCart = null;
    target.mTvCartNum = null;
    target.mFlShoppingFlow = null;
  }
}
