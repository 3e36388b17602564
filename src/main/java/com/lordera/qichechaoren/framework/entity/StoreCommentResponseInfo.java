/*
 * Holds a store's comment list together with the total count, the average score and counts of
 * good, medium and bad comments.
 */
package com.lordera.qichechaoren.framework.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreCommentResponseInfo {

    /**
     * Gson fills this from the JSON key commentCount; getNum and setNum read and write it.
     */
    @SerializedName("commentCount")
    private int num;
    private float score;
    private List<StoreCommentBean> storeCommentList;
    /**
     * These three counts are public fields with no accessors and are read directly.
     */
    public int goodCommentCount, mediumCommentCount, badCommentCount;
    private int withImageCount;//晒图数

    /**
     * Returns the same score field as getScore, as a float instead of a widened double.
     */
    public float getAverage() {
        return score;
    }

    public List<StoreCommentBean> getList() {
        return storeCommentList;
    }

    public int getNum() {
        return num;
    }

    public double getScore() {
        return score;
    }

    public void setList( List<StoreCommentBean> storeCommentList ) {
        this.storeCommentList = storeCommentList;
    }

    public void setNum( int num ) {
        this.num = num;
    }

    public void setScore( float score ) {
        this.score = score;
    }
}
