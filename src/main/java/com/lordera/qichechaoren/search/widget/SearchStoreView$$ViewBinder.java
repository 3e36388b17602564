/*
 * Binds the fourteen view fields of a SearchStoreView to views found by numeric id in an inflated
 * hierarchy, and unbind sets them all back to null. bind resolves each id through the finder and
 * casts the view to the field's type, so it must run before any field is used. A layout that lacks
 * one of the ids, or holds a view of another type, is reported during bind rather than on first
 * use.
 */
package com.lordera.qichechaoren.search.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SearchStoreView$$ViewBinder<T extends com.lordera.qichechaoren.search.widget.SearchStoreView> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the finder's report when the view cannot be found
    // or cast.
    view = finder.findRequiredView(source, 2131757065, "field 'mStoreImg'");
    target.mStoreImg = finder.castView(view, 2131757065, "field 'mStoreImg'");
    view = finder.findRequiredView(source, 2131757070, "field 'storeTypeIcon'");
    target.storeTypeIcon = finder.castView(view, 2131757070, "field 'storeTypeIcon'");
    view = finder.findRequiredView(source, 2131757071, "field 'mStoreName'");
    target.mStoreName = finder.castView(view, 2131757071, "field 'mStoreName'");
    view = finder.findRequiredView(source, 2131757069, "field 'mStoreNameLayout'");
    target.mStoreNameLayout = finder.castView(view, 2131757069, "field 'mStoreNameLayout'");
    view = finder.findRequiredView(source, 2131757072, "field 'mStoreAddress'");
    target.mStoreAddress = finder.castView(view, 2131757072, "field 'mStoreAddress'");
    view = finder.findRequiredView(source, 2131757073, "field 'mDistance'");
    target.mDistance = finder.castView(view, 2131757073, "field 'mDistance'");
    view = finder.findRequiredView(source, 2131757074, "field 'mStoreScore'");
    target.mStoreScore = finder.castView(view, 2131757074, "field 'mStoreScore'");
    view = finder.findRequiredView(source, 2131757075, "field 'mCommentNum'");
    target.mCommentNum = finder.castView(view, 2131757075, "field 'mCommentNum'");
    view = finder.findRequiredView(source, 2131757077, "field 'mStoreTagList'");
    target.mStoreTagList = finder.castView(view, 2131757077, "field 'mStoreTagList'");
    // mLineBottom is a plain View, so no cast is applied.
    view = finder.findRequiredView(source, 2131756790, "field 'mLineBottom'");
    target.mLineBottom = view;
    view = finder.findRequiredView(source, 2131757067, "field 'mStatusText'");
    target.mStatusText = finder.castView(view, 2131757067, "field 'mStatusText'");
    view = finder.findRequiredView(source, 2131757068, "field 'mStatusTime'");
    target.mStatusTime = finder.castView(view, 2131757068, "field 'mStatusTime'");
    view = finder.findRequiredView(source, 2131757066, "field 'mStatusLayout'");
    target.mStatusLayout = finder.castView(view, 2131757066, "field 'mStatusLayout'");
    view = finder.findRequiredView(source, 2131757076, "field 'mConsumedStore'");
    target.mConsumedStore = finder.castView(view, 2131757076, "field 'mConsumedStore'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind set is cleared here, so the target stops referencing the views; a
    // field added to bind needs a matching line.
    target.mStoreImg = null;
    target.storeTypeIcon = null;
    target.mStoreName = null;
    target.mStoreNameLayout = null;
    target.mStoreAddress = null;
    target.mDistance = null;
    target.mStoreScore = null;
    target.mCommentNum = null;
    target.mStoreTagList = null;
    target.mLineBottom = null;
    target.mStatusText = null;
    target.mStatusTime = null;
    target.mStatusLayout = null;
    target.mConsumedStore = null;
  }
}
