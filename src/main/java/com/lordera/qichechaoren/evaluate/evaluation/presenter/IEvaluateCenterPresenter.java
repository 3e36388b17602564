/*
 * Presenter for the evaluation center. It inherits paging from IEvaluatePresenter and adds
 * lifecycle calls, top ad and pending-count queries, and EvaluateFragment pages stored by
 * position, with a current index tracked.
 */
package com.lordera.qichechaoren.evaluate.evaluation.presenter;

import android.util.SparseArray;

import com.lordera.qichechaoren.evaluate.evaluation.view.EvaluateFragment;

public interface IEvaluateCenterPresenter extends IEvaluatePresenter{
    void onCreate();
    void onDestory();
    void init();
    SparseArray<EvaluateFragment> queryAllFragment();
    /**
     * 查询广告
     */
    void queryCommentTopAd();

    int queryIndicatorSize();

    /**
     * 更新当前角标
     */
    void updateIndex(int pos);

    int getCurrentIndex();

    EvaluateFragment getFragment(int pos);

    /**
     * 查询当前待评价角标
     */
    void queryOrderCommentCount();

    /**
     * 获取当前评价状态
     *
     * @return
     */
    int getCurrentEvaluateStatus();

    void addFragment(int pos, EvaluateFragment fragment);
}
