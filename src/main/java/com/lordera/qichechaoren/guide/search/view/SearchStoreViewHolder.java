/*
 * Renders one store search result in a SearchStoreView created as the item view, and sends a tap
 * on it to SearchListView.openStore.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.SearchStore;
import com.lordera.qichechaoren.guide.search.presenter.SearchListView;
import com.lordera.qichechaoren.guide.search.widget.SearchStoreView;

/**
 * 门店搜索结果列表项
 */
public class SearchStoreViewHolder extends BaseViewHolder<SearchStore> {

    private SearchListView listener;

    /**
     * Field initializers run after super() has stored the new SearchStoreView as itemView, so this
     * cast matches it.
     */
    private SearchStoreView storeView = (SearchStoreView) itemView;

    public SearchStoreViewHolder(ViewGroup parent, SearchListView listener) {
        super(new SearchStoreView(parent.getContext()));
        this.listener = listener;
    }

    @Override
    public void setData(final SearchStore store) {
        storeView.setData(store);
        // A new listener is set on each bind, so a tap always opens the store bound at that
        // moment.
        storeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null store is still passed to the view, but a tap on it does nothing.
                if (store != null) {
                    listener.openStore(store);
                }
            }
        });

    }
}
