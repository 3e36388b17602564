/*
 * Like-button handler that runs the login check before voting and then hands off to
 * VoteLoginCallback with the clicked view. It keeps the adapter, holder and comment from the bind,
 * so the later callbacks can update that card and its model.
 */
package com.lordera.qichechaoren.framework.comment;

import android.view.View;

import com.lordera.qichechaoren.framework.entity.comment.V2CommentBaseViewRO;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;

class VoteClickListener implements View.OnClickListener {
    final GoodCommentAdapter adapter;
    final GoodCommentAdapter.ViewHolder holder;
    final V2CommentBaseViewRO comment;

    VoteClickListener(GoodCommentAdapter adapter, GoodCommentAdapter.ViewHolder holder, V2CommentBaseViewRO comment) {
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(final View v) {
        IAppModule appModule = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");
        appModule.ensureLogin(adapter.context, new VoteLoginCallback(this, v));
    }
}
