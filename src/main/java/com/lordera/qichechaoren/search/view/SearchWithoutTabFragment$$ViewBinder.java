/*
 * Binds the eleven views of SearchWithoutTabFragment for ButterKnife. bind finds each required
 * view in the fragment's inflated content and assigns it to its field, and unbind nulls them all.
 */
package com.lordera.qichechaoren.search.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SearchWithoutTabFragment$$ViewBinder<T extends SearchWithoutTabFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755755, "field 'mBack'");
    // mBack and mLayoutEmpty are plain View fields, so they are assigned without castView.
    target.mBack = view;
    view = finder.findRequiredView(source, 2131756514, "field 'mSearchBar'");
    target.mSearchBar = finder.castView(view, 2131756514, "field 'mSearchBar'");
    view = finder.findRequiredView(source, 2131755345, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, 2131755345, "field 'mToolbar'");
    // The hot-search tag list and its surrounding layout are bound separately, because the
    // fragment hides the outer layout when there are no hot keywords.
    view = finder.findRequiredView(source, 2131756516, "field 'mLayoutHotSearch'");
    target.mLayoutHotSearch = finder.castView(view, 2131756516, "field 'mLayoutHotSearch'");
    view = finder.findRequiredView(source, 2131756515, "field 'mLayoutHotLayout'");
    target.mLayoutHotLayout = finder.castView(view, 2131756515, "field 'mLayoutHotLayout'");
    view = finder.findRequiredView(source, 2131755424, "field 'mLayoutEmpty'");
    target.mLayoutEmpty = view;
    // The suggestion list and the empty view are the pair that showSuggestions and
    // onKeywordChanged swap between.
    view = finder.findRequiredView(source, 2131756520, "field 'mLayoutKeywordList'");
    target.mLayoutKeywordList = finder.castView(view, 2131756520, "field 'mLayoutKeywordList'");
    view = finder.findRequiredView(source, 2131755014, "field 'mContainer'");
    target.mContainer = finder.castView(view, 2131755014, "field 'mContainer'");
    // Likewise the history tag list, its clear button, and the history layout that
    // showHistoryKeywords hides when the list is empty.
    view = finder.findRequiredView(source, 2131756518, "field 'mLayoutHistory'");
    target.mLayoutHistory = finder.castView(view, 2131756518, "field 'mLayoutHistory'");
    view = finder.findRequiredView(source, 2131756519, "field 'mTvClearHistory'");
    target.mTvClearHistory = finder.castView(view, 2131756519, "field 'mTvClearHistory'");
    view = finder.findRequiredView(source, 2131756517, "field 'mLayoutHistoryLayout'");
    target.mLayoutHistoryLayout = finder.castView(view, 2131756517, "field 'mLayoutHistoryLayout'");
  }

  /**
   * Runs from the fragment's onDestroyView and again from onDestroy. Every field ends up null
   * either way.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mSearchBar = null;
    target.mToolbar = null;
    target.mLayoutHotSearch = null;
    target.mLayoutHotLayout = null;
    target.mLayoutEmpty = null;
    target.mLayoutKeywordList = null;
    target.mContainer = null;
    target.mLayoutHistory = null;
    target.mTvClearHistory = null;
    target.mLayoutHistoryLayout = null;
  }
}
