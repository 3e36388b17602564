/*
 * Binds one SearchStore to a SearchStoreView row in an easyrecyclerview list. Taps on the row go
 * to the presenter passed in at construction, which begins entering the store's detail.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.SearchStore;
import com.lordera.qichechaoren.guide.search.presenter.ISearchResultPresenter;
import com.lordera.qichechaoren.guide.search.widget.SearchStoreView;

/**
 * 商铺ViewHolder
 */
public class StoreViewHolder extends BaseViewHolder<SearchStore> {

    private ISearchResultPresenter mPresenter;

    /**
     * Field initializers run after the super constructor has set itemView, so this cast sees the
     * SearchStoreView created in the constructor.
     */
    private SearchStoreView storeView = (SearchStoreView) itemView;

    public StoreViewHolder(ViewGroup parent, ISearchResultPresenter presenter) {
        super(new SearchStoreView(parent.getContext()));
        this.mPresenter = presenter;
    }

    @Override
    public void setData(final SearchStore store) {
        storeView.setData(store);
        // Each bind replaces the previous listener, so a recycled row opens the store it now
        // shows. A null store is still passed to the view, but tapping it does nothing.
        storeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (store != null) {
                    mPresenter.beginEnterStoreDetail(store);
                }
            }
        });
    }
}
