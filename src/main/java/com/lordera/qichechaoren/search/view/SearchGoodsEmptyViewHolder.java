/*
 * Row holder for the no-goods-found message. The constructor inflates the goods empty layout and
 * binds mNoResultText, and a(...) formats the entity's empty text into the goods sorry sentence.
 */
package com.lordera.qichechaoren.search.view;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.a.a_2;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.search.entity.SearchGoodsEmpty;

public class SearchGoodsEmptyViewHolder extends a_2<SearchGoodsEmpty> {
    @Bind(R.id.no_result_text)
    TextView mNoResultText;

    public SearchGoodsEmptyViewHolder(ViewGroup parent) {
        super(parent, R.layout.view_search_goods_empty);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void a(SearchGoodsEmpty data) {
        // The empty text is the format argument of sorry_notfound_related_goods. Null or empty
        // text leaves the current text unchanged.
        if (!TextUtils.isEmpty(data.getEmptyText()))
            mNoResultText.setText(a().getString(R.string.sorry_notfound_related_goods, data.getEmptyText()));
    }
}
