/*
 * Copies nine views of a HomeFragment from a view hierarchy into the fragment's fields, and clears
 * those fields again. bind looks up each view by id as required, so a missing view fails with an
 * error that quotes the field name, and casts it to the field's type. unbind nulls the same
 * fields, so the fragment stops holding on to the views.
 */
package com.lordera.qichechaoren.homeNew.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of lines finds a view by id, then casts
        // it and stores it.
        View view;
        view = finder.findRequiredView(source, R.id.rv_main, "field 'mRvMain'");
        target.mRvMain = finder.castView(view, R.id.rv_main, "field 'mRvMain'");
        view = finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'mPtrClassicFrameLayout'");
        target.mPtrClassicFrameLayout = finder.castView(view, R.id.ptr_classic_frame_layout, "field 'mPtrClassicFrameLayout'");
        view = finder.findRequiredView(source, R.id.ll_toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.ll_toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.tv_city_name, "field 'mCityName'");
        target.mCityName = finder.castView(view, R.id.tv_city_name, "field 'mCityName'");
        view = finder.findRequiredView(source, R.id.tv_message, "field 'mMessage'");
        target.mMessage = finder.castView(view, R.id.tv_message, "field 'mMessage'");
        view = finder.findRequiredView(source, R.id.iv_message_point, "field 'mMessagePoint'");
        target.mMessagePoint = finder.castView(view, R.id.iv_message_point, "field 'mMessagePoint'");
        view = finder.findRequiredView(source, R.id.tv_search, "field 'mSearch'");
        target.mSearch = finder.castView(view, R.id.tv_search, "field 'mSearch'");
        view = finder.findRequiredView(source, R.id.view_kitkat_top, "field 'mKitkatTop'");
        // mKitkatTop is declared as a plain View, so the found view is stored without a cast.
        target.mKitkatTop = view;
        view = finder.findRequiredView(source, R.id.tv_city_img, "field 'cityLogo'");
        target.cityLogo = finder.castView(view, R.id.tv_city_img, "field 'cityLogo'");
    }

    @Override
    public void unbind(T target) {
        target.mRvMain = null;
        target.mPtrClassicFrameLayout = null;
        target.mToolbar = null;
        target.mCityName = null;
        target.mMessage = null;
        target.mMessagePoint = null;
        target.mSearch = null;
        target.mKitkatTop = null;
        target.cityLogo = null;
    }
}
