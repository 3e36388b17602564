/*
 * Extends the base list calls for a tabbed screen: setup and release, loading arguments,
 * advertisements and comment counts, order status and tab state, and EvaluateFragment instances
 * kept in a SparseArray keyed by tab index.
 */
package com.lordera.qichechaoren.evaluate.list;

import android.util.SparseArray;

import com.lordera.qichechaoren.evaluate.evaluation.view.EvaluateFragment;

public interface EvaluateTabPresenter extends EvaluateBasePresenter {

    void register();

    void loadArguments();

    void loadAdvertisements();

    void loadCommentCount();

    int getOrderStatus();

    int getTabCount();

    int getCurrentTab();

    void release();

    EvaluateFragment getFragment(int index);

    void addFragment(int index, EvaluateFragment fragment);

    void selectTab(int index);

    SparseArray<EvaluateFragment> getFragments();

}
