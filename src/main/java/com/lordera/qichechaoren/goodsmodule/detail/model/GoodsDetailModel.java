package com.lordera.qichechaoren.goodsmodule.detail.model;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.comment.V2CommentSummeryViewRO;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * The goods detail's requests under one tag (the tag the page cancels them by): a page of a goods'
 * comments, all of them (textType 0) or those with pictures (textType 2).
 */
public class GoodsDetailModel {
    private final HttpRequestProxy httpProxy;

    public GoodsDetailModel(String requestTag) {
        httpProxy = new HttpRequestProxy(requestTag);
    }

    public void getComment(long itemId, int bizType, int pageNum, int pageSize, int textType,
                           final Callback<V2CommentSummeryViewRO> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("bizId", itemId);
        params.put("bizType", bizType);
        params.put("source", 0);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("textType", textType);
        httpProxy.request(2, ApiUrls.COMMENT_LIST, params, new TypeToken<TwlResponse<V2CommentSummeryViewRO>>() {
        }.getType(), new TwlCallback<V2CommentSummeryViewRO>() {
            @Override
            public void onSuccess(TwlResponse<V2CommentSummeryViewRO> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        });
    }
}
