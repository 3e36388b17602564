/*
 * Click listener for a comment's like button: it asks the app module to ensure login and passes
 * the clicked view to LikeLoginCallback. LikeLoginCallback then reads this listener's holder and
 * comment fields to update the row and send the vote.
 */
package com.lordera.qichechaoren.store.ui.holder;

import android.view.View;

import com.lordera.qichechaoren.framework.entity.comment.V2CommentBaseViewRO;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;

/**
 * @Description item点赞监听
 **/
class CommentLikeClickListener implements View.OnClickListener {
    final CommentItemHolder holder;
    final V2CommentBaseViewRO comment;

    CommentLikeClickListener(CommentItemHolder commentItemHolder,final V2CommentBaseViewRO v2CommentBaseViewRO) {
        this.holder = commentItemHolder;
        this.comment = v2CommentBaseViewRO;
    }

    @Override
    public void onClick(View v) {
        IAppModule module = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");
        module.ensureLogin(holder.itemView.getContext(), new LikeLoginCallback(this,v));

    }
}
