/*
 * Assigns six views of the pay hint layout, found by id in source, to the matching fields of
 * PayHintDialog$ViewHolder, and clears them again in unbind. findRequiredView fails at once if an
 * id is missing, and castView fails if the view's type does not match the field.
 */
package com.lordera.qichechaoren.ordersure.view;

import android.view.View;

import com.lordera.qichechaoren.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class PayHintDialog$ViewHolder$$ViewBinder<T extends PayHintDialog$ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
        target.mTvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
        target.mTvKnow = finder.castView((View) finder.findRequiredView(source, R.id.tv_knew, "field 'mTvKnow'"), R.id.tv_knew, "field 'mTvKnow'");
        target.mBtPayNow = finder.castView((View) finder.findRequiredView(source, R.id.bt_pay_in_store, "field 'mBtPayNow'"), R.id.bt_pay_in_store, "field 'mBtPayNow'");
        target.mBtPayLater = finder.castView((View) finder.findRequiredView(source, R.id.bt_pay_later, "field 'mBtPayLater'"), R.id.bt_pay_later, "field 'mBtPayLater'");
        // The checkbox is looked up under the id tousu while the field is named mCheckBox; the id,
        // not the field name, decides which view gets bound.
        target.mCheckBox = finder.castView((View) finder.findRequiredView(source, R.id.tousu, "field 'mCheckBox'"), R.id.tousu, "field 'mCheckBox'");
    }

    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.mTvContent = null;
        target.mTvKnow = null;
        target.mBtPayNow = null;
        target.mBtPayLater = null;
        target.mCheckBox = null;
    }
}
