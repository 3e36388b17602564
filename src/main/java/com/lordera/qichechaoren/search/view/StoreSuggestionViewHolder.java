/*
 * Shows one store suggestion row, with its name, address and distance, as a holder for the
 * easyrecyclerview adapter.
 */
package com.lordera.qichechaoren.search.view;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.search.entity.SuggestionResult;

public class StoreSuggestionViewHolder extends BaseViewHolder<SuggestionResult> {

    @Bind(R.id.tv_text)
    TextView mTvText;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_distance)
    TextView mTvDistance;

    /**
     * Inflates the store suggestion row layout into the parent and binds the three text fields,
     * which stay null until ButterKnife.bind runs.
     */
    public StoreSuggestionViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_search_store_suggestion);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(SuggestionResult suggestionResult) {
        if (suggestionResult != null) {
            if (!TextUtils.isEmpty(suggestionResult.getStoreName())) {
                mTvText.setText(suggestionResult.getStoreName());
            }
            if (!TextUtils.isEmpty(suggestionResult.getAddress())) {
                mTvAddress.setText(suggestionResult.getAddress());
            }
            if (!TextUtils.isEmpty(suggestionResult.getDistance())) {
                mTvDistance.setText(suggestionResult.getDistance());
            }
        }
    }
}
