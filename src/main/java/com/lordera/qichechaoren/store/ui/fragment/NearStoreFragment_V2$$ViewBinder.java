/*
 * Attaches the store-list fragment's views from its root layout to its fields, and clears them
 * again. bind runs once per inflated view, before the fragment uses any field. unbind runs on
 * teardown. Each of the fifteen fields is filled by a lookup and then a cast, and each is set back
 * to null in unbind.
 */
package com.lordera.qichechaoren.store.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

public class NearStoreFragment_V2$$ViewBinder<T extends com.lordera.qichechaoren.store.ui.fragment.NearStoreFragment_V2> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with the quoted field description if the id is missing from
     * the layout, so every one of these views must exist. castView then turns the found View into
     * the field's declared type. The header layout reuses several of these ids (ll_area_layout,
     * tv_area and so on), but those copies are found separately by the fragment's own findViewById
     * calls on its header view, not here.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ptr_fragment_list, "field 'mAbPullToRefreshView'");
        target.mAbPullToRefreshView = finder.castView(view, R.id.ptr_fragment_list, "field 'mAbPullToRefreshView'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.ll_area_layout, "field 'llAreaLayout'");
        target.llAreaLayout = finder.castView(view, R.id.ll_area_layout, "field 'llAreaLayout'");
        view = finder.findRequiredView(source, R.id.ll_service_layout, "field 'llServiceLayout'");
        target.llServiceLayout = finder.castView(view, R.id.ll_service_layout, "field 'llServiceLayout'");
        view = finder.findRequiredView(source, R.id.ll_promotion_layout, "field 'llPromotionLayout'");
        target.llPromotionLayout = finder.castView(view, R.id.ll_promotion_layout, "field 'llPromotionLayout'");
        view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
        target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
        view = finder.findRequiredView(source, R.id.tv_service, "field 'tvService'");
        target.tvService = finder.castView(view, R.id.tv_service, "field 'tvService'");
        view = finder.findRequiredView(source, R.id.tv_promotion, "field 'tvPromotion'");
        target.tvPromotion = finder.castView(view, R.id.tv_promotion, "field 'tvPromotion'");
        view = finder.findRequiredView(source, R.id.rl_header, "field 'rl_header'");
        target.rl_header = finder.castView(view, R.id.rl_header, "field 'rl_header'");
        // selectorView is the sticky copy of the filter bar. The fragment checks its visibility to
        // decide where selector popups are anchored and how tall they may be.
        view = finder.findRequiredView(source, R.id.selector_view, "field 'selectorView'");
        target.selectorView = finder.castView(view, R.id.selector_view, "field 'selectorView'");
        view = finder.findRequiredView(source, R.id.store_search_layout, "field 'searchView'");
        target.searchView = finder.castView(view, R.id.store_search_layout, "field 'searchView'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_dao_hang, "field 'tvDaoHang'");
        target.tvDaoHang = finder.castView(view, R.id.tv_dao_hang, "field 'tvDaoHang'");
        view = finder.findRequiredView(source, R.id.iv_right_view, "field 'ivSearchRightView'");
        target.ivSearchRightView = finder.castView(view, R.id.iv_right_view, "field 'ivSearchRightView'");
    }

    /**
     * Sets every bound field to null so the fragment keeps no references to the destroyed view
     * tree. It must list the same fields that bind assigns.
     */
    @Override
    public void unbind(T target) {
        target.mAbPullToRefreshView = null;
        target.mRecyclerView = null;
        target.llAreaLayout = null;
        target.llServiceLayout = null;
        target.llPromotionLayout = null;
        target.tvArea = null;
        target.tvService = null;
        target.tvPromotion = null;
        target.rl_header = null;
        target.selectorView = null;
        target.searchView = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.tvDaoHang = null;
        target.ivSearchRightView = null;
    }
}
