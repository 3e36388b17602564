/*
 * Binds the layout's rv_data view to the activity's mRvData field, failing with the quoted field
 * name if it is missing or of the wrong type, and clears the field on unbind.
 */
package com.lordera.qichechaoren.car.maintenance;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class AddCarInfoActivity$$ViewBinder<T extends AddCarInfoActivity> implements ViewBinder<T> {
    @Override public void bind(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_data, "field 'mRvData'");
        target.mRvData = finder.castView(view, R.id.rv_data, "field 'mRvData'");
    }

    @Override public void unbind(T target) {
        target.mRvData = null;
    }
}
