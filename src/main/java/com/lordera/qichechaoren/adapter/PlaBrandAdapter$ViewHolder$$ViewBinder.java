/*
 * Wires a PlaBrandAdapter$ViewHolder to an inflated brand row. bind finds the required
 * tv_brand_text and iv_brand views in source and casts them into brand_text and iv_brand, failing
 * if either is missing. unbind nulls both fields.
 */
package com.lordera.qichechaoren.adapter;

import android.view.View;

import com.lordera.qichechaoren.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class PlaBrandAdapter$ViewHolder$$ViewBinder<T extends PlaBrandAdapter$ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.brand_text = finder.castView((View) finder.findRequiredView(source, R.id.tv_brand_text, "field 'brand_text'"), R.id.tv_brand_text, "field 'brand_text'");
        target.iv_brand = finder.castView((View) finder.findRequiredView(source, R.id.iv_brand, "field 'iv_brand'"), R.id.iv_brand, "field 'iv_brand'");
    }

    @Override
    public void unbind(T target) {
        target.brand_text = null;
        target.iv_brand = null;
    }
}
