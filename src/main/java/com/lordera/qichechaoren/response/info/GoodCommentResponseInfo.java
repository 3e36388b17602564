package com.lordera.qichechaoren.response.info;

import com.lordera.qichechaoren.store.comment.CommentItem;

import java.util.List;

/** The comments of a goods: their average score, their number and a page of them. */
public class GoodCommentResponseInfo {
    private float average;
    private int num;
    private List<CommentItem> list;

    public float getAverage() {
        return average;
    }

    public int getNum() {
        return num;
    }

    public List<CommentItem> getList() {
        return list;
    }
}
