package com.lordera.qichechaoren.evaluate.evaluation.view;

import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentsItem;

import java.util.List;

/**
 * Contract for the comment screen: a header, comment rows, a count, and loading and error states.
 */
public interface EvaluateCommentView extends BaseEvaluateView {
    void showCommentHeader(String avatar, String userName, String comment);

    void showComments(List<EvaluateOrderCommentsItem> data, int i);

    void showCommentCount(int commentCount);

    void showLoading();

    void showError();
}
