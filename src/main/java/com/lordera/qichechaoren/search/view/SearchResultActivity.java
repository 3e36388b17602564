package com.lordera.qichechaoren.search.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ag;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.search.entity.Keyword;
import com.lordera.qichechaoren.search.presenter.SearchResultPresenter;
import com.lordera.qichechaoren.search.presenter.SearchResultPresenterImpl;

import java.util.List;

/**
 * Shows search results with pull-to-refresh and pull-up load-more, all driven by the presenter.
 */
public class SearchResultActivity extends ag implements PtrHandler, SearchResultView {

    @Bind(R.id.back)
    View mBack;
    @Bind(R.id.tv_search_keyword)
    TextView mTvSearchKeyword;
    @Bind(R.id.toolbar)
    LinearLayout mToolbar;
    @Bind(R.id.layout_search_result_content)
    RecyclerView mLayoutSearchResultContent;
    @Bind(R.id.ptr)
    PtrFrameLayout mPTR;

    private SearchResultPresenter presenter;
    private SearchResultAdapter adapter;

    /**
     * Created before onCreate runs, so the listener must not touch views when it is built.
     */
    private View.OnClickListener clickListener = new SearchResultClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initViews, and the presenter must exist before it, because
        // the adapter receives the presenter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serach_result);
        ButterKnife.bind(this);
        presenter = new SearchResultPresenterImpl(this);
        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Cancels every request tagged with this page name so no response reaches a destroyed
        // activity.
        QicheChaorenApplication.requestManager.cancelAll(getPageName());
        super.onDestroy();
    }

    private void initViews() {
        mBack.setOnClickListener(clickListener);
        mTvSearchKeyword.setOnClickListener(clickListener);
        adapter = new SearchResultAdapter(this, presenter);
        mLayoutSearchResultContent.setAdapter(adapter);
        mLayoutSearchResultContent.setLayoutManager(new LinearLayoutManager(this));
        mPTR.setPtrHandler(this);
    }

    private void loadData() {
        presenter.initData();
        // Posted to run at least 100 ms later on the UI thread, after onCreate has returned.
        mPTR.postDelayed(new DelayedRefreshRunnable(this), 100);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getPageName() {
        // Used as the request tag in onDestroy, so changing it changes which requests get
        // cancelled.
        return "SearchResultActivity";
    }

    @Override
    public Bundle getExtras() {
        return getIntent().getExtras();
    }

    @Override
    public void autoRefresh() {
        mPTR.autoRefresh();
    }


    @Override
    public void finishLoading() {
        // Both completions are called, so whichever gesture is in progress is ended.
        mPTR.refreshComplete();
        mPTR.loadMoreComplete();
    }

    @Override
    public void showKeyword(Keyword keyword) {
        mTvSearchKeyword.setText(keyword.getShowWord());
    }

    @Override
    public void showResults(List<Object> data) {
        // Called in this order for every new result list.
        adapter.h();
        adapter.a(data);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrHelper.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
        // Load-more needs the list scrolled to its end and the presenter to report more pages; a
        // null presenter blocks it.
        return PtrHelper.checkContentCanBePulledUp(frame, content, header) && presenter != null && presenter.hasMore();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.presenter.refresh();
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        this.presenter.loadMore();
    }
}
