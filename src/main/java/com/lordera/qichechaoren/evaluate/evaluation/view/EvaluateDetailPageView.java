package com.lordera.qichechaoren.evaluate.evaluation.view;

import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateDetail;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateReply;
import com.lordera.qichechaoren.framework.base.mvp.PageHost;

import java.util.List;

/**
 * The review detail page as its presenter drives it: the review, its pictures and merchant replies,
 * the reply list and count, the reply input and keyboard, likes and the loading state.
 */
public interface EvaluateDetailPageView extends PageHost {
    void showLoading();

    void hideLoading();

    void showEvaluateDetail(EvaluateDetail evaluateDetail);

    void showCommentImages(List<String> images);

    void showOfficialReplies(List<EvaluateReply> replies);

    void showReplies(List<EvaluateReply> replies);

    void setReplyTotal(long total);

    void showVoteCount(long voteCount);

    void stopLoadMore();

    void refreshHeaderView();

    void refreshBottomView();

    void setReplyHint(String hint);

    void showKeyboard();

    void hideKeyboard();

    String getInputText();

    void clearInput();
}
