/*
 * Splits a mixed Object list into header and content rows: String items become
 * EvaluateContentItemTitleHolder rows and all other items become EvaluateContentItemHolder rows.
 * Both holder types receive the same comment presenter, which content rows use for star changes
 * and star bar registration.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.evaluate.evaluation.presenter.IEvaluateCommentPresenter;

/**
 * 评论列表item adapter
 */
@SuppressWarnings({"deprecation", "unchecked", "rawtypes"})
public class EvaluateContentItemAdapter extends RecyclerArrayAdapter<Object> {

    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CONTENT = 2;
    private IEvaluateCommentPresenter iEvaluateCommentPresenter;

    public EvaluateContentItemAdapter(Context context, IEvaluateCommentPresenter iEvaluateCommentPresenter) {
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
            return new EvaluateContentItemTitleHolder(parent, iEvaluateCommentPresenter);
        }
        return new EvaluateContentItemHolder(parent, iEvaluateCommentPresenter);
    }

    @Override
    public int getViewType(int position) {
        // Any non-String item, including null, gets the content holder. That holder's setData
        // returns early on null.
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
