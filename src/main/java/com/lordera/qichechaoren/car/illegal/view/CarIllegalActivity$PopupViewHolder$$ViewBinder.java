/*
 * Binds and unbinds the three popup menu TextViews of CarIllegalActivity$PopupViewHolder through
 * ButterKnife: bind finds each required id in source and casts it to TextView, and unbind nulls
 * all three.
 */
package com.lordera.qichechaoren.car.illegal.view;

import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

public class CarIllegalActivity$PopupViewHolder$$ViewBinder<T extends CarIllegalActivity$PopupViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the inflated popup content view that is passed to the holder's constructor, not an
     * activity.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTvEditCity = finder.castView(finder.findRequiredView(source, R.id.tv_edit_city, "field 'mTvEditCity'"), R.id.tv_edit_city, "field 'mTvEditCity'");
        target.mTvChangeCity = finder.castView(finder.findRequiredView(source, R.id.tv_change_city, "field 'mTvChangeCity'"), R.id.tv_change_city, "field 'mTvChangeCity'");
        target.mTvHistoryIllegalRecord = finder.castView(finder.findRequiredView(source, R.id.tv_history_illegal_record, "field 'mTvHistoryIllegalRecord'"), R.id.tv_history_illegal_record, "field 'mTvHistoryIllegalRecord'");
    }

    @Override public void unbind(T target) {
        target.mTvEditCity = null;
        target.mTvChangeCity = null;
        target.mTvHistoryIllegalRecord = null;
    }
}
