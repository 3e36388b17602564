/*
 * Binds the five views of a promotion choice row to a PromtionsChooseViewHoder's fields by
 * resource id, and nulls them again on unbind.
 */
package com.lordera.qichechaoren.maintenance.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class PromtionsChooseViewHoder$$ViewBinder<T extends com.lordera.qichechaoren.maintenance.view.PromtionsChooseViewHoder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // mRbChoose is declared as a TextView, so the view behind rb_choose is cast to TextView
        // here; the quoted label appears only in the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.rb_choose, "field 'mRbChoose'");
        target.mRbChoose = finder.castView(view, R.id.rb_choose, "field 'mRbChoose'");
        view = finder.findRequiredView(source, R.id.tv_ditc_name, "field 'mTvDitcName'");
        target.mTvDitcName = finder.castView(view, R.id.tv_ditc_name, "field 'mTvDitcName'");
        view = finder.findRequiredView(source, R.id.tv_ditc_hint, "field 'mTvDitcHint'");
        target.mTvDitcHint = finder.castView(view, R.id.tv_ditc_hint, "field 'mTvDitcHint'");
        view = finder.findRequiredView(source, R.id.tv_ditc_hint2, "field 'mTvDitcHint2'");
        target.mTvDitcHint2 = finder.castView(view, R.id.tv_ditc_hint2, "field 'mTvDitcHint2'");
        // castView is generic, so the same call yields the SuperTextView that mTvPrice is declared
        // as.
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    }

    @Override
    public void unbind(T target) {
        target.mRbChoose = null;
        target.mTvDitcName = null;
        target.mTvDitcHint = null;
        target.mTvDitcHint2 = null;
        target.mTvPrice = null;
    }
}
