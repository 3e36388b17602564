/*
 * Attaches the three views TireListActivity uses to its fields and clears them again. bind finds
 * each id in source through the Finder, casts it to the field's type and stores it on target; the
 * quoted field name is what the Finder reports if the view is missing or of the wrong type.
 */
package com.lordera.qichechaoren.goods.view.tire;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.view.ExpandTabView;
import com.lordera.qichechaoren.widget.PtrClassicFrameLayoutWithHeader;

public class TireListActivity$$ViewBinder<T extends TireListActivity> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ex_sort_and_filter, "field 'mExSortAndFilter'");
        target.mExSortAndFilter = (ExpandTabView) finder.castView(view, R.id.ex_sort_and_filter, "field 'mExSortAndFilter'");
        view = (View) finder.findRequiredView(source, R.id.layout_tire_list, "field 'mLayoutTireList'");
        target.mLayoutTireList = (RecyclerView) finder.castView(view, R.id.layout_tire_list, "field 'mLayoutTireList'");
        view = (View) finder.findRequiredView(source, R.id.layout_tire_ptr, "field 'mPTR'");
        target.mPTR = (PtrClassicFrameLayoutWithHeader) finder.castView(view, R.id.layout_tire_ptr, "field 'mPTR'");
    }

    @Override
    public void unbind(T target) {
        // Reached through ButterKnife.unbind in the activity's onDestroy; nulling the fields stops
        // the activity from holding the views after they are gone.
        target.mExSortAndFilter = null;
        target.mLayoutTireList = null;
        target.mPTR = null;
    }

}
