/*
 * Row holder that shows a search recommendation tip. The constructor inflates the tip layout and
 * binds mTvRecommendTip, and a(...) writes the entity's recommend text into it.
 */
package com.lordera.qichechaoren.search.view;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.a.a_2;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.search.entity.SearchRecommendTip;

public class RecommendTipViewHolder extends a_2<SearchRecommendTip> {
    @Bind(R.id.tv_recommend_tip)
    TextView mTvRecommendTip;

    public RecommendTipViewHolder(ViewGroup parent) {
        super(parent, R.layout.view_search_recommend_tip);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void a(SearchRecommendTip data) {
        // Null or empty text skips setText, so the view keeps the text it already held.
        if (!TextUtils.isEmpty(data.getRecommendText()))
            mTvRecommendTip.setText(data.getRecommendText());
    }
}
