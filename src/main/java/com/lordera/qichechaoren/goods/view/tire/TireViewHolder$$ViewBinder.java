/*
 * Copies six views from a goods list row into a TireViewHolder's fields and clears them again.
 * bind looks each view up by resource id in source through the Finder, which fails if the view is
 * absent, then casts it to the field's widget type. unbind sets the same six fields back to null.
 * The quoted field names only label error messages, so they must match the holder's field names.
 */
package com.lordera.qichechaoren.goods.view.tire;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class TireViewHolder$$ViewBinder<T extends TireViewHolder> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, T target, Object source) {
        // The id and label are passed twice, once to the required-view search and once to the
        // cast, so a missing view or a view of the wrong type names the field that wanted it.
        target.mIvGoodsImg = (ImageView) finder.castView((View) finder.findRequiredView(
                source, R.id.iv_goods_img, "field 'mIvGoodsImg'"), R.id.iv_goods_img, "field 'mIvGoodsImg'");
        target.mTvGoodsTitle = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_goods_title, "field 'mTvGoodsTitle'"), R.id.tv_goods_title, "field 'mTvGoodsTitle'");
        target.mTvGoodsPrice = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_goods_price, "field 'mTvGoodsPrice'"), R.id.tv_goods_price, "field 'mTvGoodsPrice'");
        target.mTvGoodsSoldNum = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_goods_sold_num, "field 'mTvGoodsSoldNum'"), R.id.tv_goods_sold_num, "field 'mTvGoodsSoldNum'");
        target.mIvOriginalGoods = (ImageView) finder.castView((View) finder.findRequiredView(
                source, R.id.iv_original_goods, "field 'mIvOriginalGoods'"), R.id.iv_original_goods, "field 'mIvOriginalGoods'");
        // The tag image is looked up under iv_goods_tag, although the field is called mIvTag.
        target.mIvTag = (ImageView) finder.castView((View) finder.findRequiredView(
                source, R.id.iv_goods_tag, "field 'mIvTag'"), R.id.iv_goods_tag, "field 'mIvTag'");
    }

    @Override
    public void unbind(T target) {
        // After these fields are cleared, setData would reach null views until bind runs again.
        target.mIvGoodsImg = null;
        target.mTvGoodsTitle = null;
        target.mTvGoodsPrice = null;
        target.mTvGoodsSoldNum = null;
        target.mIvOriginalGoods = null;
        target.mIvTag = null;
    }
}
