/*
 * Row holder for a GoodsSuggestion item that inflates item_goods_suggestion and binds its text
 * view.
 */
package com.lordera.qichechaoren.search.view;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.GoodsSuggestion;

public class GoodsSuggestionViewHolder extends BaseViewHolder<GoodsSuggestion> {
    @Bind(R.id.text)
    TextView mText;

    public GoodsSuggestionViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_goods_suggestion);
        // Binding must follow super, which inflates itemView; the lookup runs against that view.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(GoodsSuggestion data) {
    }
}
