package com.lordera.qichechaoren.user.me.entity;

/**
 * A title line of a feed entry's body, with the most lines it may take.
 */
public class FeedsMiddleTitle {
    private String name;
    private int limitLine;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLimitLine() {
        return limitLine;
    }

    public void setLimitLine(int limitLine) {
        this.limitLine = limitLine;
    }
}
