/*
 * Binds the six views of a goods grid cell — image, title, price, sold count, original-goods
 * marker and tag image — into GoodsViewHolder's package-visible fields by id, and clears all of
 * them on unbind. Every lookup is required, so if item_goods lacks any of these ids, binding fails
 * at once.
 */
package com.lordera.qichechaoren.goods.view.goods;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class GoodsViewHolder$$ViewBinder<T extends GoodsViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // castView also checks that each found view fits the field's declared type, such as ImageView
    // here.
    view = finder.findRequiredView(source, R.id.iv_goods_img, "field 'mIvGoodsImg'");
    target.mIvGoodsImg = finder.castView(view, R.id.iv_goods_img, "field 'mIvGoodsImg'");
    view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'mTvGoodsTitle'");
    target.mTvGoodsTitle = finder.castView(view, R.id.tv_goods_title, "field 'mTvGoodsTitle'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
    target.mTvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.tv_goods_sold_num, "field 'mTvGoodsSoldNum'");
    target.mTvGoodsSoldNum = finder.castView(view, R.id.tv_goods_sold_num, "field 'mTvGoodsSoldNum'");
    view = finder.findRequiredView(source, R.id.iv_original_goods, "field 'mIvOriginalGoods'");
    target.mIvOriginalGoods = finder.castView(view, R.id.iv_original_goods, "field 'mIvOriginalGoods'");
    view = finder.findRequiredView(source, R.id.iv_tag, "field 'mIvTag'");
    target.mIvTag = finder.castView(view, R.id.iv_tag, "field 'mIvTag'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the cell's views.
    target.mIvGoodsImg = null;
    target.mTvGoodsTitle = null;
    target.mTvGoodsPrice = null;
    target.mTvGoodsSoldNum = null;
    target.mIvOriginalGoods = null;
    target.mIvTag = null;
  }
}
