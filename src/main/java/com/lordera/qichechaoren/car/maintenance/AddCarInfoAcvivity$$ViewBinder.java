/*
 * Stores the view with id rv_data from source into the activity's mRvData, failing when that view
 * is missing or not a RecyclerView; unbind sets the field back to null.
 */
package com.lordera.qichechaoren.car.maintenance;

import android.view.View;

import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

public class AddCarInfoAcvivity$$ViewBinder<T extends com.lordera.qichechaoren.car.maintenance.AddCarInfoAcvivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRvData = finder.castView((View) finder.findRequiredView(source, R.id.rv_data, "field 'mRvData'"), R.id.rv_data, "field 'mRvData'");
    }

    @Override
    public void unbind(T target) {
        target.mRvData = null;
    }
}
