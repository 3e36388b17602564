/*
 * Copies the four image views of an Extra124ViewCreator.ViewHolder out of a view tree by their
 * ids, and sets them back to null on unbind.
 */
package com.lordera.qichechaoren.home.impl;

import android.view.View;

import com.lordera.qichechaoren.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class Extra124ViewCreator$ViewHolder$$ViewBinder<T extends Extra124ViewCreator.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // findRequiredView fails, naming the quoted field, if the id is missing under source;
        // castView then converts the view to the field's ImageView type.
        target.ivLeft1 = finder.castView((View) finder.findRequiredView(source, R.id.iv_left1, "field 'ivLeft1'"), R.id.iv_left1, "field 'ivLeft1'");
        target.ivRight1 = finder.castView((View) finder.findRequiredView(source, R.id.iv_right1, "field 'ivRight1'"), R.id.iv_right1, "field 'ivRight1'");
        target.ivRight2 = finder.castView((View) finder.findRequiredView(source, R.id.iv_right2, "field 'ivRight2'"), R.id.iv_right2, "field 'ivRight2'");
        target.ivRight3 = finder.castView((View) finder.findRequiredView(source, R.id.iv_right3, "field 'ivRight3'"), R.id.iv_right3, "field 'ivRight3'");
    }

    /**
     * Clears all four references so the holder no longer points at the views.
     */
    @Override public void unbind(T target) {
        target.ivLeft1 = null;
        target.ivRight1 = null;
        target.ivRight2 = null;
        target.ivRight3 = null;
    }
}
