package com.lordera.qichechaoren.store.store.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.comment.V2CommentBaseViewRO;
import com.lordera.qichechaoren.framework.entity.comment.V2CommentSummeryViewRO;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.store.store.ui.view.IStoreCommentView;

import java.util.List;
import java.util.Map;

/** A store's comments a page at a time (comment/list with bizId, bizType 1, pageNum, pageSize). */
public class StoreCommentPresenterImpl implements StoreCommentPresenter {
    private final IStoreCommentView view;
    private final HttpRequestProxy requestProxy;
    /** The last page came back short of its size: there is nothing more to load. */
    private boolean lastPage;

    public StoreCommentPresenterImpl(IStoreCommentView view, String tag) {
        this.view = view;
        this.requestProxy = new HttpRequestProxy(tag);
    }

    @Override
    public void getStoreCommentList(final Map<String, Object> params, final Context context) {
        requestProxy.request(2, ApiUrls.COMMENT_LIST_URL, params, new TypeToken<TwlResponse<V2CommentSummeryViewRO>>() {
        }.getType(), new TwlCallback<V2CommentSummeryViewRO>() {
            @Override
            public void onSuccess(TwlResponse<V2CommentSummeryViewRO> response) {
                if (ApiErrorHandler.handleApiError(context, response.getCode(), response.getMsg())) {
                    view.refreshComplete();
                    return;
                }
                List<V2CommentBaseViewRO> comments = response.getInfo() == null ? null : response.getInfo().getV2CommentBaseROList();
                Object size = params.get("pageSize");
                lastPage = comments == null || size == null || comments.size() < Integer.parseInt(String.valueOf(size));
                view.getStoreCommentListSuccess(comments);
            }

            @Override
            public void onFailed(String msg) {
                view.refreshComplete();
            }
        });
    }

    /** The fragment asks this before loading the next page; true: the last page was the end. */
    @Override
    public boolean judgeHasMoreStoreCommentList() {
        return lastPage;
    }
}
