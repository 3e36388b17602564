package com.lordera.qichechaoren.store.ui.holder;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;

/**
 * @Description 异步回调
 **/
class LikeRequestCallback implements TwlCallback {
    final private LikeLoginCallback loginCallback;
    final private long likeCount;

    LikeRequestCallback(LikeLoginCallback likeLoginCallback) {
        this.loginCallback = likeLoginCallback;
        this.likeCount = Long.parseLong(likeLoginCallback.listener.holder.likeCountView.getText().toString());
    }

    /**
     * Posts the count as shown when the request was made, read from the view at that time.
     */
    @Override
    public void onSuccess(Object o) {
        CommentItemHolder.postCommentEvent(loginCallback.listener.comment, likeCount);
    }

    /**
     * Failure leaves the local vote flag and count as they were already set.
     */
    @Override
    public void onFailed(Object o) {

    }
}
