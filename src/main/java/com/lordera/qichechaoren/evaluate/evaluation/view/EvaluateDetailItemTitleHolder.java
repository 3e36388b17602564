/*
 * Shows one category title row in the evaluation detail list. The constructor inflates the title
 * layout into the parent and looks up the text view once, so each bind only has to write the
 * string into it.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.evaluate.evaluation.presenter.IEvaluateCommentPresenter;

/**
 * Description: 评价类目标题
 */
class EvaluateDetailItemTitleHolder extends BaseViewHolder<String> {
    private TextView tvTitle;
    private IEvaluateCommentPresenter iEvaluateCommentPresenter;

    EvaluateDetailItemTitleHolder(ViewGroup parent, IEvaluateCommentPresenter iEvaluateCommentPresenter) {
        super(parent, R.layout.evaluate_detail_item_title);
        this.iEvaluateCommentPresenter = iEvaluateCommentPresenter;
        tvTitle = (TextView) $(R.id.evaluate_detail_item_title_text);
    }

    @Override
    public void setData(String data) {
        super.setData(data);
        tvTitle.setText(data);
    }
}
