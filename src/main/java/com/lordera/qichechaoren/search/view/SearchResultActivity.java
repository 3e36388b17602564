/*
 * Search result screen. onCreate binds the views, creates a SearchResultPresenter with this
 * activity as its view, wires the list adapter and pull frame, then starts loading. Loading runs
 * through the pull frame: showLoading triggers its auto refresh, a pull-down calls
 * presenter.showLoading and a pull-up calls presenter.showHistoryList. The view methods
 * showResults, hideLoading and showEmptyState replace the list and stop the frame. Requests are
 * tagged with getSearchKey so that onDestroy can cancel them.
 */
package com.lordera.qichechaoren.search.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.lordera.qichechaoren.framework.entity.Keyword;
import com.lordera.qichechaoren.guide.search.presenter.SearchResultPresenter;
import com.lordera.qichechaoren.guide.search.view.SearchResultAdapter;
import com.lordera.qichechaoren.guide.search.view.SearchResultView;

import java.util.List;

public class SearchResultActivity extends AppCompatActivity implements PtrHandler, SearchResultView {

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
     * Created by the field initialiser, before onCreate runs, and shared by mBack and
     * mTvSearchKeyword.
     */
    private View.OnClickListener clickListener = new SearchResultClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serach_result);
        ButterKnife.bind(this);
        // The presenter must exist before initViews, because the adapter and the pull-up check
        // both use it.
        presenter = new SearchResultPresenter(this);
        initViews();
        // loadData runs last, once the handler and adapter are in place to receive results.
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending app-service requests under the getSearchKey tag before the activity goes
        // away.
        QicheChaorenApplication.attach(this).appService.cancelAll(getSearchKey());
        // The presenter is taken off the default EventBus so that it receives no further events
        // after the screen closes.
        de.greenrobot.event.EventBus.getDefault().unregister(presenter);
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
        presenter.init();
        // Posting on mPTR with a 100 ms delay runs showLoading after onCreate has returned,
        // instead of during it.
        mPTR.postDelayed(new DelayedRefreshRunnable(this), 100);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getSearchKey() {
        // A fixed tag. onDestroy passes this same string to cancelAll.
        return "SearchResultActivity";
    }

    @Override
    public Bundle getIntentData() {
        return getIntent().getExtras();
    }

    @Override
    public void showLoading() {
        mPTR.autoRefresh();
    }


    @Override
    public void hideLoading() {
        // Ends both the pull-down refresh and the pull-up load, whichever one was running.
        mPTR.refreshComplete();
        mPTR.loadComplete();
    }

    /** An answer (or its failure) came back: the pull view stops. */
    @Override
    public void showEmptyState() {
        hideLoading();
    }

    @Override
    public void onKeywordSelected(Keyword keyword) {
        mTvSearchKeyword.setText(keyword.getShowWord());
    }

    @Override
    public void showResults(List<Object> data) {
        // The list is replaced, not appended: earlier results are cleared before the new data is
        // added.
        adapter.clear();
        adapter.addAll(data);
    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrHelper.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View header) {
        // Pull-up needs all three conditions: the content can be pulled up, a presenter exists,
        // and it reports results. Evaluation stops at the first check that fails.
        return PtrHelper.checkContentCanBePulledUp(frame, content, header) && presenter != null && presenter.hasResults();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.presenter.showLoading();
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {
        this.presenter.showHistoryList();
    }

    /** The back arrow and the keyword both return to the search input. */
    static class SearchResultClickListener implements View.OnClickListener {
        private final SearchResultActivity activity;

        SearchResultClickListener(SearchResultActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    /** The first page is asked for through the pull view, once the page is up. */
    static class DelayedRefreshRunnable implements Runnable {
        private final SearchResultActivity activity;

        DelayedRefreshRunnable(SearchResultActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.showLoading();
        }
    }
}
