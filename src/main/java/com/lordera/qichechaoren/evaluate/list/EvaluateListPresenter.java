/*
 * Adds to the base list calls one call for loading success information.
 */
package com.lordera.qichechaoren.evaluate.list;

public interface EvaluateListPresenter extends EvaluateBasePresenter{

    void loadSuccessInfo();
}
