/*
 * Attaches SuperCardShopActivity's view fields to the views of its inflated layout, and detaches
 * them again. bind looks up each view by resource id and casts it to the field's type. If a view
 * is missing or has the wrong type, binding fails, and the message names the field. unbind sets
 * every field it bound back to null, so the activity no longer holds those views after
 * ButterKnife.unbind runs in onDestroy.
 */
package com.lordera.qichechaoren.superCard.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvatro.ptr.PtrFrameLayout;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.widget.DrawableCenterTextview;

public class SuperCardShopActivity$$ViewBinder<T extends SuperCardShopActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvCityText = (DrawableCenterTextview) finder.castView((View) finder.findRequiredView(source, R.id.tv_city_text, "field 'tvCityText'"), R.id.tv_city_text, "field 'tvCityText'");
        target.tvDistanceText = (DrawableCenterTextview) finder.castView((View) finder.findRequiredView(source, R.id.tv_distance_text, "field 'tvDistanceText'"), R.id.tv_distance_text, "field 'tvDistanceText'");
        target.llSuperShopTop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_super_shop_top, "field 'llSuperShopTop'"), R.id.ll_super_shop_top, "field 'llSuperShopTop'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_shops, "field 'mRecyclerView'"), R.id.rv_shops, "field 'mRecyclerView'");
        target.mPullRefreshView = (PtrFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.rotate_header_list_view_frame, "field 'mPullRefreshView'"), R.id.rotate_header_list_view_frame, "field 'mPullRefreshView'");
        target.tvEmpty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'");
        // The field is declared as a plain View, so the found view is assigned without the cast
        // step the other fields use.
        target.lineView = (View) finder.findRequiredView(source, R.id.line, "field 'lineView'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the seven fields set in bind; a field added to bind needs a matching line
        // here.
        target.tvCityText = null;
        target.tvDistanceText = null;
        target.llSuperShopTop = null;
        target.mRecyclerView = null;
        target.mPullRefreshView = null;
        target.tvEmpty = null;
        target.lineView = null;
    }
}
