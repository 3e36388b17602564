/*
 * Shows a suggestion as a single line of text, taken from the result's suggest value.
 */
package com.lordera.qichechaoren.search.view;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.search.entity.SuggestionResult;

public class StringSuggestionViewHolder extends BaseViewHolder<SuggestionResult> {

    @Bind(R.id.text)
    TextView mText;

    public StringSuggestionViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_search_suggestion);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(SuggestionResult data) {
        mText.setText(data.getSuggest());
    }
}
