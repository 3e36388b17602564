/*
 * Binds MessageListActivity's EasyRecyclerView and group layout by id in bind, failing if either
 * id is missing from the source. unbind clears both fields again when ButterKnife.unbind is called
 * in onDestroy.
 */
package com.lordera.qichechaoren.message.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class MessageListActivity$$ViewBinder<T extends com.lordera.qichechaoren.message.activity.MessageListActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.rv_recyclerview, "field 'mEasyRecyclerView'");
        target.mEasyRecyclerView = finder.castView(view, R.id.rv_recyclerview, "field 'mEasyRecyclerView'");
        view = finder.findRequiredView(source, R.id.ll_message_group_layout, "field 'll_message_group_layout'");
        target.ll_message_group_layout = finder.castView(view, R.id.ll_message_group_layout, "field 'll_message_group_layout'");
    }

    @Override
    public void unbind(T target) {
        target.mEasyRecyclerView = null;
        target.ll_message_group_layout = null;
    }
}
