package com.lordera.qichechaoren.evaluate.list;

/**
 * Actions of the detail screen: load, reply, keyboard control and voting on one comment.
 */
public interface  EvaluateDetailPresenter2 {

    void loadDetail();

    void submitReply(long replyId, String content);

    void showReplyDialog();

    void loadReplies();

    void hideKeyboard();

    void showKeyboard();

    void voteComment();

    void cancelVote();

    boolean isVoted();

}
