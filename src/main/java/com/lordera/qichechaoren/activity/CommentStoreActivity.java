/*
 * Shows a store's customer comments as a paged list that grows each time the user pulls up the
 * footer. Each request posts the store id, the current page and the page size. The response is
 * kept twice: once in pageComments, which holds only the last page and lets onLoadMore decide
 * whether more exists, and once appended to comments, which backs the adapter. The page counter is
 * shared state: onLoadMore and onRefresh change it before calling requestComments, and the error
 * path rolls it back.
 */
package com.lordera.qichechaoren.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.StoreCommentAdapter;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.entity.StoreCommentBean;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.widget.AbPullToRefreshView;
import com.lordera.qichechaoren.widget.OnHeaderRefreshListener;
import com.lordera.qichechaoren.widget.OnFooterLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentStoreActivity extends BaseActivity implements OnFooterLoadMoreListener, OnHeaderRefreshListener{
    /**
     * 1-based page number sent to the server; onLoadMore advances it, onRefresh resets it and a
     * failed request steps it back.
     */
    int page = 1;
    List<StoreCommentBean> comments = new ArrayList<StoreCommentBean>();
    /**
     * Holds only the items of the most recent response; a page shorter than PAGE_SIZE here marks
     * the end of the list.
     */
    List<StoreCommentBean> pageComments = new ArrayList<StoreCommentBean>();
    AbPullToRefreshView pullToRefreshView;
    ListView listView;
    StoreCommentAdapter adapter;
    /**
     * type, title and pic come from the launching intent and are passed unchanged to the adapter
     * each time the data is set.
     */
    private int type;
    private long itemId;
    private String title;
    private String pic;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_comment_store, contentContainer);
        readIntentExtras();
        initViews(view);
        loadData();
    }

    @Override
    public void onLoadMore(AbPullToRefreshView view) {
        // a page shorter than the page size means there is nothing more to load
        if (pageComments.size() < AppConstants.PAGE_SIZE) {
            // Before the first response arrives pageComments is still empty, so a load-more
            // attempt at that point reports the end without sending a request.
            ToastUtils.show(context,"已经到底了");
            pullToRefreshView.onFooterLoadFinish();
            return;
        }
        // The page is advanced before the request so that the next page is fetched; if the request
        // fails, the error listener steps it back so the same page is tried again next time.
        page++;
        requestComments();
    }

    @Override
    public void onRefresh(AbPullToRefreshView view) {
        // Restarting at page 1 makes the success handler clear the accumulated list before
        // appending.
        page = 1;
        requestComments();
    }

    private void readIntentExtras() {
        type = getIntent().getIntExtra("type", -1);
        // A missing extra leaves -1, which is then sent as the storeId.
        itemId = getIntent().getLongExtra("itemId", -1);
        title = getIntent().getStringExtra("title");
        pic = getIntent().getStringExtra("pic");
    }

    private void initViews(View view) {
        setTitle(R.string.activity_title_store_comment);
        listView = (ListView) view.findViewById(R.id.list_view);
        pullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.ab_pull_to_refresh);
        // Only footer loading is wired here: the header pull is switched off and only the
        // load-more listener is registered.
        pullToRefreshView.setPullRefreshEnable(false);
        pullToRefreshView.setOnFooterLoadMoreListener(this);
        pullToRefreshView.getHeaderView().setProgressBarDrawable(getResources().getDrawable(R.drawable.ic_loading));
    }

    private void loadData() {
        requestComments();
    }


    private void requestComments() {
        Map<String, String> params = new HashMap<String, String>();
        // All values are sent as strings; for example, itemId 12 on page 2 posts storeId=12,
        // page=2 and num=PAGE_SIZE.
        params.put("storeId", "" + itemId);
        params.put("page", "" + page);
        params.put("num", "" + AppConstants.PAGE_SIZE);
        LoadingHelper.getInstance().show(context);
        GsonRequest<List<StoreCommentBean>> request = new GsonRequest<List<StoreCommentBean>>(Request.Method.POST,
                ApiUrls.STORE_COMMENTS_URL, params, new TypeToken<List<StoreCommentBean>>(){}.getType(),
                new Listener<List<StoreCommentBean>>() {
                    @Override
                    public void onResponse(List<StoreCommentBean> response) {
                        LoadingHelper.getInstance().dismiss();
                        if (null == response) {
                            pullToRefreshView.onFooterLoadFinish();
                            return;
                        }
                        // Page 1 replaces the list and any later page appends to it; for example,
                        // two full pages leave comments with twice PAGE_SIZE items.
                        if (page == 1) {
                            comments.clear();
                        }
                        pageComments.clear();
                        pageComments.addAll(response);
                        comments.addAll(response);
                        pullToRefreshView.onFooterLoadFinish();
                        // The adapter is created on the first successful response and reused for
                        // later pages.
                        if (adapter == null) {
                            adapter = new StoreCommentAdapter(context);
                            listView.setAdapter(adapter);
                        }
                        adapter.setData(comments, pic, title, type);
                        adapter.notifyDataSetChanged();
                    }

                }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingHelper.getInstance().dismiss();
                // Undoes the increment from onLoadMore so that page matches the last page actually
                // loaded; page 1 never drops below 1.
                if (page > 1) {
                    page--;
                }
                pullToRefreshView.onFooterLoadFinish();
            }

        });
        request.setTag("CommentStoreActivity");
        QicheChaorenApplication.appService.add(request);
    }




}
