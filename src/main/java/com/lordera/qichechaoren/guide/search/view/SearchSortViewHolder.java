package com.lordera.qichechaoren.guide.search.view;

import android.content.Context;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.GoodsSort;
import com.lordera.qichechaoren.guide.search.presenter.SearchListView;
import com.lordera.qichechaoren.guide.search.widget.SortSelectorView;

/**
 * The sort bar above the goods: picking an order asks for the goods again in that order.
 */
public class SearchSortViewHolder extends BaseViewHolder<GoodsSort> {

    private final SortSelectorView goodsSortView;
    private final SearchListView listener;

    public SearchSortViewHolder(Context context, SearchListView listener) {
        super(new SortSelectorView(context));
        this.listener = listener;
        goodsSortView = (SortSelectorView) itemView;
    }

    @Override
    public void setData(GoodsSort data) {
        goodsSortView.setOnSortChangedListener(new SortSelectorView.SortChangedListener() {
            @Override
            public void onSortChanged(int sortType) {
                listener.setSearchType(sortType);
                listener.showLoading();
            }
        });
    }
}
