/*
 * Callback a list uses to ask its host for the next page.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

interface RefreshListener {
    /**
     * 加载更多
     */
    void loadMore();
}
