/*
 * Binds the six views of the pay hint dialog's holder and releases them again. bind finds each
 * view by id in source and casts it into the matching field. unbind clears those same fields. The
 * description string passed with each id names the field in the error ButterKnife raises when a
 * required view is missing or has the wrong type.
 */
package com.lordera.qichechaoren.store.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

public class PayHintDialog$ViewHolder$$ViewBinder<T extends PayHintDialog$ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, since each view is stored in its field right after
        // the cast.
        View view;
        // Each pair finds the view, then casts it to the field's declared type, passing the same
        // id and description to both calls.
        view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_dialog_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tv_paycheck_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_paycheck_content, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.tvKnow, "field 'mTvKnow'");
        target.mTvKnow = finder.castView(view, R.id.tvKnow, "field 'mTvKnow'");
        view = finder.findRequiredView(source, R.id.btn_paynow, "field 'mBtPayNow'");
        target.mBtPayNow = finder.castView(view, R.id.btn_paynow, "field 'mBtPayNow'");
        view = finder.findRequiredView(source, R.id.btn_paylater, "field 'mBtPayLater'");
        target.mBtPayLater = finder.castView(view, R.id.btn_paylater, "field 'mBtPayLater'");
        view = finder.findRequiredView(source, R.id.paycheckbox, "field 'mCheckBox'");
        target.mCheckBox = finder.castView(view, R.id.paycheckbox, "field 'mCheckBox'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, in the same order, so the holder keeps no views.
        target.mTitle = null;
        target.mTvContent = null;
        target.mTvKnow = null;
        target.mBtPayNow = null;
        target.mBtPayLater = null;
        target.mCheckBox = null;
    }
}
