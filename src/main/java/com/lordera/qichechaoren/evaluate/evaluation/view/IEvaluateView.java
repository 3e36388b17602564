/*
 * Package-private base contract for the center and success views: show a requested page of
 * comments and report a load-more total.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import com.lordera.qichechaoren.framework.base.mvp.IView;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentsItem;

import java.util.List;

/**
 * Description: 评价view接口
 */
interface IEvaluateView extends IView{
    /**
     * 显示评论列表
     */
    void showCommentList(List<EvaluateOrderCommentsItem> evaluateOrderCommentsList, int requestPage);

    void loadMoreSuccess(int totalCount);
}
