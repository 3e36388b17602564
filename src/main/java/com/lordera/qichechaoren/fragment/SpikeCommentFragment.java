/*
 * Shows the comment history page by page, with more pages loaded only through the footer. loadData
 * POSTs the current pageNum and the page size, and onLoadMore raises pageNum and calls it again.
 * The success listener clears the list on page 1, appends later pages, and turns load-more on only
 * after a full page. The error listener rolls pageNum back. The fragment, its response field and
 * the two listeners share pageNum, commentList and the adapter.
 */
package com.lordera.qichechaoren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.adapter.GoodsCommentAdapter;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.store.comment.CommentItem;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.GoodCommentResponse;
import com.lordera.qichechaoren.widget.AbPullToRefreshView;
import com.lordera.qichechaoren.widget.OnFooterLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 秒杀的评论历史
 */
public class SpikeCommentFragment extends BaseFragment implements OnFooterLoadMoreListener {

    ListView listView;
    AbPullToRefreshView refreshView;
    GoodsCommentAdapter adapter;
    GoodCommentResponse response;
    int pageNum = 1;
    /**
     * Created with the fragment rather than the view, so it outlives a recreated view.
     */
    List<CommentItem> commentList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spike_comment_old, container, false);
        initViews(view);
        initRefresh();
        return view;
    }

    private void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.listView);
        refreshView = (AbPullToRefreshView) view.findViewById(R.id.refreshView);
    }

    private void initRefresh() {
        // Load-more stays off until a reply fills a whole page.
        refreshView.setLoadMoreEnable(false);
        refreshView.setOnFooterLoadMoreListener(this);
        refreshView.getFooterView().setProgressBarDrawable(getResources().getDrawable(R.drawable.refresh));
    }

    @Override
    protected void loadData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(AppConstants.PAGE_SIZE));
        GsonRequest<GoodCommentResponse> request = new GsonRequest<GoodCommentResponse>(com.android.volley.Request.Method.POST, ApiUrls.SPIKE_COMMENT_LIST, params, new CommentListType(this).getType(),
                new CommentListSuccessListener(this), new CommentListErrorListener(this));
        QicheChaorenApplication.appService.add(request);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMore(AbPullToRefreshView view) {
        // With PAGE_SIZE 10, a last page of 10 comments requests page 2; a shorter page only stops
        // the footer.
        if (response != null && response.getInfo().getList().size() >= AppConstants.PAGE_SIZE) {
            pageNum++;
            loadData();
        } else {
            refreshView.onFooterLoadFinish();
        }
    }

    /**
     * The TypeToken subclass keeps GoodCommentResponse as the Type Gson parses into.
     */
    static class CommentListType extends com.google.gson.reflect.TypeToken<GoodCommentResponse> {
        CommentListType(SpikeCommentFragment fragment) {
        }
    }

    /** A page of the sales' comments; a full page lets the footer ask for the next one. */
    static class CommentListSuccessListener implements com.android.volley.Response.Listener<GoodCommentResponse> {
        private final SpikeCommentFragment fragment;

        CommentListSuccessListener(SpikeCommentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(GoodCommentResponse response) {
            // Stopped first, so the footer also stops on an empty or malformed reply.
            fragment.refreshView.onFooterLoadFinish();
            // A reply without a list leaves pageNum, the list and the footer setting as they were.
            if (response == null || response.getInfo() == null || response.getInfo().getList() == null) {
                return;
            }
            fragment.response = response;
            if (fragment.pageNum == 1) {
                fragment.commentList.clear();
            }
            fragment.commentList.addAll(response.getInfo().getList());
            // A short page switches load-more off: with PAGE_SIZE 10, a page of 4 comments ends
            // paging.
            fragment.refreshView.setLoadMoreEnable(response.getInfo().getList().size() >= AppConstants.PAGE_SIZE);
            // A recreated view has no adapter even though the field still holds one, so a new
            // adapter is attached to it.
            if (fragment.adapter == null || fragment.listView.getAdapter() == null) {
                fragment.adapter = new GoodsCommentAdapter(fragment.getActivity(), fragment.commentList);
                fragment.listView.setAdapter(fragment.adapter);
            } else {
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    static class CommentListErrorListener implements com.android.volley.Response.ErrorListener {
        private final SpikeCommentFragment fragment;

        CommentListErrorListener(SpikeCommentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            // Rolls back the failed page so the next load-more asks for it again; page 1 stays at
            // 1.
            if (fragment.pageNum > 1) {
                fragment.pageNum--;
            }
            fragment.refreshView.onFooterLoadFinish();
        }
    }
}
