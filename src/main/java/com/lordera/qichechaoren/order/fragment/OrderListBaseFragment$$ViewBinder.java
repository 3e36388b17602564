/*
 * Attaches the order list fragment to its inflated layout. bind looks up each of five views by
 * resource id in the source and stores it in the matching fragment field. A missing view makes the
 * lookup fail with the quoted field name, and each view is cast to its field's type. unbind sets
 * the same five fields back to null so the fragment keeps no views after teardown.
 */
package com.lordera.qichechaoren.order.fragment;

import android.view.View;

public class OrderListBaseFragment$$ViewBinder<T extends com.lordera.qichechaoren.order.fragment.OrderListBaseFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755290, "field 'mMListView'");
    target.mMListView = finder.castView(view, 2131755290, "field 'mMListView'");
    view = finder.findRequiredView(source, 2131755289, "field 'mMPullRefreshView'");
    target.mMPullRefreshView = finder.castView(view, 2131755289, "field 'mMPullRefreshView'");
    view = finder.findRequiredView(source, 2131755292, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, 2131755292, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, 2131755858, "field 'mTvHome'");
    target.mTvHome = finder.castView(view, 2131755858, "field 'mTvHome'");
    view = finder.findRequiredView(source, 2131755291, "field 'mLlEmpty'");
    target.mLlEmpty = finder.castView(view, 2131755291, "field 'mLlEmpty'");
  }

  @Override public void unbind(T target) {
    target.mMListView = null;
    target.mMPullRefreshView = null;
    target.mTvEmpty = null;
    target.mTvHome = null;
    target.mLlEmpty = null;
  }
}
