package com.lordera.qichechaoren.store.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

/** Binds ChooseBuyDialog.ViewHolder's fields (its @Bind ids) for ButterKnife, which finds binders by name. */
public class ChooseBuyDialog$ViewHolder$$ViewBinder<T extends ChooseBuyDialog.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_price_hint, "field 'tvPriceHint'");
        target.tvPriceHint = finder.castView(view, R.id.tv_price_hint, "field 'tvPriceHint'");
        view = finder.findRequiredView(source, R.id.close, "field 'close'");
        target.close = finder.castView(view, R.id.close, "field 'close'");
        view = finder.findRequiredView(source, R.id.data, "field 'data'");
        target.data = finder.castView(view, R.id.data, "field 'data'");
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok'");
        target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    }

    @Override
    public void unbind(T target) {
        target.tvPrice = null;
        target.tvPriceHint = null;
        target.close = null;
        target.data = null;
        target.tv_ok = null;
    }
}
