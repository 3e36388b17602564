/*
 * Lists order comments and fills any other entries with an empty-state row. getViewType gives type
 * 2 only to EvaluateOrderCommentsItem; anything else, including null, gives type 1.
 * OnCreateViewHolder builds the matching holder and gives the presenter to comment rows.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.evaluate.list.EvaluateBasePresenter;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentsItem;

class OrderCommentAdapter extends RecyclerArrayAdapter<Object> {
    private EvaluateBasePresenter commentListener;

    OrderCommentAdapter(Context context, EvaluateBasePresenter listener) {
        super(context);
        this.commentListener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is every item that is not a comment item.
        if (viewType == 1) {
            return new EvaluateEmptyViewHolder(parent);
        }else {
            return new OrderCommentViewHolder(parent, commentListener);
        }
    }

    @Override
    public int getViewType(int position) {
        if (getItem(position) instanceof EvaluateOrderCommentsItem) {
            return 2;
        }
        return 1;
    }
}
