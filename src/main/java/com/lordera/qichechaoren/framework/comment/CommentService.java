/*
 * Network contract for comments: submit, fetch labels, fetch comments, each with parameter map and
 * JsonCallback, plus cancel.
 */
package com.lordera.qichechaoren.framework.comment;

import com.evvatro.superapi.http.JsonCallback;

import java.util.Map;

public interface CommentService {
    void submitComment(Map<String,Object> param,JsonCallback callback);

    void fetchLabels(Map<String,Object> param,JsonCallback callback);

    void fetchComments(Map<String,Object> param, JsonCallback callback);

    void cancelRequests();
}
