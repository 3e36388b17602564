/*
 * Contract the order review page's presenter drives: the order's comment, advertisements, order
 * item rows passed as plain Objects, and a loading state to show and hide.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.entity.AdvertiseBean;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentsItem;

import java.util.List;

/**
 * Description: 评论详情
 */
public interface EvaluateOrderView extends PageHost {
    void showOrderComment(EvaluateOrderCommentsItem evaluateOrderCommentsItem);

    void showAdvertises(List<AdvertiseBean> resultInfo);

    void showLoading();

    void hideLoading();
    
    void showOrderItems(List<Object> dataList);
}
