/*
 * Attaches CommentFragment's four view fields to views found in the given source through
 * ButterKnife's Finder, and nulls them again in unbind. Each lookup is required and each result is
 * cast to the field's declared type, so a layout missing one of the ids, or holding a view of
 * another type, fails at bind time.
 */
package com.lordera.qichechaoren.store.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.evvatro.ptr.PtrFrameLayout;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.widget.EmptyLayout;

public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mAbPullToRefreshView'");
        target.mAbPullToRefreshView = (PtrFrameLayout) finder.castView(view, R.id.ptr_frame_layout, "field 'mAbPullToRefreshView'");
        view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
        target.llComment = (FrameLayout) finder.castView(view, R.id.ll_comment, "field 'llComment'");
        view = (View) finder.findRequiredView(source, R.id.tl_empty_layout, "field 'tlEmptyLayout'");
        target.tlEmptyLayout = (EmptyLayout) finder.castView(view, R.id.tl_empty_layout, "field 'tlEmptyLayout'");
    }

    @Override
    public void unbind(T target) {
        // Runs from ButterKnife.unbind in CommentFragment.onDestroy; clearing the fields stops the
        // fragment from holding the old view tree.
        target.mAbPullToRefreshView = null;
        target.mRecyclerView = null;
        target.llComment = null;
        target.tlEmptyLayout = null;
    }

}
