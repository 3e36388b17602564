package com.lordera.qichechaoren.user.score.entity;

/**
 * One points record: how many points, when, and what for.
 */
public class Score {
    private long point;
    private String createTime;
    private String desc;
    /** The first record of a list, shown with a gap above it. */
    private boolean top;

    public long getPoint() {
        return point;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
