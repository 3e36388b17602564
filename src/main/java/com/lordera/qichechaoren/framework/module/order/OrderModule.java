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

    void openEvaluateWithScore(Context context, long orderId, long orderNo, int score, int orderType);

    /**
     * Takes a source type where the sibling methods take an order type.
     */
    void openEvaluateWithTag(Context context, long orderId, long orderNo, int score, int sourceType, int tagz);

    void openEvaluateWithFlag(Context context, long orderId, long orderNo, int score, int orderType, int pageFlag, boolean b);

    void startEvaluateIntent(Context context, Intent intent);

    void openCommentItem(Context context, EvaluateOrderCommentsItem info, int orderType);

    void openEvaluateSuccess(Context context, EvaluateSuccess success);

    /**
     * The callback is raw, so the caller casts the response itself.
     */
    void fetchEvaluate(String token, long orderNo, TwlCallback callback);

    void openEvaluateList(Context context);
}
