/*
 * List row that binds a String to the single title text view of its heading layout; nothing else
 * is drawn, and each bind overwrites the previous text.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.evaluate.list.EvaluateStarListener;

class EvaluateTitleViewHolder extends BaseViewHolder<String> {
    private TextView titleText;

    EvaluateTitleViewHolder(ViewGroup parent, EvaluateStarListener evaluateStarListener) {
        super(parent, R.layout.evaluate_detail_item_title);
        titleText = $(R.id.evaluate_detail_item_title_text);
    }

    @Override
    public void setData(String s) {
        super.setData(s);
        titleText.setText(s);
    }
}
