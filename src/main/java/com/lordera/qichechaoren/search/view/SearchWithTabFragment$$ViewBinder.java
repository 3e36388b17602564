/*
 * Binds SearchWithTabFragment's back button, two tab views, the tab layout and the header to views
 * found by id. unbind releases all five.
 */
package com.lordera.qichechaoren.search.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SearchWithTabFragment$$ViewBinder<T extends com.lordera.qichechaoren.search.view.SearchWithTabFragment> implements ViewBinder<T> {
	@Override
	public void bind(final Finder finder, final T target, Object source) {
		View view;
		// Binding runs in declaration order and stops at the first missing view, leaving later
		// fields unset.
		view = finder.findRequiredView(source, 2131690146, "field 'mBack'");
		target.mBack = finder.castView(view, 2131690146, "field 'mBack'");
		view = finder.findRequiredView(source, 2131690883, "field 'mTabSearchTypeService'");
		target.mTabSearchTypeService = finder.castView(view, 2131690883, "field 'mTabSearchTypeService'");
		view = finder.findRequiredView(source, 2131690884, "field 'mTabSearchTypeGoods'");
		target.mTabSearchTypeGoods = finder.castView(view, 2131690884, "field 'mTabSearchTypeGoods'");
		view = finder.findRequiredView(source, 2131690882, "field 'mLayoutSearchTypeTab'");
		target.mLayoutSearchTypeTab = finder.castView(view, 2131690882, "field 'mLayoutSearchTypeTab'");
		view = finder.findRequiredView(source, 2131689803, "field 'mToolbar'");
		target.mToolbar = finder.castView(view, 2131689803, "field 'mToolbar'");
	}

	@Override
	public void unbind(T target) {
		// Clears every field bind set, so the fragment holds no references to a destroyed view
		// tree.
		target.mBack = null;
		target.mTabSearchTypeService = null;
		target.mTabSearchTypeGoods = null;
		target.mLayoutSearchTypeTab = null;
		target.mToolbar = null;
	}
}
