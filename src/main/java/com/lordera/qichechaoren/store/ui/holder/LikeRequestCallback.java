package com.lordera.qichechaoren.store.ui.holder;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;

/**
 * @Description 异步回调
 **/
class LikeRequestCallback implements TwlCallback {
    final private LikeLoginCallback loginCallback;

    LikeRequestCallback(LikeLoginCallback likeLoginCallback) {
        this.loginCallback = likeLoginCallback;
    }

    /**
     * Posts the count as currently shown, read again from the view when the request succeeds.
     */
    @Override
    public void onSuccess(Object o) {
        CommentItemHolder.postCommentEvent(loginCallback.listener.comment, Long.parseLong(loginCallback.listener.holder.likeCountView.getText().toString()));
    }

    /**
     * Failure leaves the local vote flag and count as they were already set.
     */
    @Override
    public void onFailed(Object o) {

    }
}
