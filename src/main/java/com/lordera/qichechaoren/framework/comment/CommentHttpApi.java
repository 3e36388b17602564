/*
 * Implements CommentService by sending each call through one HttpRequestProxy with request kind 2,
 * each method to its own URL from ApiUrls. The tag given at construction builds that proxy and is
 * reused by cancelRequests to cancel through OKHttpUtils.
 */
package com.lordera.qichechaoren.framework.comment;

import com.evvatro.superapi.http.JsonCallback;
import com.evvatro.superapi.http.OKHttpUtils;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;

import java.util.Map;

/**
 * 评价的远程调用
 */
public class CommentHttpApi implements CommentService {

    private HttpRequestProxy requestProxy;

    /**
     * Kept so cancellation uses the same tag the proxy sends with.
     */
    private String tag;

    public CommentHttpApi(String tag) {
        this.tag = tag;
        requestProxy = new HttpRequestProxy(this.tag);
    }

    @Override
    public void submitComment(final Map<String, Object> param, JsonCallback responseListener) {
        requestProxy.request(2, ApiUrls.COMMENT_LABEL_URL, param, responseListener);
    }

    @Override
    public void fetchComments(final Map<String, Object> param, JsonCallback responseListener) {
        requestProxy.request(2, ApiUrls.COMMENT_LIST_URL, param, responseListener);
    }

    @Override
    public void fetchLabels(final Map<String, Object> param, JsonCallback responseListener) {
        requestProxy.request(2, ApiUrls.EVALUATION_LABEL_URL, param, responseListener);
    }

    @Override
    public void cancelRequests() {
        OKHttpUtils.cancelTag(tag);
    }
}
