/*
 * Links a GoodsRedbagDialog's RecyclerView and OK button to their views by id, and clears both
 * fields on unbind.
 */
package com.lordera.qichechaoren.goods.datail.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class GoodsRedbagDialog$$ViewBinder<T extends com.lordera.qichechaoren.goods.datail.view.GoodsRedbagDialog> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755275, "field 'mRvData'");
    target.mRvData = finder.castView(view, 2131755275, "field 'mRvData'");
    view = finder.findRequiredView(source, 2131755717, "field 'mTvOk'");
    target.mTvOk = finder.castView(view, 2131755717, "field 'mTvOk'");
  }

  @Override public void unbind(T target) {
    target.mRvData = null;
    target.mTvOk = null;
  }
}
