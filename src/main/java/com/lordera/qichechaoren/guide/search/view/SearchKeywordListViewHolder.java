package com.lordera.qichechaoren.guide.search.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.SearchComponent;
import com.lordera.qichechaoren.framework.entity.SearchElement;
import com.lordera.qichechaoren.guide.search.presenter.SearchListView;

/**
 * A promoted keyword list in the results: one row per component, opening it when tapped.
 */
public class SearchKeywordListViewHolder extends BaseViewHolder<SearchElement> {

    private final LinearLayout list;
    private final SearchListView listener;

    public SearchKeywordListViewHolder(Context context, SearchListView listener) {
        super(new LinearLayout(context));
        this.listener = listener;
        list = (LinearLayout) itemView;
        list.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void setData(SearchElement element) {
        list.removeAllViews();
        if (element == null || element.getComponents() == null) {
            return;
        }
        for (final SearchComponent component : element.getComponents()) {
            TextView row = new TextView(getContext());
            row.setText(component.getTitle());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.openComponent(component);
                }
            });
            list.addView(row);
        }
    }
}
