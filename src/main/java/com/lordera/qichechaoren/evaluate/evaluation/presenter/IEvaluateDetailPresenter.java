/*
 * Presenter for an evaluation detail screen: paged loading, voting, saving content by comment id,
 * uploading, store navigation and a destroy call.
 */
package com.lordera.qichechaoren.evaluate.evaluation.presenter;

public interface IEvaluateDetailPresenter {

    /**
     * 初始化参数
     */
    void initExtra();

    void queryInputMethod();

    void loadNextPage();

    void toStoreDetail();

    boolean isStoreDetail();

    void evaluateVote();

    void saveCurrentComment(long commentId, String content);

    void uploadEvaluateData();

    void onDestory();
}
