package com.lordera.qichechaoren.evaluate.evaluation.view;

import com.lordera.qichechaoren.framework.entity.AdvertiseBean;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentCountRO;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentsItem;

import java.util.List;

/**
 * Contract for the summary screen: comment counts, ads, a page of comments, paging figures (total
 * pages, current page, page size), a loading state and an empty state.
 */
public interface EvaluateSummaryView extends BaseEvaluateView {
    void showCommentCount(EvaluateOrderCommentCountRO evaluateOrderCommentCountRO);

    void showAdvertises(List<AdvertiseBean> resultInfo);

    void showComments(List<EvaluateOrderCommentsItem> data, int i);

    void showTotalPages(int totalPages);

    void showCurrentPage(int currentPage);

    void showPageSize(int pageSize);

    void showLoading();

    void hideLoading();

    void hideListLoading();

    void showEmptyView();
}
