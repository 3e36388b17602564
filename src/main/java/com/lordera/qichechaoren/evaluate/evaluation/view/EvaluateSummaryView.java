package com.lordera.qichechaoren.evaluate.evaluation.view;

import com.lordera.qichechaoren.framework.entity.AdvertiseBean;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentCountRO;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentsItem;

import java.util.List;

/**
 * Contract for the summary screen: comment counts, ads, a page of comments, and per level (order
 * status) a tab, the end of its refresh and its empty state; a loading state and an empty state.
 */
public interface EvaluateSummaryView extends BaseEvaluateView {
    void showCommentCount(EvaluateOrderCommentCountRO evaluateOrderCommentCountRO);

    void showAdvertises(List<AdvertiseBean> resultInfo);

    void showComments(List<EvaluateOrderCommentsItem> data, int level);

    void completeRefresh(int level);

    void addTab(int level);

    void showEmpty(int level);

    void showLoading();

    void hideLoading();

    void hideListLoading();

    void showEmptyView();
}
