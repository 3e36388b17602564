/*
 * Contract for the evaluation center screen. Through IEvaluateView it also receives comment list
 * pages and load-more totals. It adds per-tab count indicators, a loading state, initial tab
 * setup, list refreshes, a typed empty layout and ad display.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import com.lordera.qichechaoren.framework.entity.AdvertiseBean;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentCountRO;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentsItem;

import java.util.List;

/**
 * Description: 评价中心view接口
 */
public interface IEvaluateCenterView extends IEvaluateView {

    void updateIndicatorNumber(EvaluateOrderCommentCountRO evaluateCountRO);

    void updateRecyclerViewLayout();

    void showLoadingProgress();

    void dismissLoadingProgress();

    void initFragment(int initialTab);

    void showCommentTabTitleAndNumber(EvaluateOrderCommentCountRO evaluateCountRO);

    void updatEvaluateList(List<EvaluateOrderCommentsItem> evaluateList);

    void showEmptyLayout(int type);

    void showCommentAd(List<AdvertiseBean> advertiseList);
}
