/*
 * Connects the five views of the select-item dialog layout to a SelectItemDialog$ViewHolder and
 * releases them again. bind looks up each id with Butter Knife's findRequiredView and casts the
 * result to the field's type. unbind nulls the same five fields.
 */
package com.lordera.qichechaoren.store.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class SelectItemDialog$ViewHolder$$ViewBinder<T extends SelectItemDialog$ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent, so a
    // layout lacking any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_hint, "field 'tvPriceHint'");
    target.tvPriceHint = finder.castView(view, R.id.tv_price_hint, "field 'tvPriceHint'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'close'");
    target.close = finder.castView(view, R.id.iv_close, "field 'close'");
    view = finder.findRequiredView(source, R.id.RV_data, "field 'data'");
    target.data = finder.castView(view, R.id.RV_data, "field 'data'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
  }

  @Override public void unbind(T target) {
    target.tvPrice = null;
    target.tvPriceHint = null;
    target.close = null;
    target.data = null;
    target.tv_ok = null;
  }
}
