/*
 * Shows the no-store-found row from search_result_store_empty, with its message built from the
 * no_result_store format string.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.SearchStoreEmpty;

/**
 * Search empty view holder.
 */
public class SearchStoreEmptyViewHolder extends BaseViewHolder<SearchStoreEmpty> {

    TextView emptyText = (TextView) itemView.findViewById(R.id.noResultText);

    public SearchStoreEmptyViewHolder(ViewGroup parent) {
        super(parent, R.layout.search_result_store_empty);
    }

    @Override
    public void setData(SearchStoreEmpty empty) {
        // Null or empty text keeps the view's current message; otherwise the entity's text fills
        // the format argument. The empty parameter must not be null.
        if (!TextUtils.isEmpty(empty.getEmptyText())) {
            emptyText.setText(getContext().getString(R.string.no_result_store, empty.getEmptyText()));
        }
    }

}
