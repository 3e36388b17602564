package com.lordera.qichechaoren.guide.search.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.entity.Keyword;
import com.lordera.qichechaoren.framework.entity.SuggestionResult;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.search.presenter.SearchPresenter;
import com.lordera.qichechaoren.guide.search.presenter.SearchPresenterImpl;

import java.util.List;

/**
 * Search input (extra "searchType": 0 goods, 1 stores, 2 category; optional "keyword"
 * RecommendKeyword): hot/nearby/category keywords, this type's history, and suggestions while typing.
 */
public class SearchActivity extends BaseActivity implements SearchSuggestView {

    private SearchPresenter presenter;
    private EditText input;
    private LinearLayout hotList;
    private LinearLayout historyList;
    private View keywordPanel;
    private RecyclerView suggestionList;
    private SearchSuggestionAdapter suggestionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.guide_activity_search, container);
        input = (EditText) findViewById(R.id.et_search);
        hotList = (LinearLayout) findViewById(R.id.ll_hot_keywords);
        historyList = (LinearLayout) findViewById(R.id.ll_history_keywords);
        keywordPanel = findViewById(R.id.ll_keyword_panel);
        suggestionList = (RecyclerView) findViewById(R.id.rv_suggestions);
        suggestionAdapter = new SearchSuggestionAdapter(this);
        suggestionList.setLayoutManager(new LinearLayoutManager(this));
        suggestionList.setAdapter(suggestionAdapter);
        suggestionAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                presenter.onSuggestionClick(suggestionAdapter.getItem(position));
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Keyword keyword = new Keyword();
                keyword.setWord(input.getText().toString());
                presenter.saveHistory(keyword);
            }
        });
        findViewById(R.id.tv_clear_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clearHistory();
            }
        });

        presenter = new SearchPresenterImpl(this);
        presenter.init();
        presenter.loadKeywordsByType();
        presenter.loadHistory();
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean typing = TextUtils.getTrimmedLength(s) > 0;
                suggestionList.setVisibility(typing ? View.VISIBLE : View.GONE);
                keywordPanel.setVisibility(typing ? View.GONE : View.VISIBLE);
                if (typing) {
                    presenter.search(s.toString());
                }
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Bundle getIntentData() {
        return getIntent().getExtras();
    }

    @Override
    public void showHistoryKeywords(List<Keyword> keywords) {
        fill(historyList, keywords);
        findViewById(R.id.ll_history).setVisibility(keywords == null || keywords.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showHotKeywords(List<Keyword> hotKeywords) {
        fill(hotList, hotKeywords);
    }

    private void fill(LinearLayout list, List<Keyword> keywords) {
        list.removeAllViews();
        if (keywords == null) {
            return;
        }
        for (final Keyword keyword : keywords) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.guide_item_search_keyword, list, false);
            row.setText(keyword.getShowWord());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.saveHistory(keyword);
                }
            });
            list.addView(row);
        }
    }

    @Override
    public String getSearchText() {
        return input.getText().toString();
    }

    @Override
    public void showSuggestions(List<SuggestionResult> suggestions) {
        suggestionAdapter.clear();
        if (suggestions != null) {
            suggestionAdapter.addAll(suggestions);
        }
    }

    /** Shows the recommended word (or the placeholder) as the input's hint. */
    @Override
    public void setSearchText(String text) {
        input.setHint(text);
    }

    @Override
    public void setInputHint(CharSequence inputHint) {
        input.setHint(inputHint);
    }
}
