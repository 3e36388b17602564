package com.lordera.qichechaoren.guide.search.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.entity.Keyword;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.search.presenter.SearchResultPresenter;

import java.util.List;

/**
 * Results for one keyword (extra "keyword"): goods with a sort bar, stores and promoted items,
 * the next page asked for when the list reaches its end.
 */
public class SearchResultActivity extends BaseActivity implements SearchResultView {

    private SearchResultPresenter presenter;
    private SearchResultAdapter adapter;
    private TextView keywordText;
    private View progress;
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.guide_activity_search_result, container);
        keywordText = (TextView) findViewById(R.id.tv_search_keyword);
        progress = findViewById(R.id.pb_loading);
        presenter = new SearchResultPresenter(this);
        adapter = new SearchResultAdapter(this, presenter);
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_results);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!loading && presenter.hasResults()
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getCount() - 1) {
                    loading = true;
                    // asks for the page after the last one loaded
                    presenter.showHistoryList();
                }
            }
        });
        keywordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter.init();
        showLoading();
    }

    @Override
    protected void onDestroy() {
        de.greenrobot.event.EventBus.getDefault().unregister(presenter);
        super.onDestroy();
    }

    /** Asks for the results again from the first page. */
    @Override
    public void showLoading() {
        loading = true;
        progress.setVisibility(View.VISIBLE);
        presenter.showLoading();
    }

    @Override
    public void hideLoading() {
        loading = false;
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onKeywordSelected(Keyword keyword) {
        keywordText.setText(keyword == null ? "" : keyword.getShowWord());
    }

    /** Called when a page has come back (or failed): the loading indicator goes. */
    @Override
    public void showEmptyState() {
        hideLoading();
    }

    @Override
    public Bundle getIntentData() {
        return getIntent().getExtras();
    }

    @Override
    public void showResults(List<Object> list) {
        adapter.clear();
        if (list != null) {
            adapter.addAll(list);
        }
    }

    @Override
    public String getSearchKey() {
        return "SearchResultActivity";
    }

    @Override
    public Context getContext() {
        return this;
    }
}
