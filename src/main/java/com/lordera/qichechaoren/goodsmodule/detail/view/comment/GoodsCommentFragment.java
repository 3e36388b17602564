/*
 * Shows one paged list of goods comments inside a pull-to-refresh frame, with an image-and-text
 * placeholder when there is nothing to show. The view is inflated once in onCreate and reused by
 * onCreateView, which also registers the fragment on EventBus; onDestroy unregisters it and
 * cancels requests under TAG. getHttpData asks GoodsDetailModel for page pageNum with the bizType
 * and textType filters set beforehand, and its callback merges the rows into commentList and the
 * adapter. Pulling up calls onLoadBegin, which asks for the next page only when the last stored
 * response held a full page. A CommentItemChangedEvent restarts from page one, and a
 * CommentUpdateEvent patches counts on a comment of the latest page.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view.comment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrDefaultHandler;
import com.evvatro.ptr.handler.PtrHandler;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.comment.CommentListAdapter;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.comment.V2CommentBaseViewRO;
import com.lordera.qichechaoren.framework.entity.comment.V2CommentSummeryViewRO;
import com.lordera.qichechaoren.framework.event.CommentItemChangedEvent;
import com.lordera.qichechaoren.framework.event.CommentUpdateEvent;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.goodsmodule.detail.model.GoodsDetailModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class GoodsCommentFragment extends BaseFragment implements PtrHandler {

    private static final String TAG = "GoodCommentFragment";
    private ListView mListView;
    private PtrFrameLayout mPullRefreshView;
    private ImageView ivNadata;
    private TextView tvNadata;
    /**
     * Item whose comments are loaded; set by setItemId, getHttpData or a CommentItemChangedEvent,
     * and reused by onLoadBegin when it asks for the next page.
     */
    private long mItemId;
    /**
     * One-based page to request. onLoadBegin raises it before a load-more request, and it is
     * stepped back when that request fails, reports an API error or returns no rows.
     */
    private int pageNum = 1;
    private CommentListAdapter adapter;
    private View view;
    /**
     * Last response that passed the API error check; onLoadBegin reads its list size to decide
     * whether more pages exist, and CommentUpdateEvent searches its list.
     */
    private TwlResponse<V2CommentSummeryViewRO> response;

    /**
     * Backing list shared with the adapter: page 1 replaces its contents and later pages are
     * appended.
     */
    private List<V2CommentBaseViewRO> commentList = new ArrayList<>();
    private GoodsDetailModel mGoodsDetailModel;
    /**
     * Sent unchanged as the comment filter, so it must be set before the first getHttpData; the
     * tab fragment uses 2 for its first tab.
     */
    private int textType = 0;// 0 为全部
    /**
     * Passed through to the comment request unchanged.
     */
    private int bizType = 0;
    public void setTextType(int textType) {
        this.textType = textType;
    }

    public void setBizType(int bizType){
        this.bizType = bizType;
    }



    public void setItemId(long mItemId) {
        this.mItemId = mItemId;
    }

    @Override public String getFragmentName() {
        return null;
    }

    /**
     * The view and the model are built only while view is null. The model gets TAG, the same tag
     * that onDestroy passes to cancelRequest.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_good_comment, null);
            mGoodsDetailModel = new GoodsDetailModel(TAG);
            initView(view);
            initListView();
        }

    }

    /**
     * Returns the prebuilt view instead of inflating into container. The isRegistered check stops
     * a second registration when the view is created again for the same instance.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    private void initView(View view) {
        mListView = (ListView) view.findViewById(R.id.mListView);
        mPullRefreshView = (PtrFrameLayout) view.findViewById(R.id.mPullRefreshView);
        ivNadata = (ImageView) view.findViewById(R.id.iv_nadata);
        tvNadata = (TextView) view.findViewById(R.id.tv_nadata);
        // The placeholders start out visible, so the empty state shows until a non-empty page
        // arrives.
        ivNadata.setVisibility(View.VISIBLE);
        tvNadata.setVisibility(View.VISIBLE);
    }

    private void initListView() {
        // With this fragment as handler, the frame asks checkCanDoDownRefresh and checkCanDoUpLoad
        // before a pull and calls onLoadBegin on pull-up.
        mPullRefreshView.setPtrHandler(this);
    }


    @Override public void httpGetData() {

    }


    @Override public void onStart() {
        super.onStart();

    }

    /**
     * The request uses the current pageNum, so callers set it first: onLoadBegin increments it and
     * a CommentItemChangedEvent resets it to 1. A failure result is cast to String and a success
     * result to TwlResponse.
     */
    public void getHttpData(long itemId) {
        this.mItemId = itemId;
        mGoodsDetailModel.getComment(itemId, bizType, pageNum, AppConstants.PAGE_SIZE, textType,

                new Callback() {
                    @Override public void onFailed(Object o) {
                        handleFailure((String) o);
                    }

                    @Override public void onSuccess(Object o) {
                        handleResponse((TwlResponse) o);
                    }

                    public void handleResponse(TwlResponse<V2CommentSummeryViewRO> response) {
                        // Called first so the frame leaves its loading state whatever the outcome.
                        mPullRefreshView.loadComplete();
                        if (response != null) {
                            // When handleApiError returns true, the page counter is rolled back
                            // and the stored response is not replaced, so the list is left as it
                            // was.
                            if (ApiErrorHandler.handleApiError(getActivity(), response.getCode(),
                                    response.getMsg())) {
                                if (pageNum > 1)
                                    pageNum--;
                                return;
                            }
                            // Stored before the emptiness check, so an empty later page is what
                            // onLoadBegin sees next.
                            GoodsCommentFragment.this.response = response;
                            // A null or empty first page clears the list and shows the placeholders.
                            if (GoodsCommentFragment.this.response.getInfo() != null
                                    && GoodsCommentFragment.this.response.getInfo()
                                    .getV2CommentBaseROList() != null
                                    && GoodsCommentFragment.this.response.getInfo()
                                    .getV2CommentBaseROList()
                                    .size() > 0) {
                                mListView.setVisibility(View.VISIBLE);

                                // Example: page 1 returns PAGE_SIZE rows and page 2 returns 3
                                // rows, so commentList then holds PAGE_SIZE + 3 rows in server
                                // order.
                                if (pageNum == 1)
                                    commentList.clear();
                                commentList.addAll(GoodsCommentFragment.this.response.getInfo()
                                        .getV2CommentBaseROList());
                                // The adapter is created lazily over commentList on the first
                                // non-empty page; after that it only gets the list again and is
                                // told to redraw.
                                if (adapter == null) {
                                    adapter = new CommentListAdapter(getActivity(), commentList,
                                            0);
                                    mListView.setAdapter(adapter);
                                } else {
                                    adapter.setList(commentList);
                                    adapter.notifyDataSetChanged();
                                }
                                if (!commentList.isEmpty()) {
                                    ivNadata.setVisibility(View.GONE);
                                    tvNadata.setVisibility(View.GONE);
                                } else {
                                    ivNadata.setVisibility(View.VISIBLE);
                                    tvNadata.setVisibility(View.VISIBLE);
                                }
                            } else if (pageNum == 1) {
                                commentList.clear();
                                if (adapter != null)
                                    adapter.notifyDataSetChanged();
                                ivNadata.setVisibility(View.VISIBLE);
                                tvNadata.setVisibility(View.VISIBLE);
                            } else {
                                // An empty later page steps the counter back. Because response now
                                // holds this empty page, onLoadBegin ends further pull-ups without
                                // a request.
                                pageNum--;
                            }
                        }

                    }

                    // Page 1 is never rolled back below 1. The stored response is left as it was,
                    // so the next pull-up asks again for the same page.
                    public void handleFailure(String msg) {
                        LogUtils.warn(TAG, "httpGetData failed:" + msg);
                        if (pageNum > 1)
                            pageNum--;
                        mPullRefreshView.loadComplete();
                    }

                });
    }

    /**
     * Stops event delivery and cancels the requests started under TAG before the fragment goes
     * away.
     */
    @Override public void onDestroy() {
        EventBus.getDefault().unregister(this);
        NetworkModule mINetworkModule =
                (NetworkModule) ModuleRegistry.getInstance().get("INetworkModule");
        mINetworkModule.cancelRequest(TAG);
        super.onDestroy();
    }

    @Override public void onRefreshBegin(PtrFrameLayout frame) {
    }

    /**
     * Pull-down refresh is turned off, which is why onRefreshBegin does nothing.
     */
    @Override public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content,
            View header) {
        return false;
    }

    /**
     * Pull-up is allowed whenever the default handler finds that the list can be pulled up at its
     * end.
     */
    @Override public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View footer) {
        return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, footer);
    }

    /**
     * A short page ends the loading. For example, with a page size of 10, a last page of 10 rows
     * leads to a request for page pageNum + 1, while 7 rows only calls loadComplete.
     */
    @Override public void onLoadBegin(PtrFrameLayout frame) {
        // 判断加载下一页
        if (response != null && response.getInfo() != null && response.getInfo()
                .getV2CommentBaseROList() != null && response.getInfo()
                .getV2CommentBaseROList()
                .size() >= AppConstants.PAGE_SIZE) {
            pageNum++;
            getHttpData(mItemId);
        } else {
            mPullRefreshView.loadComplete();
        }
    }

    /**
     * Switches to another item and restarts at page 1, so the next result replaces the whole list.
     */
    public void onEvent(CommentItemChangedEvent event) {
        mItemId = event.itemId;
        pageNum = 1;
        getHttpData(mItemId);
    }

    /**
     * Only the latest page is searched, and the first non-null item with a matching id is patched.
     * Type 1 sets the vote count and marks the comment as voted, type 2 sets the reply count, and
     * other types change nothing. The rows of that page were added to commentList by reference, so
     * the redraw shows the change.
     */
    public void onEvent(CommentUpdateEvent event) {
        if (null == event) {
            return;
        }
        if (null == response) {
            return;
        }
        if (null == response.getInfo() || null == response.getInfo()
                .getV2CommentBaseROList() || response.getInfo()
                .getV2CommentBaseROList()
                .size() == 0) {
            return;
        }
        V2CommentBaseViewRO v2CommentBaseViewRO = null;
        for (V2CommentBaseViewRO item : response.getInfo().getV2CommentBaseROList()) {
            if (null == item) {
                continue;
            }

            if (event.getCommentId() == item.getCommentId()) {
                v2CommentBaseViewRO = item;
                break;
            }
        }
        if (null == v2CommentBaseViewRO) {
            return;
        }

        if (-1 == event.getReplyCount()) {
            event.getVoteCount();
        }

        if (1 == event.getType()) {
            v2CommentBaseViewRO.setVoteCount(event.getVoteCount());
            v2CommentBaseViewRO.setHasVote(true);
        } else if (2 == event.getType()) {
            v2CommentBaseViewRO.setReplyCount(event.getReplyCount());
        }
        adapter.notifyDataSetChanged();
    }
}
