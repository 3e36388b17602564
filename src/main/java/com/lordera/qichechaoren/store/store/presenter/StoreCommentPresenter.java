/*
 * Presenter contract for store comments: loads a comment list from a parameter map and context,
 * and answers whether more comments remain.
 */
package com.lordera.qichechaoren.store.store.presenter;

import android.content.Context;

import java.util.Map;

public interface StoreCommentPresenter {
    /**
     * 获取门店评论列表
     * @param params
     * @param context
     */
    void getStoreCommentList(Map<String, Object> params, Context context);

    /**
     * 判断是否还有更多门店评论列表
     * @return
     */
    boolean judgeHasMoreStoreCommentList();

}
