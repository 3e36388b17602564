/*
 * After a successful vote request, posts the vote through GoodCommentAdapter.reportVote, taking
 * the count from the holder's like number that VoteLoginCallback already incremented.
 */
package com.lordera.qichechaoren.framework.comment;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;

class VoteResultCallback implements TwlCallback {
    final VoteLoginCallback voteLoginCallback;

    VoteResultCallback(VoteLoginCallback voteLoginCallback) {
        this.voteLoginCallback = voteLoginCallback;
    }

    @Override
    public void onSuccess(Object obj) {
        GoodCommentAdapter.reportVote(voteLoginCallback.voteClickListener.comment,
                                      Long.valueOf(voteLoginCallback.voteClickListener.holder.likeCountText
                                                           .getText().toString()));
    }

    @Override
    public void onFailed(Object obj) {

    }

}
