/*
 * Adapter for the suggestion list. getViewType returns 1 for store suggestions and 0 otherwise,
 * and OnCreateViewHolder turns 1 into a store row and every other code into a keyword row.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.SuggestionResult;

/**
 * 搜索联想列表适配.
 */
public class SearchSuggestionAdapter extends RecyclerArrayAdapter<SuggestionResult> {

    public SearchSuggestionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new SearchKeywordViewHolder(parent);
            case 1:
                return new SearchStoreSuggestionViewHolder(parent);
            default:
                return new SearchKeywordViewHolder(parent);
        }
    }

    @Override
    public int getViewType(int position) {
        SuggestionResult result = getItem(position);
        // Each item must be non-null, because isStoreSuggestion is called on it directly.
        if (result.isStoreSuggestion()) {
            return 1;
        }
        return 0;
    }

}
