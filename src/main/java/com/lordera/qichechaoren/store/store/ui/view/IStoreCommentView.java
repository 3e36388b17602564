/*
 * Callbacks for a store comment screen: it receives a loaded comment list and is told when
 * refreshing has finished.
 */
package com.lordera.qichechaoren.store.store.ui.view;

import com.lordera.qichechaoren.framework.entity.comment.V2CommentBaseViewRO;

import java.util.List;

/**
 * 商铺评论
 */
public interface IStoreCommentView {
    void getStoreCommentListSuccess(List<V2CommentBaseViewRO> commentBaseViewRO);

    void refreshComplete();
}
