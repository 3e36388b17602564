/*
 * Binds the recommended-store holder's RecyclerView to the layout for ButterKnife and clears it on
 * unbind. bind fails with the field description if the recyclerView id is missing.
 */
package com.lordera.qichechaoren.home.impl;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class RecommentStoreCreator$ViewHolder$$ViewBinder<T extends RecommentStoreCreator$ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}
