/*
 * Binds the four views that MessageCenterActivity marks with @Bind. ButterKnife.bind calls bind,
 * which looks up each id under the given source and casts the view into the matching field of the
 * target. ButterKnife.unbind calls unbind, which clears the same four fields.
 */
package com.lordera.qichechaoren.message.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class MessageCenterActivity$$ViewBinder<T extends com.lordera.qichechaoren.message.activity.MessageCenterActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails when the id is not under the source. The quoted field name is
        // used in that error message, so the layout must contain all four ids.
        view = finder.findRequiredView(source, R.id.rv_recyclerview, "field 'mEasyRecyclerView'");
        target.mEasyRecyclerView = finder.castView(view, R.id.rv_recyclerview, "field 'mEasyRecyclerView'");
        view = finder.findRequiredView(source, R.id.ptr_layout, "field 'mPtrClassicFrameLayout'");
        target.mPtrClassicFrameLayout = finder.castView(view, R.id.ptr_layout, "field 'mPtrClassicFrameLayout'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'mLlEmpty'");
        target.mLlEmpty = finder.castView(view, R.id.ll_empty, "field 'mLlEmpty'");
        view = finder.findRequiredView(source, R.id.ll_message_layout, "field 'll_message_layout'");
        target.ll_message_layout = finder.castView(view, R.id.ll_message_layout, "field 'll_message_layout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields after ButterKnife.unbind in onDestroy means the activity no longer
        // holds references to its views.
        target.mEasyRecyclerView = null;
        target.mPtrClassicFrameLayout = null;
        target.mLlEmpty = null;
        target.ll_message_layout = null;
    }
}
