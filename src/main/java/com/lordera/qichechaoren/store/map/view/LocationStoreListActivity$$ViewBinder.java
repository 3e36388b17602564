/*
 * Binds seven views of LocationStoreListActivity from the inflated layout into its fields by
 * resource id, and clears them again on unbind. Each id is looked up and then cast to the field's
 * declared type, and a description string names the field for errors.
 */
package com.lordera.qichechaoren.store.map.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.store.map.widget.StoreMapViewPager;
import com.lordera.qichechaoren.widget.IconFontTextView;

public class LocationStoreListActivity$$ViewBinder<T extends LocationStoreListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is required and is fetched as a plain View. The cast to the field's type
        // happens on the next line, so a missing id or a wrong view class fails for that field by
        // name.
        view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
        target.mMapView = finder.castView(view, R.id.mapView, "field 'mMapView'");
        view = finder.findRequiredView(source, R.id.icon_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.icon_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.xiajiantou, "field 'xiaJianTou'");
        target.xiaJianTou = finder.castView(view, R.id.xiajiantou, "field 'xiaJianTou'");
        view = finder.findRequiredView(source, R.id.headerlayout, "field 'headerLayout'");
        target.headerLayout = finder.castView(view, R.id.headerlayout, "field 'headerLayout'");
        view = finder.findRequiredView(source, R.id.icon_location_navigator, "field 'navigateArrow'");
        target.navigateArrow = finder.castView(view, R.id.icon_location_navigator, "field 'navigateArrow'");
        view = finder.findRequiredView(source, R.id.location_store_list, "field 'mNearStoreList'");
        target.mNearStoreList = finder.castView(view, R.id.location_store_list, "field 'mNearStoreList'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields that bind set, so the activity stops holding view references
        // after unbinding.
        target.mMapView = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.xiaJianTou = null;
        target.headerLayout = null;
        target.navigateArrow = null;
        target.mNearStoreList = null;
    }
}
