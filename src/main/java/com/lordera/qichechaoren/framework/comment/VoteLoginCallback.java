/*
 * Runs after the login check of a like tap. When login succeeded and the button is not yet voted,
 * it updates the card and comment model at once, then sends the vote request. The request result
 * goes to VoteResultCallback, which reads the updated count back from the holder.
 */
package com.lordera.qichechaoren.framework.comment;

import android.view.View;

import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.module.order.OrderModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;

class VoteLoginCallback implements LoginManager.LoginListener {
    final VoteClickListener voteClickListener;
    final View view;

    VoteLoginCallback(VoteClickListener voteClickListener, View view) {
        this.voteClickListener = voteClickListener;
        this.view = view;
    }

    @Override
    public void LoginResult(int loginType) {
        try {
            // Login results 0 and 1 count as logged in. Because the tag is flipped to isHasVote
            // below, a second tap sends nothing.
            if ((loginType == 0 || loginType == 1)
                && view.getTag().equals("!isHasVote")) {
                voteClickListener.holder.likeButton.setText(R.string.dianzan);
                voteClickListener.holder.likeButton.setTextColor(
                        voteClickListener.adapter.context.getResources().getColor(R.color.red));
                voteClickListener.holder.likeButton.setTag("isHasVote");
                // The new count is the displayed number plus one, e.g. "7" becomes "8", and that
                // text is then parsed again into the model's vote count.
                voteClickListener.holder.likeCountText.setText(""
                        + (Long.valueOf(voteClickListener.holder.likeCountText.getText().toString()) + 1));
                voteClickListener.comment.setHasVote(true);
                voteClickListener.comment.setVoteCount(Long.valueOf(voteClickListener.holder.likeCountText.getText().toString()));
                OrderModule module = (OrderModule) ModuleRegistry.getInstance().
                        get("IEvaluationModule");
                module.voteComment("Comment", voteClickListener.comment.getCommentId(),
                        new VoteResultCallback(this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
