/*
 * Connects a goods sort view to the presenter: choosing a sort group asks the presenter to re-sort
 * by that group's position. It also registers a listener with the presenter that unregisters the
 * sort view's selector when the presenter reports the view destroyed.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.content.Context;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.GoodsSort;
import com.lordera.qichechaoren.guide.search.presenter.ISearchResultPresenter;
import com.lordera.qichechaoren.guide.search.presenter.SearchResultPresenter;
import com.lordera.qichechaoren.guide.search.widget.GoodsSortView;

public class GoodsSortViewHolder extends BaseViewHolder<GoodsSort> {


    private ISearchResultPresenter mPresenter;

    private GoodsSortView goodsSortView;

    public GoodsSortViewHolder(Context context, ISearchResultPresenter presenter) {
        super(new GoodsSortView(context));
        mPresenter = presenter;

        goodsSortView = (GoodsSortView) itemView;
    }

    @Override
    public void setData(GoodsSort data) {


        goodsSortView.setOnSortChangedListener(new GoodsSortView.OnSortChangedListener() {
            @Override
            public void onSortChanged(int groupPosition) {
                mPresenter.beginResort(groupPosition);
            }
        });

        // Hooking into the presenter's destroy event lets the selector be unregistered when the
        // screen goes away.
        mPresenter.onViewDestroyListener(new SearchResultPresenter.IViewDestroyListener() {
            @Override
            public void onViewDestroy() {
                // Both the view and its selector are checked, since the selector may not exist
                // when the destroy event arrives.
                if (goodsSortView != null && goodsSortView.getSelectorView() != null) {
                    goodsSortView.getSelectorView().unregister();
                }
            }
        });

    }
}
