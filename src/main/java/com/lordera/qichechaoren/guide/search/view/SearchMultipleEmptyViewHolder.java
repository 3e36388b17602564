/*
 * Shows the empty row for a mixed search from search_result_multiple_empty, with its message built
 * from the no_result_multiple format string. Only the message text is changed on bind.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.SearchMultipleEmpty;

/**
 * Search empty view holder.
 */
public class SearchMultipleEmptyViewHolder extends BaseViewHolder<SearchMultipleEmpty> {

    ImageView emptyIcon = (ImageView) itemView.findViewById(R.id.noResultIcon);
    TextView sorryTitle = (TextView) itemView.findViewById(R.id.sorry);
    TextView emptyText = (TextView) itemView.findViewById(R.id.noResultText);

    public SearchMultipleEmptyViewHolder(ViewGroup parent) {
        super(parent, R.layout.search_result_multiple_empty);
    }

    @Override
    public void setData(SearchMultipleEmpty empty) {
        // When the entity's text is null or empty, the message keeps whatever it already shows;
        // otherwise the text fills the format argument. The empty parameter must not be null.
        if (!TextUtils.isEmpty(empty.getEmptyText())) {
            emptyText.setText(getContext().getString(R.string.no_result_multiple, empty.getEmptyText()));
        }
    }

}
