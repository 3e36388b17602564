/*
 * Binds a store-detail screen's layout to its fields and click handlers. bind finds each required
 * view by id in source, casts it to the field's type and stores it on the target. Some views also
 * get a DebouncingOnClickListener that forwards to target.jump(View) or target.back(). Views
 * looked up only for a click get no field. unbind nulls every field that bind set, but the click
 * listeners stay attached to their views. bind must run before the activity reads any bound field.
 */
package com.lordera.qichechaoren.store.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordera.qichechaoren.R;

public class StoreDetailActivityV2$$ViewBinder<T extends StoreDetailActivityV2> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description, such as "field 'storePic'", when the id is
   * missing from source, so a layout without any of these ids stops binding at that point.
   * castView then checks that the found view fits the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_pic, "field 'storePic'");
    target.storePic = finder.castView(view, R.id.store_pic, "field 'storePic'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.ll_tag, "field 'llTag'");
    target.llTag = finder.castView(view, R.id.ll_tag, "field 'llTag'");
    view = finder.findRequiredView(source, R.id.tv_buy_num, "field 'mTvBuyNum'");
    target.mTvBuyNum = finder.castView(view, R.id.tv_buy_num, "field 'mTvBuyNum'");
    view = finder.findRequiredView(source, R.id.tv_business_hours, "field 'tvBusinessHours'");
    target.tvBusinessHours = finder.castView(view, R.id.tv_business_hours, "field 'tvBusinessHours'");
    view = finder.findRequiredView(source, R.id.tv_store_address, "field 'tvStoreAddress'");
    target.tvStoreAddress = finder.castView(view, R.id.tv_store_address, "field 'tvStoreAddress'");
    view = finder.findRequiredView(source, R.id.iv_name_arrow, "field 'iv_name_arrow'");
    target.iv_name_arrow = finder.castView(view, R.id.iv_name_arrow, "field 'iv_name_arrow'");
    // rl_info is both stored in rl_indo and wired to jump. The description names both uses so a
    // lookup failure reports each of them.
    view = finder.findRequiredView(source, R.id.rl_info, "field 'rl_indo' and method 'jump'");
    target.rl_indo = finder.castView(view, R.id.rl_info, "field 'rl_indo'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap sends only one jump
    // call. The view is passed through so that jump can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.jump(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_states, "field 'll_states'");
    target.ll_states = finder.castView(view, R.id.ll_states, "field 'll_states'");
    view = finder.findRequiredView(source, R.id.ll_tags, "field 'll_tags'");
    target.ll_tags = finder.castView(view, R.id.ll_tags, "field 'll_tags'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommnetNum'");
    target.tvCommnetNum = finder.castView(view, R.id.tv_comment_num, "field 'tvCommnetNum'");
    view = finder.findRequiredView(source, R.id.rb_rating_comment, "field 'rbRatingZonghe'");
    target.rbRatingZonghe = finder.castView(view, R.id.rb_rating_comment, "field 'rbRatingZonghe'");
    view = finder.findRequiredView(source, R.id.tv_comment_rating, "field 'tvCommentRating'");
    target.tvCommentRating = finder.castView(view, R.id.tv_comment_rating, "field 'tvCommentRating'");
    view = finder.findRequiredView(source, R.id.ll_server_data, "field 'll_server_data'");
    target.ll_server_data = finder.castView(view, R.id.ll_server_data, "field 'll_server_data'");
    view = finder.findRequiredView(source, R.id.service_father_top, "field 'serviceFatherTop'");
    target.serviceFatherTop = finder.castView(view, R.id.service_father_top, "field 'serviceFatherTop'");
    view = finder.findRequiredView(source, R.id.service_father, "field 'serviceFather'");
    target.serviceFather = finder.castView(view, R.id.service_father, "field 'serviceFather'");
    view = finder.findRequiredView(source, R.id.service_son, "field 'serviceSon'");
    target.serviceSon = finder.castView(view, R.id.service_son, "field 'serviceSon'");
    view = finder.findRequiredView(source, R.id.end_buy_show_pop, "field 'showPop'");
    // showPop is declared as a plain View, so it is assigned without a cast.
    target.showPop = view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollView, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = finder.castView(view, R.id.top, "field 'top'");
    view = finder.findRequiredView(source, R.id.top_tittle, "field 'top_tittle' and method 'jump'");
    target.top_tittle = finder.castView(view, R.id.top_tittle, "field 'top_tittle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.jump(p0);
      }
    });
    // The back arrow calls back() with no argument, unlike the other clickable views, which all
    // call jump(View).
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'jump'");
    target.iv_more = finder.castView(view, R.id.iv_more, "field 'iv_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.jump(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnChooseStore, "field 'btchooseStore' and method 'jump'");
    target.btchooseStore = finder.castView(view, R.id.btnChooseStore, "field 'btchooseStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.jump(p0);
      }
    });
    // From here on the views are looked up only to attach a jump click handler. They have no
    // field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.shwo_comment_num, "method 'jump'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.jump(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_add, "method 'jump'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.jump(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.call_store, "method 'jump'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.jump(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.instructions_for_service, "method 'jump'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.jump(p0);
      }
    });
  }

  /**
   * Clears the 24 view fields so the target no longer holds its views. Click listeners set in bind
   * are not removed, and the four click-only views are not touched.
   */
  @Override public void unbind(T target) {
    target.storePic = null;
    target.tvStoreName = null;
    target.llTag = null;
    target.mTvBuyNum = null;
    target.tvBusinessHours = null;
    target.tvStoreAddress = null;
    target.iv_name_arrow = null;
    target.rl_indo = null;
    target.ll_states = null;
    target.ll_tags = null;
    target.tvCommnetNum = null;
    target.rbRatingZonghe = null;
    target.tvCommentRating = null;
    target.ll_server_data = null;
    target.serviceFatherTop = null;
    target.serviceFather = null;
    target.serviceSon = null;
    target.showPop = null;
    target.scrollview = null;
    target.top = null;
    target.top_tittle = null;
    target.iv_back = null;
    target.iv_more = null;
    target.btchooseStore = null;
  }
}
