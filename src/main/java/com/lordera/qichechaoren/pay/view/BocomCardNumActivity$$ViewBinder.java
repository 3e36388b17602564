/*
 * Binds the card-number screen's input field and next button into the activity by id, throwing if
 * either is missing; unbind clears both fields, and no click listener is attached here.
 */
package com.lordera.qichechaoren.pay.view;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class BocomCardNumActivity$$ViewBinder<T extends BocomCardNumActivity> implements ViewBinder<T> {

    @Override
    public void bind(Finder finder, T target, Object source) {
        target.mTvCardNum = finder.castView(finder.findRequiredView(source, R.id.tv_card_num, "field 'mTvCardNum'"), R.id.tv_card_num, "field 'mTvCardNum'");
        target.mTvNext = finder.castView(finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext'"), R.id.tv_next, "field 'mTvNext'");
    }

    @Override
    public void unbind(T target) {
        target.mTvCardNum = null;
        target.mTvNext = null;
    }
}
