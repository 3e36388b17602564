/*
 * Evaluation success screen, adding earned-score display and a go-shopping view to the list
 * contract.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

/**
 * Description: 评价成功View
 */
public interface IEvaluateSuccessView extends IEvaluateView{
    void updateRecyclerViewLayout();

    void showGoShoppingView();

    void showEvaluateSuccessView(String addScore, String needScore, String score);
}
