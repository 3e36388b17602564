/*
 * Renders one goods search result in a SearchGoodsView created as the item view, and sends a tap
 * on it to SearchListView.openGoods.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.SearchGoods;
import com.lordera.qichechaoren.guide.search.presenter.SearchListView;
import com.lordera.qichechaoren.guide.search.widget.SearchGoodsView;

/**
 * 商品搜索结果VieHolder.
 */
public class SearchGoodsViewHolder extends BaseViewHolder<SearchGoods> {

    private SearchListView listener;

    /**
     * Field initializers run after super() has stored the new SearchGoodsView as itemView, so this
     * cast matches it.
     */
    private SearchGoodsView goodsView = (SearchGoodsView) itemView;

    public SearchGoodsViewHolder(ViewGroup parent, SearchListView listener) {
        super(new SearchGoodsView(parent.getContext()));
        this.listener = listener;
    }

    @Override
    public void setData(final SearchGoods goods) {
        goodsView.setData(goods);
        // A fresh listener is set on each bind, so a tap always opens the goods bound at that
        // moment rather than one from an earlier position.
        goodsView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // A null goods is still handed to the view, but a tap on it does nothing.
                if (goods != null) {
                    listener.openGoods(goods);
                }
            }
        });

    }
}
