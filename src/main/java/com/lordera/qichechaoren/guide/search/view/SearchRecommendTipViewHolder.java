/*
 * Shows a recommendation tip row by placing the entity's recommend text into item_recommend_tip
 * as-is, without any format string.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.SearchRecommendTip;

/**
 * 无结果推广.
 */
public class SearchRecommendTipViewHolder extends BaseViewHolder<SearchRecommendTip> {

    TextView tipText = (TextView) itemView.findViewById(R.id.tv_recommendTip);

    public SearchRecommendTipViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_recommend_tip);
    }

    @Override
    public void setData(SearchRecommendTip empty) {
        // Text is set only when non-empty, so null or empty text keeps the view's current text.
        // The entity must not be null.
        if (!TextUtils.isEmpty(empty.getRecommendText())) {
            tipText.setText(empty.getRecommendText());
        }
    }

}
