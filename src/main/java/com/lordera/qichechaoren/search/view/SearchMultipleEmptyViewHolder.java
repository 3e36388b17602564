/*
 * Row holder for SearchMultipleEmpty entries. The constructor inflates view_search_multiple_empty
 * and binds an icon, a sorry line and mNoResultText. a(...) sets only mNoResultText, so the icon
 * and sorry line keep whatever the layout defines.
 */
package com.lordera.qichechaoren.search.view;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.a.a_2;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.search.entity.SearchMultipleEmpty;

public class SearchMultipleEmptyViewHolder extends a_2<SearchMultipleEmpty>{
    @Bind(R.id.no_result_icon)
    ImageView mNoResultIcon;
    @Bind(R.id.sorry)
    TextView mSorry;
    @Bind(R.id.no_result_text)
    TextView mNoResultText;

    public SearchMultipleEmptyViewHolder(ViewGroup parent) {
        super(parent, R.layout.view_search_multiple_empty);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void a(SearchMultipleEmpty data) {
        // The empty text fills sorry_notfound_related_items. Null or empty text skips the update
        // and keeps the previous text.
        if (!TextUtils.isEmpty(data.getEmptyText()))
            mNoResultText.setText(a().getString(R.string.sorry_notfound_related_items, data.getEmptyText()));
    }
}
