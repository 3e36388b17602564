/*
 * Lists a goods item's comments page by page. loadData sends the goods id from the host
 * GoodAllDetailActivity, with the current page, to the comment endpoint through the app request
 * queue; GoodCommentResponseListener merges the returned page into commentList, and
 * GoodCommentErrorListener undoes a failed page step. Pull-down refresh is switched off, so footer
 * load-more is the only control that advances page.
 */
package com.lordera.qichechaoren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.GoodAllDetailActivity;
import com.lordera.qichechaoren.adapter.GoodsCommentAdapter;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.store.comment.CommentItem;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.GoodCommentResponse;
import com.lordera.qichechaoren.widget.AbPullToRefreshView;
import com.lordera.qichechaoren.widget.OnFooterLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodCommentFragment extends BaseFragment implements OnFooterLoadMoreListener {

    ListView listView;
    AbPullToRefreshView refreshView;
    GoodsCommentAdapter adapter;
    /**
     * page is 1-based. It grows in onLoadMore and steps back when that page fails to load.
     */
    int page = 1;
    /**
     * Last response that carried a non-null list; onLoadMore reads its size to decide whether more
     * pages exist.
     */
    GoodCommentResponse response;
    /**
     * Handed to the adapter when it is built and afterwards only cleared and appended in place, so
     * notifyDataSetChanged is enough to show new rows.
     */
    List<CommentItem> commentList = new ArrayList<CommentItem>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_comments_all, container, false);
        initViews(view);
        setupRefresh();
        return view;
    }

    private void initViews(View view) {

        listView = (ListView) view.findViewById(R.id.lv_comments);
        refreshView = (AbPullToRefreshView) view.findViewById(R.id.refresh);

    }

    private void setupRefresh() {
        refreshView.setPullRefreshEnable(false);
        refreshView.setOnFooterLoadMoreListener(this);
        refreshView.getFooterView().setProgressBarDrawable(getResources().getDrawable(R.drawable.default_ptr_rotate));
    }

    @Override
    protected void loadData() {

        Map<String, String> map = new HashMap<String, String>();
        // The cast throws ClassCastException if the host is any other activity.
        map.put("itemId", "" + ((GoodAllDetailActivity) getActivity()).getGoodsId());
        map.put("page", "" + page);
        map.put("num", "" + AppConstants.PAGE_SIZE);
        map.put("mode", "1");

        GsonRequest<GoodCommentResponse> request = new GsonRequest<GoodCommentResponse>(1, ApiUrls.GOODS_COMMENT_URL, map,
                new GoodCommentTypeToken(this).getType(), new GoodCommentResponseListener(this), new GoodCommentErrorListener(this));

        QicheChaorenApplication.appService.add(request);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMore(AbPullToRefreshView view) {
        // Stops when nothing has loaded yet or the last page came back short. With a PAGE_SIZE of
        // 10, a page of 7 just closes the footer, while a full page of 10 moves page from 1 to 2
        // and requests it. The listener stores only responses with a non-null info and list, so
        // these getters do not see nulls.
        if (response == null || response.getInfo().getList().size() < AppConstants.PAGE_SIZE)
            refreshView.onFooterLoadFinish();
        else {
            // page is raised before the request so loadData sends the new number.
            page += 1;
            loadData();
        }
    }


    /**
     * Subclassing TypeToken captures GoodCommentResponse as a runtime Type for GsonRequest; the
     * constructor ignores its argument.
     */
    static class GoodCommentTypeToken extends com.google.gson.reflect.TypeToken<GoodCommentResponse> {
        GoodCommentTypeToken(GoodCommentFragment fragment) {
        }
    }

    /** A page of the goods' comments: the first replaces the list, the next ones add to it. */
    static class GoodCommentResponseListener implements com.android.volley.Response.Listener<GoodCommentResponse> {
        private final GoodCommentFragment fragment;

        GoodCommentResponseListener(GoodCommentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(GoodCommentResponse response) {
            // The footer is closed first, so even an unusable response ends the loading state.
            fragment.refreshView.onFooterLoadFinish();
            if (response == null || response.getInfo() == null || response.getInfo().getList() == null) {
                return;
            }
            fragment.response = response;
            // Page 1 replaces earlier rows instead of adding to them.
            if (fragment.page == 1) {
                fragment.commentList.clear();
            }
            fragment.commentList.addAll(response.getInfo().getList());
            // A new adapter is made when none exists or listView has lost it; otherwise the
            // existing one is notified.
            if (fragment.adapter == null || fragment.listView.getAdapter() == null) {
                fragment.adapter = new GoodsCommentAdapter(fragment.getActivity(), fragment.commentList);
                fragment.listView.setAdapter(fragment.adapter);
            } else {
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    static class GoodCommentErrorListener implements com.android.volley.Response.ErrorListener {
        private final GoodCommentFragment fragment;

        GoodCommentErrorListener(GoodCommentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            fragment.refreshView.onFooterLoadFinish();
            // page never drops below 1. A failed page 3 returns it to 2, so the next load-more
            // asks for page 3 again.
            if (fragment.page > 1) {
                fragment.page -= 1;
            }
        }
    }
}
