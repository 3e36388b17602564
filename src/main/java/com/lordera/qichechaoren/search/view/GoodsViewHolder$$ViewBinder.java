/*
 * Binds GoodsViewHolder's five row views: image, title, price, sold count and the second image.
 * Each one is looked up by integer id and cast to its field type. unbind clears all five
 * references.
 */
package com.lordera.qichechaoren.search.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class GoodsViewHolder$$ViewBinder<T extends com.lordera.qichechaoren.search.view.GoodsViewHolder> implements ViewBinder<T> {
	@Override
	public void bind(final Finder finder, final T target, Object source) {
		View view;
		// Each pair passes the same id and description to findRequiredView and castView. If a
		// layout lacks any of these views, binding stops at that field.
		view = finder.findRequiredView(source, 2131691081, "field 'mIvGoodsImg'");
		target.mIvGoodsImg = finder.castView(view, 2131691081, "field 'mIvGoodsImg'");
		view = finder.findRequiredView(source, 2131691083, "field 'mTvGoodsTitle'");
		target.mTvGoodsTitle = finder.castView(view, 2131691083, "field 'mTvGoodsTitle'");
		view = finder.findRequiredView(source, 2131691084, "field 'mTvGoodsPrice'");
		target.mTvGoodsPrice = finder.castView(view, 2131691084, "field 'mTvGoodsPrice'");
		view = finder.findRequiredView(source, 2131691085, "field 'mTvGoodsSoldNum'");
		target.mTvGoodsSoldNum = finder.castView(view, 2131691085, "field 'mTvGoodsSoldNum'");
		view = finder.findRequiredView(source, 2131691082, "field 'mIvOriginalGoods'");
		target.mIvOriginalGoods = finder.castView(view, 2131691082, "field 'mIvOriginalGoods'");
	}

	@Override
	public void unbind(T target) {
		// Unbind must null every field that bind set, so the holder keeps no reference to detached
		// views.
		target.mIvGoodsImg = null;
		target.mTvGoodsTitle = null;
		target.mTvGoodsPrice = null;
		target.mTvGoodsSoldNum = null;
		target.mIvOriginalGoods = null;
	}
}
