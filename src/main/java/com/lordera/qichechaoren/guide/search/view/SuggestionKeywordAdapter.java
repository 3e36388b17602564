/*
 * Adapter for the search suggestion list, which mixes two kinds of row. getViewType asks each item
 * isStoreSuggestion, and OnCreateViewHolder turns the resulting type constant into a store holder
 * or a text holder.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.SuggestionResult;

/**
 * 搜索联想词适配器
 */
public class SuggestionKeywordAdapter extends RecyclerArrayAdapter<SuggestionResult> {

    public static final int TYPE_STRING = 0;
    public static final int TYPE_STORE = 1;

    public SuggestionKeywordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // The item at this position is dereferenced directly, so the list must not hold null
        // entries.
        if (getItem(position).isStoreSuggestion()) {
            return TYPE_STORE;
        }
        return TYPE_STRING;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_STRING:
                return new StringSuggestionViewHolder(parent);
            case TYPE_STORE:
                return new StoreSuggestionViewHolder(parent);
            // Unknown view types fall back to the text row, so an unhandled type still renders as
            // plain text.
            default:
                return new StringSuggestionViewHolder(parent);
        }
    }
}
