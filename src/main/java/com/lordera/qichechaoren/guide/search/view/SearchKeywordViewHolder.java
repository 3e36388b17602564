/*
 * Shows one suggestion as plain text in the layout_keyword row; SearchSuggestionAdapter uses it
 * for keyword results and as its fallback.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.SuggestionResult;

/**
 * 搜索联想项.
 */
public class SearchKeywordViewHolder extends BaseViewHolder<SuggestionResult> {

    TextView keywordText = (TextView) itemView.findViewById(R.id.text);

    public SearchKeywordViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_keyword);
    }

    @Override
    public void setData(SuggestionResult result) {
        // Expects a non-null result, because getSuggest is called on it directly.
        keywordText.setText(result.getSuggest());
    }
}
