/*
 * Connects the fragment's eight annotated view fields to its inflated layout through ButterKnife,
 * and detaches them again. bind looks up each view by resource id in the given source, checks it
 * against the field type with castView and stores it. unbind sets the same eight fields back to
 * null, so the fragment must not use them between unbind and the next bind.
 */
package com.lordera.qichechaoren.store.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.store.ui.view.PinnedSectionListView;
import com.lordera.qichechaoren.widget.VerticalScrollTextSwicher;

public class StoreDetailServiceFragment$$ViewBinder<T extends StoreDetailServiceFragment> implements ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout that lacks any of these ids fails here with
     * a message naming the field instead of leaving the field null. The fragment passes its
     * inflated root view as source.
     */
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_server_data, "field 'll_server_data'");
        target.ll_server_data = finder.castView(view, R.id.ll_server_data, "field 'll_server_data'");
        view = finder.findRequiredView(source, R.id.rv_service_category_father, "field 'serviceFather'");
        target.serviceFather = finder.castView(view, R.id.rv_service_category_father, "field 'serviceFather'");
        view = finder.findRequiredView(source, R.id.lv_service_sub_items, "field 'serviceSon'");
        target.serviceSon = finder.castView(view, R.id.lv_service_sub_items, "field 'serviceSon'");
        view = finder.findRequiredView(source, R.id.ll_first_line, "field 'll_layout_touchu'");
        target.ll_layout_touchu = finder.castView(view, R.id.ll_first_line, "field 'll_layout_touchu'");
        view = finder.findRequiredView(source, R.id.second_line, "field 'touchuLine'");
        // touchuLine is declared as a plain View, so the found view is stored without going
        // through castView.
        target.touchuLine = view;
        view = finder.findRequiredView(source, R.id.tv_discount_name, "field 'tv_discount_name'");
        target.tv_discount_name = finder.castView(view, R.id.tv_discount_name, "field 'tv_discount_name'");
        view = finder.findRequiredView(source, R.id.ll_ll_second_lines, "field 'll_touchu_second'");
        target.ll_touchu_second = finder.castView(view, R.id.ll_ll_second_lines, "field 'll_touchu_second'");
        view = finder.findRequiredView(source, R.id.tv_discount_name_second, "field 'tv_discount_name_second'");
        target.tv_discount_name_second = finder.castView(view, R.id.tv_discount_name_second, "field 'tv_discount_name_second'");
    }

    /**
     * Clears exactly the fields that bind set, so the fragment holds no views after its view is
     * destroyed.
     */
    @Override
    public void unbind(T target) {
        target.ll_server_data = null;
        target.serviceFather = null;
        target.serviceSon = null;
        target.ll_layout_touchu = null;
        target.touchuLine = null;
        target.tv_discount_name = null;
        target.ll_touchu_second = null;
        target.tv_discount_name_second = null;
    }
}
