/*
 * Copies the three views of a ChildTitleViewCreator.ViewHolder out of a view tree by their ids,
 * and sets them back to null on unbind.
 */
package com.lordera.qichechaoren.home.impl;

import android.view.View;

import com.lordera.qichechaoren.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ChildTitleViewCreator$ViewHolder$$ViewBinder<T extends ChildTitleViewCreator.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // Each field is looked up under source by its id and cast to the field's type; the quoted
        // name identifies the field in the error ButterKnife raises when a required view is
        // absent.
        target.ivTitle = finder.castView((View) finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'"), R.id.iv_title, "field 'ivTitle'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    }

    /**
     * Drops all three references so the holder no longer points at the views.
     */
    @Override public void unbind(T target) {
        target.ivTitle = null;
        target.tvTitle = null;
        target.tvTime = null;
    }
}
