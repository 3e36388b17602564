/*
 * Copies the three views of an EmptyViewHolder row into its fields by their R.id values, casting
 * each view to its field's type; unbind nulls the same three fields. Every lookup is required, so
 * the layout handed to the holder must contain all three ids or binding fails with the quoted
 * field description.
 */
package com.lordera.qichechaoren.goods.view.tire;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class EmptyViewHolder$$ViewBinder<T extends EmptyViewHolder> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
        target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
        view = finder.findRequiredView(source, R.id.btn_goto_list, "field 'mBtnGotoList'");
        target.mBtnGotoList = finder.castView(view, R.id.btn_goto_list, "field 'mBtnGotoList'");
        view = finder.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
        target.mLayoutEmpty = finder.castView(view, R.id.layout_empty, "field 'mLayoutEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.mTvEmpty = null;
        target.mBtnGotoList = null;
        target.mLayoutEmpty = null;
    }
}
