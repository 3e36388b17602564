/*
 * Wires the activity's five annotated view fields to views found in a source: each is looked up as
 * required, so a missing view stops the bind rather than leaving a null, and is cast to its
 * field's type; unbind nulls the same five fields.
 */
package com.lordera.qichechaoren.order.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class OrderSubmitCommentActivity$$ViewBinder<T extends com.lordera.qichechaoren.order.activity.OrderSubmitCommentActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755806, "field 'btn_submit_comment'");
    target.btn_submit_comment = finder.castView(view, 2131755806, "field 'btn_submit_comment'");
    view = finder.findRequiredView(source, 2131755802, "field 'll_comment_list'");
    target.ll_comment_list = finder.castView(view, 2131755802, "field 'll_comment_list'");
    view = finder.findRequiredView(source, 2131755801, "field 'll_nodate'");
    target.ll_nodate = finder.castView(view, 2131755801, "field 'll_nodate'");
    // mLayoutMsgTip is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, 2131755803, "field 'mLayoutMsgTip'");
    target.mLayoutMsgTip = view;
    view = finder.findRequiredView(source, 2131755804, "field 'mTvMsgTip'");
    target.mTvMsgTip = finder.castView(view, 2131755804, "field 'mTvMsgTip'");
  }

  /**
   * Runs on teardown so the activity holds no view references after its views go away.
   */
  @Override public void unbind(T target) {
    target.btn_submit_comment = null;
    target.ll_comment_list = null;
    target.ll_nodate = null;
    target.mLayoutMsgTip = null;
    target.mTvMsgTip = null;
  }
}
