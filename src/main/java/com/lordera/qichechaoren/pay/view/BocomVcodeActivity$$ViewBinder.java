/*
 * Binds the code-entry screen: four views go into the activity's fields and the next button gets a
 * debounced listener that calls next(). Views are found by id with findRequiredView, which throws
 * on a missing id; unbind nulls the four fields but leaves the listener on the button.
 */
package com.lordera.qichechaoren.pay.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lordera.qichechaoren.R;

public class BocomVcodeActivity$$ViewBinder<T extends BocomVcodeActivity> implements ViewBinder<T> {

    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.mEtVcode = finder.castView(finder.findRequiredView(source, R.id.et_vcode, "field 'mEtVcode'"), R.id.et_vcode, "field 'mEtVcode'");
        target.mTvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
        View view;
        view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'next'");
        target.mTvNext = finder.castView(view, R.id.tv_next, "field 'mTvNext'");
        // The debouncing listener drops rapid repeat taps, so one burst of taps yields a single
        // next() call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next();
            }
        });
        target.mTvHint = finder.castView(finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'"), R.id.tv_hint, "field 'mTvHint'");
    }

    @Override
    public void unbind(T target) {
        target.mEtVcode = null;
        target.mTvTime = null;
        target.mTvNext = null;
        target.mTvHint = null;
    }
}
