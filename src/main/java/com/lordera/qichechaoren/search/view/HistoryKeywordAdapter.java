package com.lordera.qichechaoren.search.view;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.entity.Keyword;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/** The searched keywords (history) of the older search pages as tags, each showing its word (written from its callers). */
class HistoryKeywordAdapter extends TagAdapter<Keyword> {
    private final Fragment fragment;

    HistoryKeywordAdapter(Fragment fragment, List<Keyword> keywords) {
        super(keywords);
        this.fragment = fragment;
    }

    @Override
    public View getView(FlowLayout parent, int position, Keyword keyword) {
        TextView tag = (TextView) LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_search_keyword_tag, parent, false);
        tag.setText(keyword.getShowWord());
        return tag;
    }
}
