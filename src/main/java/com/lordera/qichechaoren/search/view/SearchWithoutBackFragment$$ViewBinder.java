/*
 * Looks up each of the nine views that SearchWithoutBackFragment declares with @Bind in the given
 * source, by resource id, and stores each one, cast to its field's type, in the target fragment.
 * unbind later sets the same nine fields back to null. Both methods must touch the same set of
 * fields, so adding a bound view means changing both.
 */
package com.lordera.qichechaoren.search.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.widget.composite.SearchBar;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Because T is bounded by SearchWithoutBackFragment, the same binder also serves subclasses, which
 * inherit the nine fields.
 */
public class SearchWithoutBackFragment$$ViewBinder<T extends SearchWithoutBackFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        // The quoted field description goes only into the error that findRequiredView or castView
        // raises when the id is missing from the source or the view has another type, so a layout
        // change fails here at bind time.
        target.mSearchBar = (SearchBar) finder.castView((View)finder.findRequiredView(source, R.id.search_bar, "field 'mSearchBar'"), R.id.search_bar, "field 'mSearchBar'");
        target.mLayoutHotSearch = (TagFlowLayout) finder.castView((View)finder.findRequiredView(source, R.id.layout_hot_search, "field 'mLayoutHotSearch'"), R.id.layout_hot_search, "field 'mLayoutHotSearch'");
        target.mLayoutHotLayout = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.layout_hot_layout, "field 'mLayoutHotLayout'"), R.id.layout_hot_layout, "field 'mLayoutHotLayout'");
        // mLayoutEmpty is declared as a plain View, so the found view is stored without a castView
        // step.
        target.mLayoutEmpty = (View)finder.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
        target.mLayoutKeywordList = (RecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.layout_keyword_list, "field 'mLayoutKeywordList'"), R.id.layout_keyword_list, "field 'mLayoutKeywordList'");
        target.mContainer = (FrameLayout) finder.castView((View)finder.findRequiredView(source, R.id.container, "field 'mContainer'"), R.id.container, "field 'mContainer'");
        target.mLayoutHistory = (TagFlowLayout) finder.castView((View)finder.findRequiredView(source, R.id.layout_history, "field 'mLayoutHistory'"), R.id.layout_history, "field 'mLayoutHistory'");
        target.mTvClearHistory = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tvClearHistory, "field 'mTvClearHistory'"), R.id.tvClearHistory, "field 'mTvClearHistory'");
        target.mLayoutHistoryLayout = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.layout_history_layout, "field 'mLayoutHistoryLayout'"), R.id.layout_history_layout, "field 'mLayoutHistoryLayout'");
    }

    @Override
    public void unbind(T target) {
        // Once these fields are null, any fragment code that touches them after unbind throws a
        // NullPointerException.
        target.mSearchBar = null;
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
