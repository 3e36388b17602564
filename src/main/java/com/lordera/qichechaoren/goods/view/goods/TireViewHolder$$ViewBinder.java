/*
 * Copies the views of a tire list row into a TireViewHolder and releases them again. bind looks up
 * each view by its numeric id in source through the ButterKnife Finder, and castView converts it
 * to the type of the holder's field. line is a plain View, so it is assigned without a cast. Every
 * lookup is required, so the row layout must hold all eleven ids; a missing one stops binding with
 * the quoted field description.
 */
package com.lordera.qichechaoren.goods.view.goods;

import android.view.View;

public class TireViewHolder$$ViewBinder<T extends TireViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131756067, "field 'ivImage'");
    target.ivImage = finder.castView(view, 2131756067, "field 'ivImage'");
    view = finder.findRequiredView(source, 2131756068, "field 'tvHotSale'");
    target.tvHotSale = finder.castView(view, 2131756068, "field 'tvHotSale'");
    view = finder.findRequiredView(source, 2131756069, "field 'tvHotRecommend'");
    target.tvHotRecommend = finder.castView(view, 2131756069, "field 'tvHotRecommend'");
    view = finder.findRequiredView(source, 2131756070, "field 'ivPromotion'");
    target.ivPromotion = finder.castView(view, 2131756070, "field 'ivPromotion'");
    view = finder.findRequiredView(source, 2131756071, "field 'tvNoQuality'");
    target.tvNoQuality = finder.castView(view, 2131756071, "field 'tvNoQuality'");
    view = finder.findRequiredView(source, 2131756066, "field 'rlLogo'");
    target.rlLogo = finder.castView(view, 2131756066, "field 'rlLogo'");
    view = finder.findRequiredView(source, 2131755147, "field 'title'");
    target.title = finder.castView(view, 2131755147, "field 'title'");
    view = finder.findRequiredView(source, 2131756037, "field 'llTag'");
    target.llTag = finder.castView(view, 2131756037, "field 'llTag'");
    view = finder.findRequiredView(source, 2131755471, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, 2131755471, "field 'tvPrice'");
    view = finder.findRequiredView(source, 2131755550, "field 'tvBuy'");
    target.tvBuy = finder.castView(view, 2131755550, "field 'tvBuy'");
    view = finder.findRequiredView(source, 2131755095, "field 'line'");
    target.line = view;
  }

  /**
   * Clears the same eleven fields that bind set, so the holder keeps no view references
   * afterwards; setData on an unbound holder would then throw NullPointerException.
   */
  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvHotSale = null;
    target.tvHotRecommend = null;
    target.ivPromotion = null;
    target.tvNoQuality = null;
    target.rlLogo = null;
    target.title = null;
    target.llTag = null;
    target.tvPrice = null;
    target.tvBuy = null;
    target.line = null;
  }
}
