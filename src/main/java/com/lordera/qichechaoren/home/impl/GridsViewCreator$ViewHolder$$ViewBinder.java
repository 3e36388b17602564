/*
 * Binds the grid holder's sliding play view to the layout for ButterKnife and clears it on unbind.
 * bind fails with the field description if the adView id is missing.
 */
package com.lordera.qichechaoren.home.impl;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class GridsViewCreator$ViewHolder$$ViewBinder<T extends GridsViewCreator$ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.adView = finder.castView((View) finder.findRequiredView(source, R.id.adView, "field 'adView'"), R
                .id.adView, "field 'adView'");
    }

    @Override
    public void unbind(T target) {
        target.adView = null;
    }
}
