/*
 * Declares presenter calls shared by evaluation lists: first load, next page, and opening one
 * order comment item.
 */
package com.lordera.qichechaoren.evaluate.list;

import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentsItem;

public interface  EvaluateBasePresenter {

    void loadComments();

    void loadMore();

    void openComment(EvaluateOrderCommentsItem evaluateOrderCommentsItem);


}
