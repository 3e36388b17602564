/*
 * Wires the empty-state row of AddressAdapter. bind finds the required tv_content and fl_empty
 * views in source and casts them into mTvEmpty and mLayoutEmpty, failing if either id is missing.
 * unbind nulls both so the holder no longer references the views.
 */
package com.lordera.qichechaoren.address.view;

import android.view.View;

import com.lordera.qichechaoren.R;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class AddressAdapter$EmptyViewHolder$$ViewBinder<T extends AddressAdapter$EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTvEmpty = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvEmpty'"), R.id.tv_content, "field 'mTvEmpty'");
        target.mLayoutEmpty = finder.castView((View) finder.findRequiredView(source, R.id.fl_empty, "field 'mLayoutEmpty'"), R.id.fl_empty, "field 'mLayoutEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.mTvEmpty = null;
        target.mLayoutEmpty = null;
    }
}
