package com.lordera.qichechaoren.evaluate.evaluation.view;

import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentsItem;

import java.util.List;

/**
 * Contract for the review success page: the reward/coupon state, the list of other items still to
 * review (or the empty "go shopping" view) and the end of its loading.
 */
public interface EvaluateCommentView extends BaseEvaluateView {
    void showCouponState(String pointCount, String couponNames, String couponNote);

    void showComments(List<EvaluateOrderCommentsItem> data, int level);

    void completeRefresh(int level);

    void showEmptyView();

    void hideLoading();

    void waitForLayout();
}
