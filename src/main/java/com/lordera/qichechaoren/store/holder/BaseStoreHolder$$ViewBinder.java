/*
 * Connects BaseStoreHolder's annotated view fields to the views of a row. bind looks up each id in
 * source through the Finder and casts the result to the field's type. unbind sets every one of
 * those fields back to null, so the holder stops referencing the views. StoreCollectionHolder's
 * binder extends this class and calls both methods before handling its own fields.
 */
package com.lordera.qichechaoren.store.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class BaseStoreHolder$$ViewBinder<T extends BaseStoreHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // findRequiredView throws when an id is not found in source, and the quoted text names the
        // field in the message. Any layout bound this way must therefore contain all eleven ids.
        // castView then converts the view to the field's declared type, so a view of an
        // incompatible class under one of these ids also fails here.
        target.mRlBg = finder.castView((View) finder.findRequiredView(source, R.id.rl_bg, "field 'mRlBg'"), R.id.rl_bg, "field 'mRlBg'");
        target.mTvBusStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_bus_status, "field 'mTvBusStatus'"), R.id.tv_bus_status, "field 'mTvBusStatus'");
        target.mTvBusStatusTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_bus_status_time, "field 'mTvBusStatusTime'"), R.id.tv_bus_status_time, "field 'mTvBusStatusTime'");
        target.mFlowLayout = finder.castView((View) finder.findRequiredView(source, R.id.fl_flow, "field 'mFlowLayout'"), R.id.fl_flow, "field 'mFlowLayout'");
        target.mIvTitleImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_title_image, "field 'mIvTitleImage'"), R.id.iv_title_image, "field 'mIvTitleImage'");
        target.mTvDistance = finder.castView((View) finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'"), R.id.tv_distance, "field 'mTvDistance'");
        target.mTvAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'"), R.id.tv_address, "field 'mTvAddress'");
        target.mTvRating = finder.castView((View) finder.findRequiredView(source, R.id.tv_rating, "field 'mTvRating'"), R.id.tv_rating, "field 'mTvRating'");
        target.mTvShopName = finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_name, "field 'mTvShopName'"), R.id.tv_shop_name, "field 'mTvShopName'");
        target.mTvCommentsNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_comments_num, "field 'mTvCommentsNum'"), R.id.tv_comments_num, "field 'mTvCommentsNum'");
        target.mIvPic = finder.castView((View) finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic'"), R.id.iv_pic, "field 'mIvPic'");
    }

    @Override
    public void unbind(T target) {
        // Each field that bind assigns is cleared here. A field added to bind must also be nulled
        // here, or the holder keeps a reference to its view after unbinding.
        target.mRlBg = null;
        target.mTvBusStatus = null;
        target.mTvBusStatusTime = null;
        target.mFlowLayout = null;
        target.mIvTitleImage = null;
        target.mTvDistance = null;
        target.mTvAddress = null;
        target.mTvRating = null;
        target.mTvShopName = null;
        target.mTvCommentsNum = null;
        target.mIvPic = null;
    }
}
