/*
 * Attaches the empty-state image and two text views to EmptyViewHolder's fields and clears them
 * again. bind finds each id in source through the Finder, casts it and stores it on target, with
 * the quoted field name used in the Finder's report if the view is missing; unbind sets all three
 * to null.
 */
package com.lordera.qichechaoren.maintenance.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class EmptyViewHolder$$ViewBinder<T extends EmptyViewHolder> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
        target.mIvEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
        view = (View) finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
        target.mTvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
        view = (View) finder.findRequiredView(source, R.id.tv_empty_hint, "field 'mTvEmptyHint'");
        target.mTvEmptyHint = (TextView) finder.castView(view, R.id.tv_empty_hint, "field 'mTvEmptyHint'");
    }

    @Override
    public void unbind(T target) {
        target.mIvEmpty = null;
        target.mTvEmpty = null;
        target.mTvEmptyHint = null;
    }

}
