/*
 * Declares the calls a detail presenter offers: paging and submitting replies, voting, opening the
 * store, loading arguments and release.
 */
package com.lordera.qichechaoren.evaluate.list;

public interface  EvaluateDetailPresenter2 {

    void loadMoreReplies();

    void setReplyTarget(long userId, String userName);

    void openStore();

    void voteComment();

    void release();

    void loadArguments();

    void showReplyInput();

    void submitReply();

    boolean isFromStore();

}
