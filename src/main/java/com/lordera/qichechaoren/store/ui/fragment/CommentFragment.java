/*
 * Shows a store's comments as a paged RecyclerView list inside a pull-to-refresh layout, with an
 * empty layout when there are no results. onCreateView reads the newInstance arguments, and
 * onActivityCreated wires the refresh handler, list, adapter and scroll listener before requesting
 * page 1. Each request sends the item id, pageNum and page size to CommentPresenterImpl, whose
 * answer arrives in onCommentsLoaded; pull-up load more bumps pageNum unless the presenter reports
 * the last page. The host sizes the list by calling setOffsets before onActivityCreated, and must
 * call setScrollView before the list scrolls.
 */
package com.lordera.qichechaoren.store.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.api.AppConstants;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.fragment.BaseFragment;
import com.lordera.qichechaoren.response.info.StoreCommentResponseInfo;
import com.lordera.qichechaoren.store.presenter.CommentPresenter;
import com.lordera.qichechaoren.store.presenter.CommentPresenterImpl;
import com.lordera.qichechaoren.store.ui.adapter.CommentAdapter;
import com.lordera.qichechaoren.store.ui.view.ObservableScrollView;
import com.lordera.qichechaoren.store.ui.view.ScrollViewAware;
import com.lordera.qichechaoren.utils.DensityUtils;
import com.lordera.qichechaoren.widget.DividerItemDecoration;
import com.lordera.qichechaoren.widget.EmptyLayout;
import com.lordera.qichechaoren.widget.PtrClassicFrameLayoutWithQCCRHeader;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 门店的评论页面
 *
 */
public class CommentFragment extends BaseFragment implements PtrHandler, ScrollViewAware {
    @Bind(R.id.ptr_frame_layout)
    PtrFrameLayout mAbPullToRefreshView;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    CommentAdapter adapter;
    private String title;
    //商品的id 或 店铺的id
    private String itemId;//item id或store id
    private String pic;
    ObservableScrollView scrollView;
    @Bind(R.id.ll_comment)
    FrameLayout llComment;
    /**
     * Set through setOffsets and read only once, by updateListHeight during initViews, so later
     * changes do not resize the list.
     */
    private int topOffset;
    private int bottomOffset;
    private int type;

    /**
     * 1-based page index; onRefresh resets it to 1, onLoadMore increments it, and onCommentsLoaded
     * checks it to decide between replacing and appending.
     */
    private int pageNum = 1;

    @Bind(R.id.tl_empty_layout)
    EmptyLayout tlEmptyLayout;


    private CommentPresenter presenter;

    /**
     * Packs the values into the arguments Bundle; onCreateView reads them back under the same
     * keys.
     */
    public static CommentFragment newInstance(String title, int type, String itemId, String pic) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("pic", pic);
        args.putString("itemId", itemId);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments the fields stay null or 0, and loadComments then sends storeId 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            itemId = bundle.getString("itemId");
            pic = bundle.getString("pic");
            type = bundle.getInt("type");
        }
        View view = inflater.inflate(R.layout.fragment_detail_comment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The handler is registered before initViews, so pull-up gestures reach onLoadMore once
        // the first page is requested.
        mAbPullToRefreshView.setPtrHandler(this);
        initViews();
    }

    private void initViews() {
        // The tag string must match the one passed to cancelRequests in onDestroy.
        presenter = new CommentPresenterImpl(this, "CommentFragment");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        adapter = new CommentAdapter(getActivity());
        // Tapping the footer re-requests the current pageNum without changing it.
        adapter.addFooterView(R.layout.layout_loading_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadComments();
            }
        });
        // Sizes the list container from the offsets before the adapter is attached.
        updateListHeight();
        mRecyclerView.setAdapter(adapter);
        initScrollListener();
        loadComments();
    }

    private void initScrollListener() {
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollView must already be set through setScrollView; the flag becomes true only
                // while the list's vertical scroll offset is exactly 0, that is, while the list
                // sits at its top.
                scrollView.mCanScroll = recyclerView.computeVerticalScrollOffset() == 0;
            }
        });
    }

    public void setScrollView(ObservableScrollView scrollView) {
        this.scrollView = scrollView;
    }

    private void updateListHeight() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llComment.getLayoutParams();
        int screenHeight = DensityUtils.getScreenHeight(getActivity());
        // The height left after the offsets and the status bar, e.g. screen 1920, bottom 150, top
        // 300 and status bar 75 give 1920-150-300-75 = 1395 px.
        params.height = screenHeight - bottomOffset - topOffset - DensityUtils.getStatusBarHeight((Context) getActivity());
        llComment.setLayoutParams(params);
    }

    public void setOffsets(int topOffset, int bottomOffset) {
        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;
    }

    public void loadComments() {
        Map<String, Object> params = new HashMap<>();
        // An empty or null itemId is sent as 0; a non-numeric one makes Integer.parseInt throw
        // NumberFormatException.
        params.put("storeId", Integer.parseInt(TextUtils.isEmpty(itemId) ? "0" : itemId));
        params.put("pageNum", pageNum);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        presenter.getCommentList(params, getContext());
    }

    @Override
    public void onCommentsLoaded(StoreCommentResponseInfo storeCommentResponseInfo) {
        // Both calls end whichever gesture, refresh or load more, triggered this response.
        mAbPullToRefreshView.refreshComplete();
        mAbPullToRefreshView.loadMoreComplete();
        if (storeCommentResponseInfo == null || storeCommentResponseInfo.getList().size() <= 0) {
            // An empty later page leaves the existing list untouched; only an empty first page
            // swaps to the empty layout with error type 3 and hides the list.
            if (pageNum == 1) {
                tlEmptyLayout.setVisibility(View.VISIBLE);
                tlEmptyLayout.setErrorType(3);
                mAbPullToRefreshView.setVisibility(View.GONE);
            }
        } else {
            tlEmptyLayout.setVisibility(View.GONE);
            mAbPullToRefreshView.setVisibility(View.VISIBLE);
            // Page 1 replaces the adapter's items; later pages append to them.
            if (pageNum == 1) {
                adapter.clear();
            }
            adapter.addData(storeCommentResponseInfo.getList());
        }
    }

    @Override
    public void onLoadMore(PtrFrameLayout frame) {
        // At the last page no request is sent and pageNum stays unchanged; the adapter only shows
        // its no-more state.
        if (presenter.isLastPage()) {
            adapter.showNoMore();
        } else {
            pageNum++;
            loadComments();
        }
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        pageNum = 1;
        loadComments();
    }

    /**
     * Pull-down refresh is always refused here, so the frame offers only the pull-up load more
     * gesture.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return PtrHelper.checkCanPullUp(frame, content, footer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the custom header when the frame is that subclass, then releases the bound views
        // and cancels the tagged requests.
        if (mAbPullToRefreshView instanceof PtrClassicFrameLayoutWithQCCRHeader) {
            ((PtrClassicFrameLayoutWithQCCRHeader) mAbPullToRefreshView).refreshHeader();
        }
        ButterKnife.unbind(this);
        QicheChaorenApplication.appService.cancelRequests("CommentFragment");
    }
}
