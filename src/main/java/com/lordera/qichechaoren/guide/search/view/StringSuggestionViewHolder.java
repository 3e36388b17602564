/*
 * Shows a plain-text suggestion row: the keyword layout is inflated once per holder, and each bind
 * puts the suggestion string into its single TextView.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.SuggestionResult;

public class StringSuggestionViewHolder extends BaseViewHolder<SuggestionResult> {

    TextView mText;

    public StringSuggestionViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_keyword);
        mText = (TextView) itemView.findViewById(R.id.text);
    }

    @Override
    public void setData(SuggestionResult data) {
        // data must be non-null here, since it is read directly.
        mText.setText(data.getSuggest());
    }
}
