/*
 * Attaches the name and data-layout views, found by id in `source`, to a ReportViewHolder's fields
 * on bind, and sets both to null again on unbind.
 */
package com.lordera.qichechaoren.maintenance.carstatus;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class ReportViewHolder$$ViewBinder<T extends ReportViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // Only two ids are looked up here. If either is missing, findRequiredView throws with the
        // quoted field name.
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.layout_data, "field 'mLayoutData'");
        target.mLayoutData = finder.castView(view, R.id.layout_data, "field 'mLayoutData'");
    }

    @Override
    public void unbind(T target) {
        // After this the holder's view fields are null, so it must be bound again before it uses
        // them.
        target.mName = null;
        target.mLayoutData = null;
    }
}
