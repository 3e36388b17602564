/*
 * Attaches NearStoreChooseFragment's five view fields to views found in the given source through
 * ButterKnife's Finder, and nulls them in unbind. Every lookup is required and cast to the field
 * type, so a missing id or a mismatched view type fails at bind time rather than later.
 */
package com.lordera.qichechaoren.store.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.evvatro.ptr.PtrFrameLayout;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.view.ExpandTabView;
import com.lordera.qichechaoren.widget.EmptyLayout;

public class NearStoreChooseFragment$$ViewBinder<T extends NearStoreChooseFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mAbPullToRefreshView'");
        target.mAbPullToRefreshView = (PtrFrameLayout) finder.castView(view, R.id.ptr_frame_layout, "field 'mAbPullToRefreshView'");
        view = (View) finder.findRequiredView(source, R.id.expandtab_view, "field 'expandtabView'");
        target.expandtabView = (ExpandTabView) finder.castView(view, R.id.expandtab_view, "field 'expandtabView'");
        view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
        // The field ll_empty is bound to the view with id tl_empty_layout; the name and the id
        // differ.
        view = (View) finder.findRequiredView(source, R.id.tl_empty_layout, "field 'll_empty'");
        target.ll_empty = (EmptyLayout) finder.castView(view, R.id.tl_empty_layout, "field 'll_empty'");
        // This FrameLayout is what onStoresLoaded hides when the first page is empty.
        view = (View) finder.findRequiredView(source, R.id.frameLayout, "field 'mFrameLayout'");
        target.mFrameLayout = (FrameLayout) finder.castView(view, R.id.frameLayout, "field 'mFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        // Runs from ButterKnife.unbind in onDestroyView; afterwards the null check in
        // onHiddenChanged guards expandtabView.
        target.mAbPullToRefreshView = null;
        target.expandtabView = null;
        target.mRecyclerView = null;
        target.ll_empty = null;
        target.mFrameLayout = null;
    }

}
