/*
 * Inflates a recommend-tip row and fills its single text view from the tip's recommend text.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.SearchRecommendTip;

public class RecommendTipViewHolder extends BaseViewHolder<SearchRecommendTip> {
    TextView mTvRecommendTip;

    public RecommendTipViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_recommend_tip);
        mTvRecommendTip = (TextView) itemView.findViewById(R.id.tv_recommendTip);
    }

    @Override
    public void setData(SearchRecommendTip data) {
        // Empty or null text leaves the view untouched, so a recycled row keeps the tip it showed
        // before.
        if (!TextUtils.isEmpty(data.getRecommendText())) {
            mTvRecommendTip.setText(data.getRecommendText());
        }
    }
}
