/*
 * Shows every component of a search element in an H5 promotion view and sends the clicked
 * component to the presenter to open its promotion. A null element returns early and leaves the
 * view as it was.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.content.Context;
import android.support.annotation.Nullable;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.SearchComponent;
import com.lordera.qichechaoren.framework.entity.SearchElement;
import com.lordera.qichechaoren.guide.search.presenter.ISearchResultPresenter;
import com.lordera.qichechaoren.guide.search.widget.H5PromotionView;

import java.util.List;

public class H5PromotionViewHolder extends BaseViewHolder<SearchElement> {


    ISearchResultPresenter mPresenter;

    H5PromotionView specialElementView;

    public H5PromotionViewHolder(Context context, ISearchResultPresenter presenter) {
        super(new H5PromotionView(context));
        mPresenter = presenter;
        specialElementView = (H5PromotionView) itemView;
    }

    @Override
    public void setData(@Nullable SearchElement data) {
        if (data == null) {
            return;
        }
        // The whole list is passed through unchecked, including when it is null or empty. How that
        // is shown is left to the view.
        List<SearchComponent> components = data.getComponents();
        specialElementView.setData(components);
        specialElementView.setEnterH5PromotionListener(new H5PromotionView.EnterH5PromotionListener() {
            @Override
            public void onClickItem(SearchComponent data) {
                // The component given to the presenter is the one the view reports for the click,
                // not one chosen by this holder.
                mPresenter.beginEnterH5Promotion(data);
            }
        });
    }
}
