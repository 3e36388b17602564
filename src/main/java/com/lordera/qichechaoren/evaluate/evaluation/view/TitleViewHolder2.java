/*
 * Shows a String item as a section title in the content list.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.evaluate.list.EvaluateStarListener;

/**
 * EvaluateContentAdapter routes every String position here as view type 1.
 */
class TitleViewHolder2 extends BaseViewHolder<String> {
    private TextView titleView;

    TitleViewHolder2(ViewGroup parent, EvaluateStarListener listener) {
        super(parent, R.layout.evaluate_content_item_title);
        ImageView iconView = $(R.id.evaluate_content_item_title_icon);
        titleView = $(R.id.evaluate_content_item_title_text);
    }

    @Override
    public void setData(String data) {
        super.setData(data);
        titleView.setText(data);
    }
}
