/*
 * Binds SearchResultActivity's back view, keyword text, toolbar, result list and pull frame for
 * ButterKnife. bind finds each required view in the source and assigns it, and unbind nulls every
 * field.
 */
package com.lordera.qichechaoren.search.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755755, "field 'mBack'");
    // mBack is declared as a plain View, so it is stored without castView.
    target.mBack = view;
    view = finder.findRequiredView(source, 2131755933, "field 'mTvSearchKeyword'");
    target.mTvSearchKeyword = finder.castView(view, 2131755933, "field 'mTvSearchKeyword'");
    view = finder.findRequiredView(source, 2131755345, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, 2131755345, "field 'mToolbar'");
    view = finder.findRequiredView(source, 2131755934, "field 'mLayoutSearchResultContent'");
    target.mLayoutSearchResultContent = finder.castView(view, 2131755934, "field 'mLayoutSearchResultContent'");
    view = finder.findRequiredView(source, 2131755660, "field 'mPTR'");
    target.mPTR = finder.castView(view, 2131755660, "field 'mPTR'");
  }

  /**
   * Each of the five fields bound above is reset here, in the same order.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTvSearchKeyword = null;
    target.mToolbar = null;
    target.mLayoutSearchResultContent = null;
    target.mPTR = null;
  }
}
