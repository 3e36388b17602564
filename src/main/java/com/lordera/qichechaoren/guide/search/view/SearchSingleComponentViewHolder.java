/*
 * Shows one promotion component in a SearchComponentView that is the item view. The component is
 * the first one of the bound SearchElement, and a tap on the view is sent to
 * SearchListView.openComponent.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.content.Context;
import android.view.View;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.SearchComponent;
import com.lordera.qichechaoren.framework.entity.SearchElement;
import com.lordera.qichechaoren.guide.search.presenter.SearchListView;
import com.lordera.qichechaoren.guide.search.widget.SearchComponentView;

/**
 * 搜索结果项中的推广组件.
 */
public class SearchSingleComponentViewHolder extends BaseViewHolder<SearchElement> {

    SearchComponentView componentView = (SearchComponentView) itemView;
    SearchListView listener;

    public SearchSingleComponentViewHolder(Context context, SearchListView listener) {
        super(new SearchComponentView(context));
        this.listener = listener;
    }

    @Override
    public void setData(SearchElement element) {
        // Returns early for a null element or a null or empty component list. Otherwise only index
        // 0 is shown, and any further components are ignored.
        if (element == null || element.getComponents() == null || element.getComponents().isEmpty()) {
            return;
        }
        final SearchComponent component = element.getComponents().get(0);
        componentView.setData(component);
        componentView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The view is disabled only while openComponent runs, because it is re-enabled as
                // soon as that call returns within the same click.
                componentView.setEnabled(false);
                listener.openComponent(component);
                componentView.setEnabled(true);
            }

        });

    }
}
