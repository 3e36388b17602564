/*
 * Fills the two row views of a LogisticsCompanyAdapter$ViewHolder from a bound item view. bind
 * finds each required id in source and casts it into the holder's field; it fails, naming the
 * field, if an id is missing. unbind nulls both fields so the holder drops its view references.
 */
package com.lordera.qichechaoren.adapter;

import android.view.View;

import com.lordera.qichechaoren.R;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class LogisticsCompanyAdapter$ViewHolder$$ViewBinder<T extends LogisticsCompanyAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvLetter = finder.castView((View) finder.findRequiredView(source, R.id.tv_letter, "field 'tvLetter'"), R.id.tv_letter, "field 'tvLetter'");
        target.tvCompany = finder.castView((View) finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompany'"), R.id.tv_company_name, "field 'tvCompany'");
    }

    @Override
    public void unbind(T target) {
        target.tvLetter = null;
        target.tvCompany = null;
    }
}
