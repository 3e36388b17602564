/*
 * Declares the contract between comment screens and their data source. Each view interface
 * receives one of three outcomes (a typed result, a failure message or an empty notice) for labels
 * or comments. Model issues the label and comment requests with parameter maps and JsonCallback,
 * and can cancel them.
 */
package com.lordera.qichechaoren.framework.comment;

import com.evvatro.superapi.http.JsonCallback;

import java.util.Map;

public interface ICommentListContract {

    interface ILabelView<T> {
        void getLabelSuccess(T labelVO);

        void getLabelFail(String msg);

        void getLabelEmpty();
    }
    interface ICommentView<T> {
        void getCommentSuccess(T commentVO);

        void getCommentFail(String msg);

        void getCommentEmpty();
    }



    interface Model {

        void getEvaluationLabelList(Map<String, Object> data, JsonCallback jsonCallback);
        void getCommentLabelList(Map<String, Object> data, JsonCallback jsonCallback);
        void getCommentList(Map<String, Object> data, JsonCallback jsonCallback);
        void cancelRequest();
    }
}
