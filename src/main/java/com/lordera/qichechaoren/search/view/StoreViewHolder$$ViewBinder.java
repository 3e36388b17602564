/*
 * Binds the fourteen views of StoreViewHolder's row: each one is found in the source by resource
 * id and cast to its field's type, then stored in the target holder. unbind sets the same fourteen
 * fields back to null, so the two methods have to list the same fields. Every lookup goes through
 * findRequiredView, so any id missing from the row layout, or a view of an unexpected type, makes
 * binding fail at once with an error that names the field. The order of the lookups has no effect,
 * since each field is set independently of the others.
 */
package com.lordera.qichechaoren.search.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.widget.XCRoundRectImageView;

/**
 * The type bound on T lets this binder fill the same fields on any subclass of StoreViewHolder.
 */
public class StoreViewHolder$$ViewBinder<T extends StoreViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        // The source is whatever root the holder passed to ButterKnife.bind. The quoted
        // description is used only in the error message for a missing or mistyped view.
        target.mTvStoreName = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'"), R.id.tv_store_name, "field 'mTvStoreName'");
        target.mStoreTagList = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_store_tag, "field 'mStoreTagList'"), R.id.ll_store_tag, "field 'mStoreTagList'");
        target.mLlName = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_name, "field 'mLlName'"), R.id.ll_name, "field 'mLlName'");
        // mLineTop is a plain View field, so the found view is stored without a castView step.
        target.mLineTop = (View)finder.findRequiredView(source, R.id.line_top, "field 'mLineTop'");
        // The store image field is the custom XCRoundRectImageView type, so a plain ImageView with
        // this id in the layout would fail this cast.
        target.mStoreImage = (XCRoundRectImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_store_image, "field 'mStoreImage'"), R.id.iv_store_image, "field 'mStoreImage'");
        target.mIvPicStatus = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_pic_status, "field 'mIvPicStatus'"), R.id.iv_pic_status, "field 'mIvPicStatus'");
        target.mTvAddress = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'"), R.id.tv_address, "field 'mTvAddress'");
        target.mRbRating = (RatingBar) finder.castView((View)finder.findRequiredView(source, R.id.rb_rating, "field 'mRbRating'"), R.id.rb_rating, "field 'mRbRating'");
        target.mTvRating = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_rating, "field 'mTvRating'"), R.id.tv_rating, "field 'mTvRating'");
        // The id is tvS_price while the field is mTvSPrice. The description names the field, so an
        // error message points at the Java field and not at the id.
        target.mTvSPrice = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tvS_price, "field 'mTvSPrice'"), R.id.tvS_price, "field 'mTvSPrice'");
        target.mTvBuyNum = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_buy_num, "field 'mTvBuyNum'"), R.id.tv_buy_num, "field 'mTvBuyNum'");
        target.mTvCommentsNum = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_comments_num, "field 'mTvCommentsNum'"), R.id.tv_comments_num, "field 'mTvCommentsNum'");
        target.mTvDistance = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'"), R.id.tv_distance, "field 'mTvDistance'");
        target.mLlItemTop = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_item_top, "field 'mLlItemTop'"), R.id.ll_item_top, "field 'mLlItemTop'");
    }

    @Override
    public void unbind(T target) {
        // After these are cleared, setting text or images on this holder's fields throws a
        // NullPointerException.
        target.mTvStoreName = null;
        target.mStoreTagList = null;
        target.mLlName = null;
        target.mLineTop = null;
        target.mStoreImage = null;
        target.mIvPicStatus = null;
        target.mTvAddress = null;
        target.mRbRating = null;
        target.mTvRating = null;
        target.mTvSPrice = null;
        target.mTvBuyNum = null;
        target.mTvCommentsNum = null;
        target.mTvDistance = null;
        target.mLlItemTop = null;
    }
}
