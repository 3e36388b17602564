/*
 * Paging contract shared by the center and success presenters: load the next page, or query a page
 * for a given order comments item.
 */
package com.lordera.qichechaoren.evaluate.evaluation.presenter;

import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentsItem;

public interface IEvaluatePresenter {
    /**
     * 加载下一页
     */
    void loadNextPage();

    void queryPage(EvaluateOrderCommentsItem re);

    void queryPageOrderCommentList();
}
