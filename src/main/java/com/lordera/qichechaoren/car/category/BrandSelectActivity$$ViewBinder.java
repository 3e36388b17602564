/*
 * Binds the views of BrandSelectActivity's layout into its fields and releases them again. bind
 * looks up each id under source with findRequiredView, and casts with castView wherever the field
 * is narrower than View. unbind nulls the same fourteen fields so the activity drops its view
 * references. BrandSelectActivity reaches this class through ButterKnife.bind, passing its
 * contentContainer as source, and through ButterKnife.unbind in onDestroy.
 */
package com.lordera.qichechaoren.car.category;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.widget.SideBar;

public class BrandSelectActivity$$ViewBinder<T extends BrandSelectActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        // The field description passed to findRequiredView lets a missing id fail with a message
        // naming the field; castView gets the same id and description, so a view of the wrong type
        // fails the same way, at bind time rather than at first use.
        target.mLayoutSearch = (LinearLayout) finder.castView(finder.findRequiredView(source,
                R.id.layout_search, "field 'mLayoutSearch'"), R.id.layout_search, "field 'mLayoutSearch'");
        target.mEtSearch = (EditText) finder.castView(finder.findRequiredView(source,
                R.id.et_search, "field 'mEtSearch'"), R.id.et_search, "field 'mEtSearch'");
        // mLayoutSearchAction, mLayoutBrandList and view_empty are plain View fields, so they are
        // assigned without castView; the activity only toggles the visibility of the first two.
        target.mLayoutSearchAction = finder.findRequiredView(source, R.id.layout_search_action,
                "field 'mLayoutSearchAction'");
        target.mIv_searchDel = (ImageView) finder.castView(finder.findRequiredView(source,
                R.id.iv_searchDel, "field 'mIv_searchDel'"), R.id.iv_searchDel, "field 'mIv_searchDel'");
        target.mLayoutTipSearch = (LinearLayout) finder.castView(finder.findRequiredView(source,
                R.id.layout_tip_search, "field 'mLayoutTipSearch'"), R.id.layout_tip_search,
                "field 'mLayoutTipSearch'");
        target.mLayoutBrandList = finder.findRequiredView(source, R.id.layout_brand_list,
                "field 'mLayoutBrandList'");
        target.mLvBrandList = (ListView) finder.castView(finder.findRequiredView(source,
                R.id.lv_brand_list, "field 'mLvBrandList'"), R.id.lv_brand_list, "field 'mLvBrandList'");
        target.mLayoutCarSeries = (RelativeLayout) finder.castView(finder.findRequiredView(source,
                R.id.layout_car_series, "field 'mLayoutCarSeries'"), R.id.layout_car_series,
                "field 'mLayoutCarSeries'");
        target.mTvSeriesTip = (TextView) finder.castView(finder.findRequiredView(source,
                R.id.tv_series_tip, "field 'mTvSeriesTip'"), R.id.tv_series_tip, "field 'mTvSeriesTip'");
        target.mLvSeriesList = (ListView) finder.castView(finder.findRequiredView(source,
                R.id.lv_series_list, "field 'mLvSeriesList'"), R.id.lv_series_list, "field 'mLvSeriesList'");
        // The activity passes mLayoutCarSeries to openDrawer and closeDrawer on this DrawerLayout,
        // so in the layout, layout_car_series has to be a sliding drawer child of layout_drawer.
        target.mLayoutDrawer = (DrawerLayout) finder.castView(finder.findRequiredView(source,
                R.id.layout_drawer, "field 'mLayoutDrawer'"), R.id.layout_drawer, "field 'mLayoutDrawer'");
        target.mLvCarSearchList = (ListView) finder.castView(finder.findRequiredView(source,
                R.id.lv_car_search_list, "field 'mLvCarSearchList'"), R.id.lv_car_search_list,
                "field 'mLvCarSearchList'");
        // layout_sb_letter must be the project's SideBar in the layout, otherwise castView fails
        // when the activity binds.
        target.mSbLetter = (SideBar) finder.castView(finder.findRequiredView(source,
                R.id.sb_letter, "field 'mSbLetter'"), R.id.sb_letter, "field 'mSbLetter'");
        target.view_empty = finder.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
    }

    /**
     * Nulls every field that bind sets; a field added to bind but not here keeps its view
     * reachable from the activity after ButterKnife.unbind.
     */
    @Override
    public void unbind(T target) {
        target.mLayoutSearch = null;
        target.mEtSearch = null;
        target.mLayoutSearchAction = null;
        target.mIv_searchDel = null;
        target.mLayoutTipSearch = null;
        target.mLayoutBrandList = null;
        target.mLvBrandList = null;
        target.mLayoutCarSeries = null;
        target.mTvSeriesTip = null;
        target.mLvSeriesList = null;
        target.mLayoutDrawer = null;
        target.mLvCarSearchList = null;
        target.mSbLetter = null;
        target.view_empty = null;
    }
}
