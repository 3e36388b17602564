/*
 * Wires the views of GoodsFragment's inflated layout into its fields and click handlers, and
 * clears those fields again. bind is reached through ButterKnife.bind from the fragment's
 * onCreateView, with the root view as source. Each lookup goes through the Finder, which fails the
 * bind and names the field when an id is missing or the view has the wrong type. Four click
 * handlers forward to fragment methods, and two ids share toComment. unbind is reached from the
 * fragment's onDestroyView and nulls every field that bind set.
 */
package com.lordera.qichechaoren.goods.datail.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

/**
 * Generic over T, so a subclass of GoodsFragment can use the same binder. The fields it writes are
 * package-private in GoodsFragment, which is why the binder sits in the same package.
 */
public class GoodsFragment$$ViewBinder<T extends GoodsFragment> implements ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each view is stored or given its listener before the
    // next findRequiredView overwrites it.
    View view;
    // The description string appears in the error when sv_surface is absent, so it must name the
    // field it fills.
    view = finder.findRequiredView(source, R.id.sv_surface, "field 'mSvSurface'");
    // castView checks the found view against the field's type and reports the same description on
    // a mismatch, for example if sv_surface were not a ScrollView.
    target.mSvSurface = finder.castView(view, R.id.sv_surface, "field 'mSvSurface'");
    view = finder.findRequiredView(source, R.id.sl_container, "field 'mSlContainer'");
    target.mSlContainer = finder.castView(view, R.id.sl_container, "field 'mSlContainer'");
    view = finder.findRequiredView(source, R.id.tv_drag_note, "field 'mTvDragNote'");
    target.mTvDragNote = finder.castView(view, R.id.tv_drag_note, "field 'mTvDragNote'");
    view = finder.findRequiredView(source, R.id.good_img, "field 'mGoodImg'");
    target.mGoodImg = finder.castView(view, R.id.good_img, "field 'mGoodImg'");
    view = finder.findRequiredView(source, R.id.rl_good_img, "field 'mRlGoodImg'");
    target.mRlGoodImg = finder.castView(view, R.id.rl_good_img, "field 'mRlGoodImg'");
    view = finder.findRequiredView(source, R.id.tv_hot_tag1, "field 'mTvHotTag1'");
    target.mTvHotTag1 = finder.castView(view, R.id.tv_hot_tag1, "field 'mTvHotTag1'");
    view = finder.findRequiredView(source, R.id.tv_hot_tag2, "field 'mTvHotTag2'");
    target.mTvHotTag2 = finder.castView(view, R.id.tv_hot_tag2, "field 'mTvHotTag2'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
    target.mTvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'mTvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goods_nameHint, "field 'mTvGoodsNameHint'");
    target.mTvGoodsNameHint = finder.castView(view, R.id.tv_goods_nameHint, "field 'mTvGoodsNameHint'");
    view = finder.findRequiredView(source, R.id.tv_app_price, "field 'mTvAppPrice'");
    target.mTvAppPrice = finder.castView(view, R.id.tv_app_price, "field 'mTvAppPrice'");
    view = finder.findRequiredView(source, R.id.tv_sale_num, "field 'mTvSaleNum'");
    target.mTvSaleNum = finder.castView(view, R.id.tv_sale_num, "field 'mTvSaleNum'");
    view = finder.findRequiredView(source, R.id.tv_oprice, "field 'mTvOPrice'");
    target.mTvOPrice = finder.castView(view, R.id.tv_oprice, "field 'mTvOPrice'");
    view = finder.findRequiredView(source, R.id.tv_purchase, "field 'mTvPurchase'");
    target.mTvPurchase = finder.castView(view, R.id.tv_purchase, "field 'mTvPurchase'");
    view = finder.findRequiredView(source, R.id.tv_act, "field 'mTvAct'");
    target.mTvAct = finder.castView(view, R.id.tv_act, "field 'mTvAct'");
    view = finder.findRequiredView(source, R.id.ll_gift_goods, "field 'mLlGiftGoods'");
    target.mLlGiftGoods = finder.castView(view, R.id.ll_gift_goods, "field 'mLlGiftGoods'");
    view = finder.findRequiredView(source, R.id.line_gift, "field 'mLineGift'");
    // mLineGift is declared as a plain View, so no cast is needed. The same holds for mVTags,
    // mLayoutHowToBuy and mIvHowToBuy.
    target.mLineGift = view;
    view = finder.findRequiredView(source, R.id.tv_regbag, "field 'mTvRegbag'");
    target.mTvRegbag = finder.castView(view, R.id.tv_regbag, "field 'mTvRegbag'");
    // This view carries both a field and a click method, so the description names both for the
    // missing-view error.
    view = finder.findRequiredView(source, R.id.layout_regbag, "field 'mLayoutRegbag' and method 'openRedbag'");
    target.mLayoutRegbag = finder.castView(view, R.id.layout_regbag, "field 'mLayoutRegbag'");
    // Butter Knife's DebouncingOnClickListener filters repeated clicks that arrive in quick
    // succession before doClick forwards to the fragment.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // target is final so the anonymous listener can call back into the fragment that was
          // bound.
          target.openRedbag();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_received, "field 'mTvReceived'");
    target.mTvReceived = finder.castView(view, R.id.tv_received, "field 'mTvReceived'");
    view = finder.findRequiredView(source, R.id.vTags, "field 'mVTags'");
    target.mVTags = view;
    view = finder.findRequiredView(source, R.id.glTags2, "field 'mGlTags2'");
    target.mGlTags2 = finder.castView(view, R.id.glTags2, "field 'mGlTags2'");
    // Bound as a plain View with a listener calling toHowToBuy. That method does nothing until
    // goods data with a shopping-flow URL has been loaded.
    view = finder.findRequiredView(source, R.id.layout_how_to_buy, "field 'mLayoutHowToBuy' and method 'toHowToBuy'");
    target.mLayoutHowToBuy = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.toHowToBuy();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_how_to_buy, "field 'mIvHowToBuy'");
    target.mIvHowToBuy = view;
    view = finder.findRequiredView(source, R.id.img_how_to_buy, "field 'mImgHowToBuy'");
    target.mImgHowToBuy = finder.castView(view, R.id.img_how_to_buy, "field 'mImgHowToBuy'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'mTvCommentNum'");
    target.mTvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'mTvCommentNum'");
    view = finder.findRequiredView(source, R.id.rb_comment_rating, "field 'mRbCommentRating'");
    target.mRbCommentRating = finder.castView(view, R.id.rb_comment_rating, "field 'mRbCommentRating'");
    view = finder.findRequiredView(source, R.id.tv_comment_ratnum, "field 'mTvCommentRatnum'");
    target.mTvCommentRatnum = finder.castView(view, R.id.tv_comment_ratnum, "field 'mTvCommentRatnum'");
    // rl_comment and ll_more_comment both call toComment, so either row posts the same comment-tab
    // event.
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'mRlComment' and method 'toComment'");
    target.mRlComment = finder.castView(view, R.id.rl_comment, "field 'mRlComment'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.toComment();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'mLlComment'");
    target.mLlComment = finder.castView(view, R.id.ll_comment, "field 'mLlComment'");
    view = finder.findRequiredView(source, R.id.ll_more_comment, "field 'mLlMoreComment' and method 'toComment'");
    target.mLlMoreComment = finder.castView(view, R.id.ll_more_comment, "field 'mLlMoreComment'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.toComment();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_pay_note, "field 'mTvPayNote'");
    target.mTvPayNote = finder.castView(view, R.id.tv_pay_note, "field 'mTvPayNote'");
    view = finder.findRequiredView(source, R.id.tv_car_categoryId, "field 'mTvCarCategoryId'");
    target.mTvCarCategoryId = finder.castView(view, R.id.tv_car_categoryId, "field 'mTvCarCategoryId'");
    view = finder.findRequiredView(source, R.id.tv_car_tyre, "field 'mTvCarTyre'");
    target.mTvCarTyre = finder.castView(view, R.id.tv_car_tyre, "field 'mTvCarTyre'");
    view = finder.findRequiredView(source, R.id.layput_car, "field 'mLayputCar'");
    target.mLayputCar = finder.castView(view, R.id.layput_car, "field 'mLayputCar'");
    view = finder.findRequiredView(source, R.id.tv_tire_hint, "field 'mTvTireHint'");
    target.mTvTireHint = finder.castView(view, R.id.tv_tire_hint, "field 'mTvTireHint'");
    view = finder.findRequiredView(source, R.id.layout_tire_hint, "field 'mLayoutTireHint'");
    target.mLayoutTireHint = finder.castView(view, R.id.layout_tire_hint, "field 'mLayoutTireHint'");
    // bt_close gets only a click handler and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.bt_close, "method 'hideTireHint'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.hideTireHint();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mSvSurface = null;
    target.mSlContainer = null;
    target.mTvDragNote = null;
    target.mGoodImg = null;
    target.mRlGoodImg = null;
    target.mTvHotTag1 = null;
    target.mTvHotTag2 = null;
    target.mTvGoodsName = null;
    target.mTvGoodsNameHint = null;
    target.mTvAppPrice = null;
    target.mTvSaleNum = null;
    target.mTvOPrice = null;
    target.mTvPurchase = null;
    target.mTvAct = null;
    target.mLlGiftGoods = null;
    target.mLineGift = null;
    target.mTvRegbag = null;
    target.mLayoutRegbag = null;
    target.mTvReceived = null;
    target.mVTags = null;
    target.mGlTags2 = null;
    target.mLayoutHowToBuy = null;
    target.mIvHowToBuy = null;
    target.mImgHowToBuy = null;
    target.mTvCommentNum = null;
    target.mRbCommentRating = null;
    target.mTvCommentRatnum = null;
    target.mRlComment = null;
    target.mLlComment = null;
    target.mLlMoreComment = null;
    target.mTvPayNote = null;
    target.mTvCarCategoryId = null;
    target.mTvCarTyre = null;
    target.mLayputCar = null;
    target.mTvTireHint = null;
    target.mLayoutTireHint = null;
  }
}
