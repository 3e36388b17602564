/*
 * Drives the mixed search-result list, where each item is a plain Object. getViewType maps the
 * item's runtime class, and for a SearchElement also its id, to a view-type number.
 * OnCreateViewHolder maps that number back to a holder, so both switches must change together when
 * a type is added. Holders that react to taps get the shared SearchListView, which carries clicks
 * back out of the list.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.GoodsSort;
import com.lordera.qichechaoren.framework.entity.SearchElement;
import com.lordera.qichechaoren.framework.entity.SearchGoods;
import com.lordera.qichechaoren.framework.entity.SearchGoodsEmpty;
import com.lordera.qichechaoren.framework.entity.SearchMultipleEmpty;
import com.lordera.qichechaoren.framework.entity.SearchRecommendTip;
import com.lordera.qichechaoren.framework.entity.SearchStore;
import com.lordera.qichechaoren.framework.entity.SearchStoreEmpty;
import com.lordera.qichechaoren.guide.search.presenter.SearchListView;

/**
 * 搜索结果.
 */
public class SearchResultAdapter extends RecyclerArrayAdapter<Object> {

    /**
     * Passed to each holder that handles taps. The empty, tip and spacer holders are built without
     * it.
     */
    private SearchListView listener;

    public SearchResultAdapter(Context context, SearchListView listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes 0 to 10 match the values from getViewType. Any other code, including the -1
        // returned for unknown data, falls through to the default spacer holder.
        switch (viewType) {
            case 0:
                return new SearchGoodsViewHolder(parent, listener);
            case 1:
                return new SearchStoreViewHolder(parent, listener);
            case 2:
                // The component-style holders build their own views from the adapter context
                // instead of inflating a layout into parent.
                return new SearchSingleComponentViewHolder(getContext(), listener);
            case 3:
                return new SearchSortViewHolder(getContext(), listener);
            case 4:
                return new SearchKeywordListViewHolder(getContext(), listener);
            case 5:
                return new SearchComponentListViewHolder(getContext(), listener);
            case 6:
                return new SearchMultipleEmptyViewHolder(parent);
            case 7:
                return new SearchGoodsEmptyViewHolder(parent);
            case 8:
                return new SearchStoreEmptyViewHolder(parent);
            case 9:
                return new SearchRecommendTipViewHolder(parent);
            case 10:
                return new SearchEntryViewHolder(getContext(), listener);
            default:
                return new SearchSpaceViewHolder(parent);
        }
    }

    @Override
    public int getViewType(int position) {
        // The instanceof checks run in order and the first match wins, so the empty and tip
        // classes are tested before the general SearchElement branch.
        Object data = getItem(position);
        if (data instanceof SearchGoods) { // 商品
            return 0;
        } else if (data instanceof SearchStore) { // 门店
            return 1;
        } else if (data instanceof SearchMultipleEmpty) {
            return 6;
        } else if (data instanceof SearchGoodsEmpty) {
            return 7;
        } else if (data instanceof SearchStoreEmpty) {
            return 8;
        } else if (data instanceof SearchRecommendTip) {
            return 9;
        } else if (data instanceof SearchElement) { // 广告
            // 推广位类型：1推广轮播图；2推广单图；3推广关键词列表; 4推荐广告位, 需要根据type区分
            int type = ((SearchElement) data).getId();
            switch (type) {
                case 1:
                    return 5;
                case 2:
                    return 2;
                case 3:
                    return 4;
                case 4:
                    return 10;
                default:
                    // Any other id returns -1, which OnCreateViewHolder turns into a spacer row.
                    return -1;
            }
        } else if (data instanceof GoodsSort) {
            return 3;
        } else {
            return -1;
        }
    }

}
