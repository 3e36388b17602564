package com.lordera.qichechaoren.evaluate.evaluation.view;

import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateDetail;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateReply;
import com.lordera.qichechaoren.framework.base.mvp.PageHost;

import java.util.List;

/**
 * The order id is set as a long but read back through getOrderId as a String. Replies are
 * delivered through two calls, showReplies and showMoreReplies.
 */
public interface EvaluateDetailPageView extends PageHost {
    void showLoadingView();

    void hideLoadingView();

    String getOrderId();

    void showEmptyView();

    void showNetworkError();

    void setOrderId(long orderId);

    void showDetail(EvaluateDetail evaluateDetail);

    void setCommentId(long commentId);

    void showReplyText(String replyText);

    void showReplies(List<EvaluateReply> evaluateReply);

    void showProgress();

    void hideProgress();

    void showRetry();

    void showPictures(List<String> uploadedUrls);

    void showMoreReplies(List<EvaluateReply> evaluateReply);

    void refreshPage();
}
