/*
 * Binds mData to the RecyclerView with id fisco_home_listview, failing if that view is missing,
 * and sets it back to null on unbind. The R used here is the guide module's R class.
 */
package com.lordera.qichechaoren.guide.home.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.guide.R;

public class AllItemActivity$$ViewBinder<T extends AllItemActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, T target, Object source) {
    target.mData = (RecyclerView) finder.castView((View) finder.findRequiredView(
        source, R.id.fisco_home_listview, "field 'mData'"), R.id.fisco_home_listview, "field 'mData'");
  }

  @Override
  public void unbind(T target) {
    target.mData = null;
  }
}
