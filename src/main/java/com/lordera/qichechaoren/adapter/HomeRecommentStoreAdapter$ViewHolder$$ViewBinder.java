/*
 * Connects a recommended-store card's views to its holder. bind finds each of the nine required
 * views by id in the source, reporting the quoted field name if one is missing. It casts each view
 * to the type declared on the holder field, such as XCRoundRectImageView for ivPic. unbind sets
 * all nine fields back to null so the holder no longer points at the card's views.
 */
package com.lordera.qichechaoren.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class HomeRecommentStoreAdapter$ViewHolder$$ViewBinder<T extends HomeRecommentStoreAdapter$ViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tvDistance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tvActivtyDetail, "field 'tvActivtyDetail'");
    target.tvActivtyDetail = finder.castView(view, R.id.tvActivtyDetail, "field 'tvActivtyDetail'");
    // Present and original price go to separate views, so the adapter can hide and strike through
    // the original on its own.
    view = finder.findRequiredView(source, R.id.tvPresentPrice, "field 'tvPresentPrice'");
    target.tvPresentPrice = finder.castView(view, R.id.tvPresentPrice, "field 'tvPresentPrice'");
    view = finder.findRequiredView(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'");
    target.tvOriginalPrice = finder.castView(view, R.id.tvOriginalPrice, "field 'tvOriginalPrice'");
    view = finder.findRequiredView(source, R.id.tvSoldNum, "field 'tvSoldNum'");
    target.tvSoldNum = finder.castView(view, R.id.tvSoldNum, "field 'tvSoldNum'");
    view = finder.findRequiredView(source, R.id.llItemTop, "field 'llItemTop'");
    target.llItemTop = finder.castView(view, R.id.llItemTop, "field 'llItemTop'");
    // llStoreItem is the view that HomeRecommentStoreAdapter gives a new click listener on each
    // bind.
    view = finder.findRequiredView(source, R.id.llStoreItem, "field 'llStoreItem'");
    target.llStoreItem = finder.castView(view, R.id.llStoreItem, "field 'llStoreItem'");
  }

  @Override public void unbind(T target) {
    target.ivPic = null;
    target.tvStoreName = null;
    target.tvDistance = null;
    target.tvActivtyDetail = null;
    target.tvPresentPrice = null;
    target.tvOriginalPrice = null;
    target.tvSoldNum = null;
    target.llItemTop = null;
    target.llStoreItem = null;
  }
}
