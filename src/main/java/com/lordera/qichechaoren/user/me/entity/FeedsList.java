/*
 * Holds one feed record: a long id, plus its data and time kept as plain strings. The accessors do
 * no parsing or checking of either string.
 */
package com.lordera.qichechaoren.user.me.entity;

public class FeedsList {

    private String feedsData;
    private long feedsId;
    private String feedsTime;

    public String getFeedsData() {
        return feedsData;
    }

    public long getFeedsId() {
        return feedsId;
    }

    public String getFeedsTime() {
        return feedsTime;
    }

    public void setFeedsData(String feedsData) {
        this.feedsData = feedsData;
    }

    public void setFeedsId(long feedsId) {
        this.feedsId = feedsId;
    }

    public void setFeedsTime(String feedsTime) {
        this.feedsTime = feedsTime;
    }


}
