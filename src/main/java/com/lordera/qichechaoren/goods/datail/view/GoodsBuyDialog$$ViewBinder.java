/*
 * Links each view field of a GoodsBuyDialog to its view in the layout, and releases those links
 * when unbind is called.
 */
package com.lordera.qichechaoren.goods.datail.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class GoodsBuyDialog$$ViewBinder<T extends com.lordera.qichechaoren.goods.datail.view.GoodsBuyDialog> implements ViewBinder<T> {
  /**
   * For each field, findRequiredView locates the view by resource id inside source and fails with
   * the quoted field description if the view is absent. castView then converts the view to the
   * field's declared type before assigning it.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131756666, "field 'mTvAppPrice'");
    target.mTvAppPrice = finder.castView(view, 2131756666, "field 'mTvAppPrice'");
    view = finder.findRequiredView(source, 2131756460, "field 'mTvGoodsname'");
    target.mTvGoodsname = finder.castView(view, 2131756460, "field 'mTvGoodsname'");
    view = finder.findRequiredView(source, 2131755626, "field 'mTvStock'");
    target.mTvStock = finder.castView(view, 2131755626, "field 'mTvStock'");
    view = finder.findRequiredView(source, 2131755627, "field 'mInNum'");
    target.mInNum = finder.castView(view, 2131755627, "field 'mInNum'");
    view = finder.findRequiredView(source, 2131755717, "field 'mTvOk'");
    target.mTvOk = finder.castView(view, 2131755717, "field 'mTvOk'");
    view = finder.findRequiredView(source, 2131757258, "field 'mVClose'");
    target.mVClose = finder.castView(view, 2131757258, "field 'mVClose'");
    view = finder.findRequiredView(source, 2131757259, "field 'mIvGoodsPic'");
    target.mIvGoodsPic = finder.castView(view, 2131757259, "field 'mIvGoodsPic'");
    view = finder.findRequiredView(source, 2131755669, "field 'mRoot'");
    target.mRoot = finder.castView(view, 2131755669, "field 'mRoot'");
    // mClose is stored as a plain View with no cast, since the field is declared as View.
    view = finder.findRequiredView(source, 2131756330, "field 'mClose'");
    target.mClose = view;
  }

  /**
   * Nulls every bound field so the dialog object no longer holds references to its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mTvAppPrice = null;
    target.mTvGoodsname = null;
    target.mTvStock = null;
    target.mInNum = null;
    target.mTvOk = null;
    target.mVClose = null;
    target.mIvGoodsPic = null;
    target.mRoot = null;
    target.mClose = null;
  }
}
