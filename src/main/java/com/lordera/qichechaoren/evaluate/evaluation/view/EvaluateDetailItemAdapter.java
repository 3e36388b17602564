/*
 * Splits a mixed Object list into header and content rows for the evaluation detail screen. String
 * items become EvaluateDetailItemTitleHolder rows and all other items become
 * EvaluateDetailItemContentHolder rows. Both holder types receive the same comment presenter.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.evaluate.evaluation.presenter.IEvaluateCommentPresenter;

/**
 * 评价详情 adapter
 */
@SuppressWarnings({"unchecked", "deprecation","rawtypes"})
public class EvaluateDetailItemAdapter extends RecyclerArrayAdapter<Object> {

    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CONTENT = 2;
    private IEvaluateCommentPresenter iEvaluateCommentPresenter;

    public EvaluateDetailItemAdapter(Context context, IEvaluateCommentPresenter iEvaluateCommentPresenter) {
        super(context);
        this.iEvaluateCommentPresenter = iEvaluateCommentPresenter;
    }

    // Only delegates to the superclass and adds no behaviour of its own.
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            return new EvaluateDetailItemTitleHolder(parent, iEvaluateCommentPresenter);
        }
        return new EvaluateDetailItemContentHolder(parent, iEvaluateCommentPresenter);
    }

    @Override
    public int getViewType(int position) {
        // Any non-String item, including null, gets the content holder.
        if (getItem(position) instanceof String) {
            return TYPE_TITLE;
        }
        return TYPE_CONTENT;
    }

    // Returns the superclass count unchanged.
    @Override
    public int getCount() {
        return super.getCount();
    }
}
