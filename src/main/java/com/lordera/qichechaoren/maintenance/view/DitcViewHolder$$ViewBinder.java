/*
 * Attaches the four views DitcViewHolder uses to its fields and clears them again. bind finds each
 * id in source through the Finder, casts it to the field's type (a radio button, two text views
 * and a SuperTextView) and stores it on target; the quoted field name is what the Finder reports
 * if the view is missing or of the wrong type. unbind sets the same four fields to null.
 */
package com.lordera.qichechaoren.maintenance.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.galtedor.supertextview.SuperTextView;

import com.lordera.qichechaoren.R;

public class DitcViewHolder$$ViewBinder<T extends DitcViewHolder> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rb_choose, "field 'mRbChoose'");
        target.mRbChoose = (RadioButton) finder.castView(view, R.id.rb_choose, "field 'mRbChoose'");
        view = (View) finder.findRequiredView(source, R.id.tv_ditc_name, "field 'mTvDitcName'");
        target.mTvDitcName = (TextView) finder.castView(view, R.id.tv_ditc_name, "field 'mTvDitcName'");
        view = (View) finder.findRequiredView(source, R.id.tv_ditc_hint, "field 'mTvDitcHint'");
        target.mTvDitcHint = (SuperTextView) finder.castView(view, R.id.tv_ditc_hint, "field 'mTvDitcHint'");
        view = (View) finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit'");
        target.mTvEdit = (TextView) finder.castView(view, R.id.tv_edit, "field 'mTvEdit'");
    }

    @Override
    public void unbind(T target) {
        target.mRbChoose = null;
        target.mTvDitcName = null;
        target.mTvDitcHint = null;
        target.mTvEdit = null;
    }

}
