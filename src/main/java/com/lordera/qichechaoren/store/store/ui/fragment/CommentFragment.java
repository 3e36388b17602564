/*
 * Shows a paged list of comments for one item inside a pull-to-load list, with a deprecated marker
 * on the class. Loading starts in onActivityCreated: the fragment builds a
 * StoreCommentPresenterImpl, sizes the container, and requests page 1. The presenter answers
 * through getStoreCommentListSuccess and refreshComplete. Pull-up gestures advance pageNum and
 * request again. An ObservableScrollView set by the host is told whether the list is scrolled to
 * its top. CommentUpdateEvent posts on EventBus patch vote or reply counts of already loaded
 * comments in place.
 */
package com.lordera.qichechaoren.store.store.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrDefaultHandler;
import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.comment.CommentListAdapter;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.entity.comment.V2CommentBaseViewRO;
import com.lordera.qichechaoren.framework.event.CommentUpdateEvent;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.framework.widget.EmptyLayout;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.store.presenter.StoreCommentPresenter;
import com.lordera.qichechaoren.store.store.presenter.StoreCommentPresenterImpl;
import com.lordera.qichechaoren.store.store.ui.view.IStoreCommentView;
import com.lordera.qichechaoren.store.store.ui.view.ObservableScrollView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class CommentFragment extends BaseFragment implements PtrHandler, IStoreCommentView {

    /**
     * Used both as the presenter's tag and as the tag whose network requests are cancelled in
     * onDestroy.
     */
    public static final String TAG = "CommentFragment";
    public static final String ITEMID = "itemId";
    public static final String TYPE = "type";
    public static final String TITLE = "title";
    public static final String PIC = "pic";


    EmptyLayout tlEmptyLayout;
    FrameLayout llComment;
    ListView mRecyclerView;
    PtrFrameLayout mAbPullToRefreshView;
    private String itemId;

    private int type;
    private String title;
    private String pic;
    private StoreCommentPresenter storeCommentPresenter;
    private List<V2CommentBaseViewRO> commentList = new ArrayList<>();
    private CommentListAdapter adapter;
    /**
     * 1-based page index; while it is 1, the next successful load replaces the list instead of
     * appending.
     */
    private int pageNum = 1;
    private ObservableScrollView scrollview;
    /**
     * Both heights stay 0 unless setServiceTitleHeight runs before onActivityCreated, because
     * initHeight reads them only once.
     */
    private int serviceTitleHeight;
    private int tophight;

    /**
     * Values travel in the arguments bundle and are read back in onCreateView, so they survive the
     * fragment being recreated by the system.
     */
    public static CommentFragment getInstance(String title, int type, String itemId, String pic) {

        CommentFragment carCareFragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(PIC, pic);
        bundle.putString(ITEMID, itemId);
        bundle.putInt(TYPE, type);
        carCareFragment.setArguments(bundle);
        return carCareFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Skips registration when this subscriber is already registered, for example when the view
        // is recreated while the fragment instance lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(TITLE);
            itemId = bundle.getString(ITEMID);
            pic = bundle.getString(PIC);
            type = bundle.getInt(TYPE);
        }

        View view = inflater.inflate(R.layout.store_fragment_store_comment_list, container, false);
        tlEmptyLayout = (EmptyLayout) view.findViewById(R.id.tl_layouts);
        llComment = (FrameLayout) view.findViewById(R.id.ll_comments);
        mRecyclerView = (ListView) view.findViewById(R.id.mRecyclerViews);
        mAbPullToRefreshView = (PtrFrameLayout) view.findViewById(R.id.mPullRefreshViews);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The handler is attached before initView starts the first request, so pull gestures reach
        // this fragment's onLoadBegin and checks.
        mAbPullToRefreshView.setPtrHandler(this);
        initView();
    }

    /**
     * Order matters: the presenter must exist before getStoreCommentList calls it, and the loading
     * dialog shown here is dismissed by refreshComplete.
     */
    private void initView() {
        LoadingHelper.getInstance().show(getActivity());
        storeCommentPresenter = new StoreCommentPresenterImpl(this, TAG);
        initHeight();
        initScrollView();
        getStoreCommentList();

    }

    private void initScrollView() {
        mRecyclerView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // getChildAt(0) is the first visible row, not item 0; it is null while the list
                // has no rows, and then the scroll view is not told anything.
                View c = view.getChildAt(0);
                if (c != null) {
                    if (c.getTop() < 0) {//第一项顶部已滚出可见区域
                        if (scrollview != null) {
                            scrollview.setITE(false, null);
                        }
                    } else {//第一项顶部完整可见
                        if (scrollview != null) {
                            scrollview.setITE(true, null);
                        }
                    }
                }
            }
        });

    }

    public void setScrollView(ObservableScrollView scrollview) {
        this.scrollview = scrollview;
    }

    /**
     * Fills the remaining screen. For example, with a 1920 px screen, tophight 300,
     * serviceTitleHeight 120 and a 60 px status bar, the height is 1920 - 300 - 120 - 60 = 1440
     * px.
     */
    private void initHeight() {
        ViewPager.LayoutParams layoutParams = (ViewPager.LayoutParams) llComment.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenHeight(getActivity()) - tophight - serviceTitleHeight - ScreenUtils.getStatusBarHeight((Context) getActivity());
        llComment.setLayoutParams(layoutParams);
    }


    /**
     * Call before the fragment reaches onActivityCreated; later calls do not resize the container.
     */
    public void setServiceTitleHeight(int serviceTitleHeight, int tophight) {
        this.serviceTitleHeight = serviceTitleHeight;
        this.tophight = tophight;
    }

    public void getStoreCommentList() {
        Map<String, Object> map = new HashMap<>();
        // An empty or null itemId becomes bizId 0; a non-numeric itemId makes Integer.parseInt
        // throw NumberFormatException.
        map.put("bizId", Integer.parseInt(TextUtils.isEmpty(itemId) ? "0" : itemId));
        map.put("bizType", 1);
        map.put("pageNum", pageNum);
        map.put("pageSize", AppConstants.PAGE_SIZE);
        storeCommentPresenter.getStoreCommentList(map,getContext());
    }


    @Override
    public void refreshComplete() {
        // Ends both the pull-down and pull-up states and hides the dialog from initView. Any
        // response path can therefore call this, and it runs first in getStoreCommentListSuccess.
        LoadingHelper.getInstance().dismiss();
        mAbPullToRefreshView.refreshComplete();
        mAbPullToRefreshView.loadComplete();
    }


    @Override
    public void getStoreCommentListSuccess(List<V2CommentBaseViewRO> commentList) {
        refreshComplete();
        if (commentList != null && commentList.size() > 0) {
            tlEmptyLayout.setVisibility(View.GONE);
            mAbPullToRefreshView.setVisibility(View.VISIBLE);
            // A first page replaces old rows; for example, after a refresh that sets pageNum to 1,
            // the 10 stale rows are dropped before the new ones are added.
            if (pageNum == 1) {
                this.commentList.clear();
            }
            this.commentList.addAll(commentList);
            if (adapter == null) {
                // The adapter receives the fragment's own commentList, which later pages append to
                // and onEvent edits in place.
                adapter = new CommentListAdapter(getActivity(), this.commentList, 1);
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.setList(this.commentList);
                adapter.notifyDataSetChanged();
            }
        } else {
            // An empty later page leaves the loaded rows visible; only an empty first page swaps
            // the list for the empty layout with error type 3.
            if (pageNum == 1) {
                tlEmptyLayout.setVisibility(View.VISIBLE);
                tlEmptyLayout.setErrorType(3);
                mAbPullToRefreshView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void httpGetData() {
    }


    @Override
    public void onLoadBegin(PtrFrameLayout frame) {
        // When the presenter's check returns true, the gesture only ends the loading state;
        // otherwise pageNum moves on, e.g. from 2 to 3, and that page is requested.
        if (storeCommentPresenter.judgeHasMoreStoreCommentList()) {
            refreshComplete();
        } else {
            pageNum = pageNum + 1;
            getStoreCommentList();
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resetting to 1 makes the next success clear the list before adding rows.
        pageNum = 1;
        getStoreCommentList();
    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        // Returning false means a pull-down gesture never starts a refresh here.
        return false;
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View header) {
        // Delegates to the library's check, which allows pull-up only when the content cannot
        // scroll further down.
        return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, header);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Looks the network module up by name in ModuleRegistry and cancels every request tagged
        // with TAG, the same tag given to the presenter.
        NetworkModule network = (NetworkModule) ModuleRegistry.getInstance().get("INetworkModule");
        network.cancelRequest(TAG);
        super.onDestroy();
    }

    @Override
    public String getFragmentName() {
        return CommentFragment.class.getName();
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * Patches the first loaded comment whose id matches the event. Type 1 sets the vote count and
     * marks it voted, type 2 sets the reply count, and other types change nothing but still
     * refresh the list.
     */
    public void onEvent(CommentUpdateEvent event) {
        if (event == null) {
            return;
        }
        if (commentList.size() == 0) {
            return;
        }
        V2CommentBaseViewRO commentBaseViewRO = null;
        for (V2CommentBaseViewRO v2CommentBaseViewRO : commentList) {
            if (v2CommentBaseViewRO == null) {
                continue;
            }
            if (event.getCommentId() == v2CommentBaseViewRO.getCommentId()) {
                commentBaseViewRO = v2CommentBaseViewRO;
                break;
            }
        }
        if (commentBaseViewRO == null) {
            return;
        }
        if (-1L == event.getReplyCount()) {
            event.getVoteCount();
        }
        if (1 == event.getType()) {
            commentBaseViewRO.setVoteCount(event.getVoteCount());
            commentBaseViewRO.setHasVote(true);
        } else if (2 == event.getType()) {
            commentBaseViewRO.setReplyCount(event.getReplyCount());
        }
        // adapter is non-null here, because commentList only gains items in
        // getStoreCommentListSuccess, which creates the adapter in the same call.
        adapter.notifyDataSetChanged();
    }
}
