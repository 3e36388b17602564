package com.lordera.qichechaoren.framework.module.order;

import android.content.Context;
import android.content.Intent;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentsItem;
import com.lordera.qichechaoren.framework.entity.EvaluateSuccess;
import com.lordera.qichechaoren.framework.module.KeyProvider;

/**
 * 订单 Module
 */

public interface OrderModule extends KeyProvider {

    /**
     * Opens the reviews of an order; orderStatus picks the tab (1 to review, 4 reviewed).
     */
    void openEvaluate(Context context, long orderId, int orderStatus);

    /**
     * Opens the detail page of a review.
     */
    void openEvaluateDetail(Context context, long commentId, long orderItemId, int bizType, int orderItemType);

    /**
     * Same as openEvaluateDetail, with the entrance it is opened from.
     */
    void openEvaluateDetailWithEntrance(Context context, long commentId, long orderItemId, int bizType,
            int orderItemType, int entrance);

    /**
     * Same as openEvaluateDetailWithEntrance; showKeyboard opens the reply input at once.
     */
    void openEvaluateDetailWithKeyboard(Context context, long commentId, long orderItemId, int bizType,
            int orderItemType, int entrance, boolean showKeyboard);

    void startEvaluateIntent(Context context, Intent intent);

    void openCommentItem(Context context, EvaluateOrderCommentsItem info, int entrance);

    void openEvaluateSuccess(Context context, EvaluateSuccess success);

    /**
     * Likes a review. The callback is raw, so the caller casts the response itself.
     */
    void voteComment(String requestTag, long commentId, TwlCallback callback);

    /**
     * Opens the review centre.
     */
    void openEvaluateCenter(Context context);
}
