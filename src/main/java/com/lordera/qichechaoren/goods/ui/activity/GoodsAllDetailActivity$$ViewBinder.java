/*
 * Wires the six annotated view fields of GoodsAllDetailActivity to the views with matching layout
 * ids, and clears them again. bind looks each id up through the Finder in the source, requires the
 * view to exist and casts it to the field's type. unbind sets the same six fields back to null so
 * the target no longer holds those views.
 */
package com.lordera.qichechaoren.goods.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class GoodsAllDetailActivity$$ViewBinder<T extends GoodsAllDetailActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // Each description, e.g. "field 'tv_pay_note'", only names the field in ButterKnife's
        // error when the id is missing or the view has the wrong type.
        target.tv_pay_note = finder.castView((View)finder.findRequiredView(source,R.id.tv_pay_note,"field 'tv_pay_note'"),R.id.tv_pay_note,"field 'tv_pay_note'");
        target.bt_cart = finder.castView((View)finder.findRequiredView(source,R.id.bt_cart,"field 'bt_cart'"),R.id.bt_cart,"field 'bt_cart'");
        target.bt_pay = finder.castView((View)finder.findRequiredView(source,R.id.bt_pay,"field 'bt_pay'"),R.id.bt_pay,"field 'bt_pay'");
        target.tabs = finder.castView((View)finder.findRequiredView(source,R.id.tabs,"field 'tabs'"),R.id.tabs,"field 'tabs'");
        target.pager = finder.castView((View)finder.findRequiredView(source,R.id.pager,"field 'pager'"),R.id.pager,"field 'pager'");
        target.ll_pay = finder.castView((View)finder.findRequiredView(source,R.id.ll_pay,"field 'll_pay'"),R.id.ll_pay,"field 'll_pay'");
    }

    @Override
    public void unbind(T target) {
        // Must clear exactly the fields bind assigned.
        target.tv_pay_note = null;
        target.bt_cart = null;
        target.bt_pay = null;
        target.tabs = null;
        target.pager = null;
        target.ll_pay = null;
    }
}
