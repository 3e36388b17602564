/*
 * Chooses a row holder for each item of an Object list. EvaluateOrderCommentsItem entries become
 * order comment rows, which get the presenter for their button. Any other item becomes the no-data
 * placeholder row.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.evaluate.evaluation.presenter.IEvaluatePresenter;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentsItem;

@SuppressWarnings(value = {"unchecked", "deprecation","all"})
class EvaluateCenterAdapter extends RecyclerArrayAdapter<Object> {
    // getViewType only ever returns these two codes. OnCreateViewHolder maps every value other
    // than EMPTY_EVALUATE to the comment row.
    private static final int EMPTY_EVALUATE = 1;
    private static final int EDATA_EVALUATE = 2;
    private IEvaluatePresenter iEvaluatePresenter;

    EvaluateCenterAdapter(Context context, IEvaluatePresenter iEvaluatePresenter) {
        super(context);
        this.iEvaluatePresenter = iEvaluatePresenter;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_EVALUATE) {
            return new EvaluateNoDataHolder(parent);
        }
        return new EvaluateCenterHolder(parent,iEvaluatePresenter);
    }

    @Override
    public int getViewType(int position) {
        // The row type depends on the item's runtime class, so a null item or any other object
        // gets the empty placeholder.
        if (getItem(position) instanceof EvaluateOrderCommentsItem) {
            return EDATA_EVALUATE;
        }
        return EMPTY_EVALUATE;//默认暂无评数据
    }
}
