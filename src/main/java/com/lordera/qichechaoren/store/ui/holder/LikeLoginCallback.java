/*
 * Runs after ensureLogin for a like tap. On result code 0 or 1, and only when the clicked view's
 * tag is "!isHasVote", it marks the button as liked, adds one to the displayed count (e.g. "7"
 * becomes "8"), and copies the vote flag and new count onto the comment. It then sends the vote
 * through the "IEvaluationModule" module. Any exception, such as count text that is not a number,
 * is caught and printed.
 */
package com.lordera.qichechaoren.store.ui.holder;

import android.view.View;

import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.module.order.OrderModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;

/**
 * @Description 点赞登录回调
 **/
class LikeLoginCallback implements LoginManager.LoginListener {
    final CommentLikeClickListener listener;
    final private View v;

    LikeLoginCallback(CommentLikeClickListener commentLikeClickListener,final View v) {
        this.listener = commentLikeClickListener;
        this.v = v;
    }

    @Override
    public void LoginResult(int resultCode) {
        try {
            if(resultCode==0||resultCode==1){
                if (v.getTag().equals("!isHasVote")) {
                    listener.holder.likeButton.setText(R.string.dianzan);
                    listener.holder.likeButton.setTextColor(listener.holder.itemView.getContext().getResources().getColor(R.color.red));
                    listener.holder.likeButton.setTag("isHasVote");
                    // 刷新本地数据
                    long currentLick = Long.parseLong( listener.holder.likeCountView.getText().toString());
                    listener.holder.likeCountView.setText((currentLick + 1)+ "");
                    //放入缓存
                    listener.comment.setHasVote(true);
                    listener.comment.setVoteCount(Long.parseLong(listener.holder.likeCountView.getText().toString()));
                    OrderModule evaluationModule = (OrderModule) ModuleRegistry.getInstance().get("IEvaluationModule");
                    // LikeRequestCallback reads likeCountView in its constructor, after the
                    // increment above, so its event on success carries the new count.
                    evaluationModule.voteComment("Comment", listener.comment.getCommentId(), new LikeRequestCallback(this));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
