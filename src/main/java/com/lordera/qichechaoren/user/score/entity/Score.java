package com.lordera.qichechaoren.user.score.entity;

/**
 * One points record: how many points, when, and what for.
 */
public class Score {
    private long point;
    private String createTime;
    private String desc;

    public long getPoint() {
        return point;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDesc() {
        return desc;
    }
}
