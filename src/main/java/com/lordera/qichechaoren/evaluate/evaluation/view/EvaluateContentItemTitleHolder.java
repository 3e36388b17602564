/*
 * Binds a String item as the header text of a section in the comment list; the header icon keeps
 * what the layout defines.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.evaluate.evaluation.presenter.IEvaluateCommentPresenter;

/**
 * 评论标题
 */
class EvaluateContentItemTitleHolder extends BaseViewHolder<String> {
    private IEvaluateCommentPresenter iEvaluateCommentPresenter;

    private ImageView ivTitle;
    private TextView tvTitle;

    EvaluateContentItemTitleHolder(ViewGroup parent, IEvaluateCommentPresenter iEvaluateCommentPresenter) {
        super(parent, R.layout.evaluate_content_item_title);
        this.iEvaluateCommentPresenter = iEvaluateCommentPresenter;
        ivTitle = $(R.id.evaluate_content_item_title_icon);
        tvTitle = $(R.id.evaluate_content_item_title_text);
    }

    @Override
    public void setData(String data) {
        super.setData(data);
        // There is no null check: a null item reaches setText, and TextView shows that as empty
        // text.
        tvTitle.setText(data);
    }
}
