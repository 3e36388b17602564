/*
 * Connects the fifteen views of a maintenance goods row to the fields of GoodsViewHolder, and sets
 * them back to null on unbind.
 */
package com.lordera.qichechaoren.maintenance.view.main;

import android.view.View;

import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

public class GoodsViewHolder$$ViewBinder<T extends GoodsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a layout missing any of these ids fails binding with the quoted
    // field name, and each view is cast to its field's type.
    view = finder.findRequiredView(source, R.id.iv_goods_pic, "field 'mIvGoodsPic'");
    target.mIvGoodsPic = finder.castView(view, R.id.iv_goods_pic, "field 'mIvGoodsPic'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
    target.mTvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'mTvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'mTvGoodsNum'");
    target.mTvGoodsNum = finder.castView(view, R.id.tv_goods_num, "field 'mTvGoodsNum'");
    view = finder.findRequiredView(source, R.id.num_less, "field 'mNumLes'");
    target.mNumLes = finder.castView(view, R.id.num_less, "field 'mNumLes'");
    view = finder.findRequiredView(source, R.id.tv_cart_num, "field 'mTvCartNum'");
    target.mTvCartNum = finder.castView(view, R.id.tv_cart_num, "field 'mTvCartNum'");
    view = finder.findRequiredView(source, R.id.num_add, "field 'mNumAdd'");
    target.mNumAdd = finder.castView(view, R.id.num_add, "field 'mNumAdd'");
    view = finder.findRequiredView(source, R.id.tv_del, "field 'mTvDel'");
    target.mTvDel = finder.castView(view, R.id.tv_del, "field 'mTvDel'");
    view = finder.findRequiredView(source, R.id.tv_change, "field 'mTvChange'");
    target.mTvChange = finder.castView(view, R.id.tv_change, "field 'mTvChange'");
    // mLayoutGoodsChange is the edit area that GoodsViewHolder shows only for tag 2.
    view = finder.findRequiredView(source, R.id.layout_goods_change, "field 'mLayoutGoodsChange'");
    target.mLayoutGoodsChange = finder.castView(view, R.id.layout_goods_change, "field 'mLayoutGoodsChange'");
    view = finder.findRequiredView(source, R.id.tv_add_oil, "field 'mTvAddOil'");
    target.mTvAddOil = finder.castView(view, R.id.tv_add_oil, "field 'mTvAddOil'");
    // mLayoutItem receives the click listener for the whole row in GoodsViewHolder.
    view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
    target.mLayoutItem = finder.castView(view, R.id.layout_item, "field 'mLayoutItem'");
    // mIvAddHelp is declared as a plain View, so the view found is assigned without a cast.
    view = finder.findRequiredView(source, R.id.iv_add_help, "field 'mIvAddHelp'");
    target.mIvAddHelp = view;
    // The field names here must match those in GoodsViewHolder, including mNumLes and
    // mLayoutShow1L, whose names differ from their ids.
    view = finder.findRequiredView(source, R.id.layout_1L, "field 'mLayoutShow1L'");
    target.mLayoutShow1L = finder.castView(view, R.id.layout_1L, "field 'mLayoutShow1L'");
    // mLlCartEdit is bound last although the holder declares it before mTvAddOil; the order of
    // lookups has no effect.
    view = finder.findRequiredView(source, R.id.ll_cart_edit, "field 'mLlCartEdit'");
    target.mLlCartEdit = finder.castView(view, R.id.ll_cart_edit, "field 'mLlCartEdit'");
  }

  @Override public void unbind(T target) {
    // Unbind nulls all fifteen fields in the same order as bind, so the holder keeps no view
    // references.
    target.mIvGoodsPic = null;
    target.mTvGoodsName = null;
    target.mTvPrice = null;
    target.mTvGoodsNum = null;
    target.mNumLes = null;
    target.mTvCartNum = null;
    target.mNumAdd = null;
    target.mTvDel = null;
    target.mTvChange = null;
    target.mLayoutGoodsChange = null;
    target.mTvAddOil = null;
    target.mLayoutItem = null;
    target.mIvAddHelp = null;
    target.mLayoutShow1L = null;
    target.mLlCartEdit = null;
  }
}
