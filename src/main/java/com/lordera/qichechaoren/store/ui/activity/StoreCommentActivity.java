/*
 * A paged list of one store's comments, loaded only by pulling up, since pull-down refresh is
 * switched off. onCreate reads the store id from the intent and requests page 1. Each request
 * sends storeId, page and num, shows the loading dialog, and is answered by CommentSuccessListener
 * or CommentErrorListener. allComments holds only the latest page and commentList the whole list
 * the adapter shows; onLoadMore uses the latest page's size to decide whether another page exists.
 */
package com.lordera.qichechaoren.store.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.entity.StoreCommentBean;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.widget.AbPullToRefreshView;
import com.lordera.qichechaoren.widget.OnFooterLoadMoreListener;
import com.lordera.qichechaoren.widget.OnHeaderRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class StoreCommentActivity extends BaseActivity implements OnFooterLoadMoreListener,
		OnHeaderRefreshListener {

	ListView listView;
	AbPullToRefreshView pullToRefreshView;
	com.lordera.qichechaoren.store.ui.adapter.StoreCommentAdapter adapter;
	private int type;
	private long itemId;
	private String title;
	private String pic;
	/**
	 * A 1-based page number sent as page; onLoadMore raises it, and a failed request lowers it
	 * again.
	 */
	int page = 1;
	/**
	 * The rows the adapter shows: all pages loaded so far.
	 */
	List<StoreCommentBean> commentList = new ArrayList<StoreCommentBean>();
	/**
	 * Only the most recent page, replaced by each answer.
	 */
	List<StoreCommentBean> allComments = new ArrayList<StoreCommentBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v = getLayoutInflater().inflate(R.layout.activity_store_comment_item_list, contentContainer);
		readIntent();
		initViews(v);
		loadData();
	}

	@Override
	public void onLoadMore(AbPullToRefreshView view) {
		// A latest page shorter than PAGE_SIZE ends paging. For example, once page 3 brings fewer
		// comments than PAGE_SIZE, pulling up shows the bottom toast and stays on page 3.
		if (allComments.size() < AppConstants.PAGE_SIZE) {
			ToastUtils.showToast(context, "已经到底了");
			pullToRefreshView.onFooterLoadFinish();
		} else {
			page++;
			requestComments();
		}
	}

	@Override
	public void onRefresh(AbPullToRefreshView view) {
		// Going back to page 1 makes the next answer replace the list instead of adding to it.
		page = 1;
		requestComments();
	}

	private void readIntent() {
		type = getIntent().getIntExtra("type", -1);
		// A missing itemId extra leaves -1, which is still sent as storeId.
		itemId = getIntent().getLongExtra("itemId", -1);
		title = getIntent().getStringExtra("title");
		pic = getIntent().getStringExtra("pic");
	}

	private void initViews(View v) {
		setTitle(R.string.store_comment_list_title);
		listView = (ListView) v.findViewById(R.id.station_listView);
		pullToRefreshView = (AbPullToRefreshView) v.findViewById(R.id.ptr_layout);
		pullToRefreshView.setPullRefreshEnable(false);
		pullToRefreshView.setOnFooterLoadMoreListener(this);
		pullToRefreshView.getFooterView().setProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
	}

	private void loadData() {
		requestComments();
	}

	private void requestComments() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("storeId", "" + itemId);
		params.put("page", "" + page);
		params.put("num", "" + AppConstants.PAGE_SIZE);

		// The dialog shown here is dismissed by whichever listener answers.
		LoadingHelper.getInstance().show(context);
		GsonRequest<List<StoreCommentBean>> gsonRequest = new GsonRequest<List<StoreCommentBean>>(1, ApiUrls.STORE_COMMENT_PAGE, params, new CommentTypeToken(
				this).getType(), new CommentSuccessListener(this), new CommentErrorListener(this));
		gsonRequest.setTag("StoreCommentActivity");
		QicheChaorenApplication.appService.add(gsonRequest);
	}

	/** The answer's type: the page of comments as the server sends it. */
	static class CommentTypeToken extends com.google.gson.reflect.TypeToken<List<StoreCommentBean>> {
		CommentTypeToken(StoreCommentActivity activity) {
		}
	}

	/** A page of comments: the first replaces the list, later ones are added to it. */
	static class CommentSuccessListener implements com.android.volley.Response.Listener<List<StoreCommentBean>> {
		private final StoreCommentActivity activity;

		CommentSuccessListener(StoreCommentActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResponse(List<StoreCommentBean> response) {
			LoadingHelper.getInstance().dismiss();
			activity.pullToRefreshView.onFooterLoadFinish();
			// A null answer is treated as an empty page, so allComments is never null; onLoadMore
			// then sees size 0 and stops paging.
			activity.allComments = response == null ? new ArrayList<StoreCommentBean>() : response;
			if (activity.page == 1) {
				activity.commentList.clear();
			}
			activity.commentList.addAll(activity.allComments);
			// The adapter is built once, on the first answer, with commentList; later answers
			// change that list and only notify the adapter.
			if (activity.adapter == null) {
				activity.adapter = new com.lordera.qichechaoren.store.ui.adapter.StoreCommentAdapter(activity, activity.commentList);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter.notifyDataSetChanged();
			}
		}
	}

	/** A failed page: the wait ends and a note says so. */
	static class CommentErrorListener implements com.android.volley.Response.ErrorListener {
		private final StoreCommentActivity activity;

		CommentErrorListener(StoreCommentActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onErrorResponse(com.android.volley.VolleyError error) {
			LoadingHelper.getInstance().dismiss();
			activity.pullToRefreshView.onFooterLoadFinish();
			// A failed later page rolls page back, for example from 4 to 3, so the next pull-up
			// retries page 4; page 1 stays at 1.
			if (activity.page > 1) {
				activity.page--;
			}
			ToastUtils.showToast(activity.context, "网络请求失败，请稍后重试");
		}
	}
}
