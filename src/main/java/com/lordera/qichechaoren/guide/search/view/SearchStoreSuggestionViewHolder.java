/*
 * Shows a store suggestion as three texts in layout_store_suggestion: name, address and distance.
 * SearchSuggestionAdapter picks it for results whose isStoreSuggestion is true.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.SuggestionResult;

/**
 * 搜索联想项.
 */
public class SearchStoreSuggestionViewHolder extends BaseViewHolder<SuggestionResult> {

    TextView storeNameText = (TextView) itemView.findViewById(R.id.tv_text);
    TextView addressText = (TextView) itemView.findViewById(R.id.tv_address);
    TextView distanceText = (TextView) itemView.findViewById(R.id.tv_distance);

    public SearchStoreSuggestionViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_store_suggestion);
    }

    @Override
    public void setData(SuggestionResult result) {
        // A null result returns early and changes nothing.
        if (result == null) {
            return;
        }
        // Each field is written only when non-empty. A null or empty field keeps the text its view
        // already holds.
        if (!TextUtils.isEmpty(result.getStoreName())) {
            storeNameText.setText(result.getStoreName());
        }
        if (!TextUtils.isEmpty(result.getAddress())) {
            addressText.setText(result.getAddress());
        }
        if (!TextUtils.isEmpty(result.getDistance())) {
            distanceText.setText(result.getDistance());
        }
    }

}
