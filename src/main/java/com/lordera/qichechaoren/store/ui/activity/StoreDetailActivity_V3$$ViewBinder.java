/*
 * Binds the store detail activity's view fields to views in its inflated layout, wires their click
 * handlers, and later clears those fields. bind looks up each id with findRequiredView, casts the
 * view to the field's declared type with castView, and stores it on the target. Views that also
 * have a handler get a DebouncingOnClickListener that forwards to jump(View), or to back() for the
 * back button. unbind sets back to null every field that bind assigned, but it leaves the
 * listeners on the views. bind must run before any bound field is read; the activity calls it
 * through ButterKnife.bind right after setContentView.
 */
package com.lordera.qichechaoren.store.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

/**
 * T is bounded by StoreDetailActivity_V3, so this binder accepts that activity or any subclass and
 * can write its package-visible fields directly.
 */
public class StoreDetailActivity_V3$$ViewBinder<T extends StoreDetailActivity_V3> implements ViewBinder<T> {
    /**
     * source is the object the views are searched in. findRequiredView throws when an id has no
     * view, so every id here must exist in the layout that was set. The string argument only names
     * the field or method for that error message.
     */
    @Override
        public void bind(final Finder finder, final T target, Object source) {
      // One local variable is reused for each lookup; only the target's fields keep the views.
      View view;
      view = finder.findRequiredView(source, R.id.storePic, "field 'storePic'");
      target.storePic = finder.castView(view, R.id.storePic, "field 'storePic'");
      view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
      target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
      view = finder.findRequiredView(source, R.id.tv_buy_num, "field 'mTvBuyNum'");
      target.mTvBuyNum = finder.castView(view, R.id.tv_buy_num, "field 'mTvBuyNum'");
      view = finder.findRequiredView(source, R.id.tvBusinessHours, "field 'tvBusinessHours'");
      target.tvBusinessHours = finder.castView(view, R.id.tvBusinessHours, "field 'tvBusinessHours'");
      view = finder.findRequiredView(source, R.id.tvStoreAddress, "field 'tvStoreAddress'");
      target.tvStoreAddress = finder.castView(view, R.id.tvStoreAddress, "field 'tvStoreAddress'");
      view = finder.findRequiredView(source, R.id.ll_tags, "field 'll_tags'");
      target.ll_tags = finder.castView(view, R.id.ll_tags, "field 'll_tags'");
      view = finder.findRequiredView(source, R.id.tvCommentRating, "field 'tvCommentRating'");
      target.tvCommentRating = finder.castView(view, R.id.tvCommentRating, "field 'tvCommentRating'");
      // The description names both the field and the method because this one view is stored and
      // also gets a click handler, which is attached after the cast.
      view = finder.findRequiredView(source, R.id.tvCollection, "field 'tvCollection' and method 'jump'");
      target.tvCollection = finder.castView(view, R.id.tvCollection, "field 'tvCollection'");
        // DebouncingOnClickListener drops a click that arrives before its posted re-enable has
        // run, so a fast double tap calls jump only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.jump(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.service_fatherTop, "field 'serviceFatherTop'");
      target.serviceFatherTop = finder.castView(view, R.id.service_fatherTop, "field 'serviceFatherTop'");
      view = finder.findRequiredView(source, R.id.show_pop, "field 'showPop'");
      // showPop is declared as a plain View, so the found view is stored without a cast.
      target.showPop = view;
      view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
      target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
      view = finder.findRequiredView(source, R.id.top, "field 'top'");
      target.top = finder.castView(view, R.id.top, "field 'top'");
      view = finder.findRequiredView(source, R.id.top_tittle, "field 'top_tittle' and method 'jump'");
      target.top_tittle = finder.castView(view, R.id.top_tittle, "field 'top_tittle'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.jump(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.line, "field 'lineTop'");
      target.lineTop = view;
      // The back button forwards to back(), which takes no argument, unlike the views that forward
      // to jump(View).
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'back'");
      target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.back();
          }
        });
      view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'jump'");
      target.iv_more = finder.castView(view, R.id.iv_more, "field 'iv_more'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.jump(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'jump'");
      target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.jump(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.btChooseStore, "field 'btchooseStore' and method 'jump'");
      target.btchooseStore = finder.castView(view, R.id.btChooseStore, "field 'btchooseStore'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.jump(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.dragger_view, "field 'mDraggerView'");
      target.mDraggerView = finder.castView(view, R.id.dragger_view, "field 'mDraggerView'");
      view = finder.findRequiredView(source, R.id.iv_red_package, "field 'iv_red_package'");
      target.iv_red_package = finder.castView(view, R.id.iv_red_package, "field 'iv_red_package'");
      view = finder.findRequiredView(source, R.id.ll_biaoqian, "field 'll_biaoqian'");
      target.ll_biaoqian = finder.castView(view, R.id.ll_biaoqian, "field 'll_biaoqian'");
      view = finder.findRequiredView(source, R.id.rl_top_image_layout, "field 'rl_top_image_layout'");
      target.rl_top_image_layout = finder.castView(view, R.id.rl_top_image_layout, "field 'rl_top_image_layout'");
      view = finder.findRequiredView(source, R.id.top2, "field 'mTop2'");
      target.mTop2 = finder.castView(view, R.id.top2, "field 'mTop2'");
      view = finder.findRequiredView(source, R.id.ll_service, "field 'llService'");
      target.llService = finder.castView(view, R.id.ll_service, "field 'llService'");
      view = finder.findRequiredView(source, R.id.ll_evaluete, "field 'llEvaluate'");
      target.llEvaluate = finder.castView(view, R.id.ll_evaluete, "field 'llEvaluate'");
      view = finder.findRequiredView(source, R.id.tv_evaluate_line, "field 'tvEvaluateLine'");
      target.tvEvaluateLine = finder.castView(view, R.id.tv_evaluate_line, "field 'tvEvaluateLine'");
      view = finder.findRequiredView(source, R.id.tv_evaluete, "field 'tvEvaluate'");
      target.tvEvaluate = finder.castView(view, R.id.tv_evaluete, "field 'tvEvaluate'");
      view = finder.findRequiredView(source, R.id.tv_service_line, "field 'tvServiceLine'");
      target.tvServiceLine = finder.castView(view, R.id.tv_service_line, "field 'tvServiceLine'");
      view = finder.findRequiredView(source, R.id.tv_service, "field 'tvService'");
      target.tvService = finder.castView(view, R.id.tv_service, "field 'tvService'");
      view = finder.findRequiredView(source, R.id.storeAddressLayout, "field 'storeAddressLayout' and method 'jump'");
      target.storeAddressLayout = finder.castView(view, R.id.storeAddressLayout, "field 'storeAddressLayout'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.jump(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.vTitleLine, "field 'titleLine'");
      target.titleLine = view;
      // navigation and phone get only a click handler and no field, so unbind has nothing to clear
      // for them.
      view = finder.findRequiredView(source, R.id.navigation, "method 'jump'");
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jump(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.phone, "method 'jump'");
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jump(p0);
        }
      });
    }

    /**
     * Clears the same fields that bind assigned, in the same order, so the activity no longer
     * holds these views. The click listeners set in bind are not removed here.
     */
    @Override
        public void unbind(T target) {
      target.storePic = null;
      target.tvStoreName = null;
      target.mTvBuyNum = null;
      target.tvBusinessHours = null;
      target.tvStoreAddress = null;
      target.ll_tags = null;
      target.tvCommentRating = null;
      target.tvCollection = null;
      target.serviceFatherTop = null;
      target.showPop = null;
      target.scrollview = null;
      target.top = null;
      target.top_tittle = null;
      target.lineTop = null;
      target.iv_back = null;
      target.iv_more = null;
      target.iv_share = null;
      target.btchooseStore = null;
      target.mDraggerView = null;
      target.iv_red_package = null;
      target.ll_biaoqian = null;
      target.rl_top_image_layout = null;
      target.mTop2 = null;
      target.llService = null;
      target.llEvaluate = null;
      target.tvEvaluateLine = null;
      target.tvEvaluate = null;
      target.tvServiceLine = null;
      target.tvService = null;
      target.storeAddressLayout = null;
      target.titleLine = null;
    }
  }
