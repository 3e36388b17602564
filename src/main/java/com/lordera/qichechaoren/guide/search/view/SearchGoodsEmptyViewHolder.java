/*
 * Shows the no-goods-found row from search_result_goods_empty, with its message built from the
 * no_result_goods format string.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.SearchGoodsEmpty;

/**
 * Search empty view holder.
 */
public class SearchGoodsEmptyViewHolder extends BaseViewHolder<SearchGoodsEmpty> {

    TextView emptyText = (TextView) itemView.findViewById(R.id.noResultText);

    public SearchGoodsEmptyViewHolder(ViewGroup parent) {
        super(parent, R.layout.search_result_goods_empty);
    }

    @Override
    public void setData(SearchGoodsEmpty empty) {
        // Null or empty text leaves the view's current message in place; otherwise the entity's
        // text fills the format argument. The empty parameter itself must not be null.
        if (!TextUtils.isEmpty(empty.getEmptyText())) {
            emptyText.setText(getContext().getString(R.string.no_result_goods, empty.getEmptyText()));
        }
    }

}
