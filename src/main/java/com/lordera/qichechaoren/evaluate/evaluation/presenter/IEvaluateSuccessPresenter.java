/*
 * Adds an extras initializer to the paging contract inherited from IEvaluatePresenter.
 */
package com.lordera.qichechaoren.evaluate.evaluation.presenter;

public interface IEvaluateSuccessPresenter extends IEvaluatePresenter{

    void initExtra();

}
