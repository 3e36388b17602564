/*
 * Wires the card-details screen to its activity. bind looks up each view by id on the source,
 * stores nine of them in the activity's fields, and attaches debounced click listeners that
 * forward to chooseData, next, openUrl and onRightChick. findRequiredView throws if an id is
 * missing from the inflated layout, so bind must run after the layout is inflated. unbind clears
 * the same nine fields but leaves every listener attached to its view.
 */
package com.lordera.qichechaoren.pay.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lordera.qichechaoren.R;

public class BocomCardInfoActivity$$ViewBinder<T extends BocomCardInfoActivity> implements ViewBinder<T> {

    /**
     * target is final so the anonymous listeners can call back into it; the description strings
     * only appear in the error raised for a missing or mistyped view.
     */
    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.mTvCardNum = finder.castView(finder.findRequiredView(source, R.id.tv_card_num, "field 'mTvCardNum'"), R.id.tv_card_num, "field 'mTvCardNum'");
        target.mEtName = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'mEtName'"), R.id.et_name, "field 'mEtName'");
        View view;
        // One view variable is reused: et_data both fills mEtData and receives the click that
        // opens the expiry picker, so the field and the listener share the same view.
        view = finder.findRequiredView(source, R.id.et_data, "field 'mEtData' and method 'chooseData'");
        target.mEtData = finder.castView(view, R.id.et_data, "field 'mEtData'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseData();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'next'");
        target.mTvNext = finder.castView(view, R.id.tv_next, "field 'mTvNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next();
            }
        });
        target.mCarNumError = finder.castView(finder.findRequiredView(source, R.id.car_error, "field 'mCarNumError'"), R.id.car_error, "field 'mCarNumError'");
        target.mNameError = finder.castView(finder.findRequiredView(source, R.id.name_error, "field 'mNameError'"), R.id.name_error, "field 'mNameError'");
        target.mDataError = finder.castView(finder.findRequiredView(source, R.id.data_error, "field 'mDataError'"), R.id.data_error, "field 'mDataError'");
        target.mTvChoose = finder.castView(finder.findRequiredView(source, R.id.tv_choose, "field 'mTvChoose'"), R.id.tv_choose, "field 'mTvChoose'");
        target.mLayoutXieyi = finder.castView(finder.findRequiredView(source, R.id.layout_xieyi, "field 'mLayoutXieyi'"), R.id.layout_xieyi, "field 'mLayoutXieyi'");
        // layout_check and the five help views are looked up only to attach listeners; no field
        // holds them, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.layout_check, "method 'openUrl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openUrl();
            }
        });
        // All five help icons route to onRightChick with the tapped view, which switches on its id
        // to choose the dialog content.
        view = finder.findRequiredView(source, R.id.car_car, "method 'onRightChick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRightChick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.name_name, "method 'onRightChick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRightChick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.data_data, "method 'onRightChick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRightChick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.help_verify, "method 'onRightChick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRightChick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.help_check, "method 'onRightChick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRightChick(v);
            }
        });
    }

    /**
     * Only the fields are nulled; the listeners stay on the views and keep a reference to target
     * while those views live.
     */
    @Override
    public void unbind(T target) {
        target.mTvCardNum = null;
        target.mEtName = null;
        target.mEtData = null;
        target.mTvNext = null;
        target.mCarNumError = null;
        target.mNameError = null;
        target.mDataError = null;
        target.mTvChoose = null;
        target.mLayoutXieyi = null;
    }
}
