package com.lordera.qichechaoren.user.me.entity;

/**
 * What a feed entry's click statistics tell: the feed and its place in the list.
 */
public class FeedsNebula {
    private long feedId;
    private int position;

    public long getFeedId() {
        return feedId;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
