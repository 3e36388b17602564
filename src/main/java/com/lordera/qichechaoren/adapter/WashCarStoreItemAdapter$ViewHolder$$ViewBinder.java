/*
 * Fills the twelve view fields of the wash-car store row holder from a row view and clears them
 * again. WashCarStoreItemAdapter's holder triggers it through ButterKnife.bind in its constructor.
 */
package com.lordera.qichechaoren.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.lordera.qichechaoren.R;

// ButterKnife finds this binder by the holder's class name plus "$$ViewBinder".
public class WashCarStoreItemAdapter$ViewHolder$$ViewBinder<T extends WashCarStoreItemAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws, naming the quoted field, if its id is missing from source. castView casts
   * to each field's type, so in the layout iv_pic must be an XCRoundRectImageView and rb_rating a
   * RatingBar. mTvAddress takes the id tv_mine_cards.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    target.mTvShopName = finder.castView((View) finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvShopName'"), R.id.tv_store_name, "field 'mTvShopName'");
    target.mIvPic = finder.castView((View) finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic'"), R.id.iv_pic, "field 'mIvPic'");
    target.mIvPicStatus = finder.castView((View) finder.findRequiredView(source, R.id.iv_pic_status, "field 'mIvPicStatus'"), R.id.iv_pic_status, "field 'mIvPicStatus'");
    target.mTvAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_cards, "field 'mTvAddress'"), R.id.tv_mine_cards, "field 'mTvAddress'");
    target.mRbRating = finder.castView((View) finder.findRequiredView(source, R.id.rb_rating, "field 'mRbRating'"), R.id.rb_rating, "field 'mRbRating'");
    target.mTvRating = finder.castView((View) finder.findRequiredView(source, R.id.tv_rating, "field 'mTvRating'"), R.id.tv_rating, "field 'mTvRating'");
    target.mTvCommentsNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_comments_num, "field 'mTvCommentsNum'"), R.id.tv_comments_num, "field 'mTvCommentsNum'");
    target.mTvDistance = finder.castView((View) finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'"), R.id.tv_distance, "field 'mTvDistance'");
    target.mLlItemTop = finder.castView((View) finder.findRequiredView(source, R.id.ll_item_top, "field 'mLlItemTop'"), R.id.ll_item_top, "field 'mLlItemTop'");
    target.mTvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
    // The two line fields are declared as plain View, so the found view is assigned with no
    // castView step.
    target.mLineTop = (View) finder.findRequiredView(source, R.id.line_top, "field 'mLineTop'");
    target.mLineBottom = (View) finder.findRequiredView(source, R.id.line_bottom, "field 'mLineBottom'");
  }

  /**
   * Clears all twelve references, including the two line views, so the holder stops pointing at
   * the row's views.
   */
  @Override
  public void unbind(T target) {
    target.mTvShopName = null;
    target.mIvPic = null;
    target.mIvPicStatus = null;
    target.mTvAddress = null;
    target.mRbRating = null;
    target.mTvRating = null;
    target.mTvCommentsNum = null;
    target.mTvDistance = null;
    target.mLlItemTop = null;
    target.mTvPrice = null;
    target.mLineTop = null;
    target.mLineBottom = null;
  }
}
