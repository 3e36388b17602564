/*
 * Binds the extra-column view holder's seven views to an inflated layout for ButterKnife and
 * releases them again. bind looks up each id in the source view and casts the result to the
 * field's declared type. unbind sets every bound field back to null.
 */
package com.lordera.qichechaoren.home.impl;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class ExtraXColumnViewCreator$ViewHolder$$ViewBinder<T extends ExtraXColumnViewCreator$ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        // findRequiredView fails with the given field description when an id is absent from the
        // layout. Binding happens once for the whole layout, so all seven ids must exist even when
        // fewer columns are shown. The first image has no wrapping layout field.
        target.iv1 = finder.castView((View) finder.findRequiredView(source, R.id.iv_element1, "field 'iv1'"), R
                .id.iv_element1, "field 'iv1'");
        target.iv2 = finder.castView((View) finder.findRequiredView(source, R.id.iv_element2, "field 'iv2'"), R
                .id.iv_element2, "field 'iv2'");
        target.layout2 = finder.castView((View) finder.findRequiredView(source, R.id.layout_element2, "field " +
                "'layout2'"), R.id.layout_element2, "field 'layout2'");
        target.iv3 = finder.castView((View) finder.findRequiredView(source, R.id.iv_element3, "field 'iv3'"), R
                .id.iv_element3, "field 'iv3'");
        target.layout3 = finder.castView((View) finder.findRequiredView(source, R.id.layout_element3, "field " +
                "'layout3'"), R.id.layout_element3, "field 'layout3'");
        target.iv4 = finder.castView((View) finder.findRequiredView(source, R.id.iv_element4, "field 'iv4'"), R
                .id.iv_element4, "field 'iv4'");
        target.layout4 = finder.castView((View) finder.findRequiredView(source, R.id.layout_element4, "field " +
                "'layout4'"), R.id.layout_element4, "field 'layout4'");
    }

    @Override
    public void unbind(T target) {
        target.iv1 = null;
        target.iv2 = null;
        target.layout2 = null;
        target.iv3 = null;
        target.layout3 = null;
        target.iv4 = null;
        target.layout4 = null;
    }
}
