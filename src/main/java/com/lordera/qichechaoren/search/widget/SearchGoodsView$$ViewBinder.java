/*
 * Fills the view fields of a SearchGoodsView from an inflated hierarchy and clears them again.
 * bind looks up each field's view by numeric id in source through the finder, then casts it to the
 * field's declared type. unbind nulls every field that bind set, so bind must run before the
 * fields are read, and unbind drops the view references afterwards.
 */
package com.lordera.qichechaoren.search.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SearchGoodsView$$ViewBinder<T extends com.lordera.qichechaoren.search.widget.SearchGoodsView> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a field description along with the id, so the finder can name the field
    // if the view is missing or of the wrong type.
    view = finder.findRequiredView(source, 2131755143, "field 'mImage'");
    target.mImage = finder.castView(view, 2131755143, "field 'mImage'");
    view = finder.findRequiredView(source, 2131757055, "field 'mHotSale'");
    target.mHotSale = finder.castView(view, 2131757055, "field 'mHotSale'");
    view = finder.findRequiredView(source, 2131757056, "field 'mRecommend'");
    target.mRecommend = finder.castView(view, 2131757056, "field 'mRecommend'");
    view = finder.findRequiredView(source, 2131757057, "field 'mPromotion'");
    target.mPromotion = finder.castView(view, 2131757057, "field 'mPromotion'");
    view = finder.findRequiredView(source, 2131757058, "field 'mNoQuality'");
    target.mNoQuality = finder.castView(view, 2131757058, "field 'mNoQuality'");
    view = finder.findRequiredView(source, 2131757054, "field 'mImgLayout'");
    target.mImgLayout = finder.castView(view, 2131757054, "field 'mImgLayout'");
    view = finder.findRequiredView(source, 2131755147, "field 'mTitle'");
    target.mTitle = finder.castView(view, 2131755147, "field 'mTitle'");
    view = finder.findRequiredView(source, 2131757059, "field 'mTagList'");
    target.mTagList = finder.castView(view, 2131757059, "field 'mTagList'");
    view = finder.findRequiredView(source, 2131757060, "field 'mPrice'");
    target.mPrice = finder.castView(view, 2131757060, "field 'mPrice'");
    view = finder.findRequiredView(source, 2131757061, "field 'mPurchaseNum'");
    target.mPurchaseNum = finder.castView(view, 2131757061, "field 'mPurchaseNum'");
    // mLine is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, 2131755095, "field 'mLine'");
    target.mLine = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing all eleven fields mirrors bind one for one, so any field added to bind needs a
    // matching line here.
    target.mImage = null;
    target.mHotSale = null;
    target.mRecommend = null;
    target.mPromotion = null;
    target.mNoQuality = null;
    target.mImgLayout = null;
    target.mTitle = null;
    target.mTagList = null;
    target.mPrice = null;
    target.mPurchaseNum = null;
    target.mLine = null;
  }
}
