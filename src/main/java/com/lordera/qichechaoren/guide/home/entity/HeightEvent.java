package com.lordera.qichechaoren.guide.home.entity;

/**
 * Posted by a new-car news page once it knows its height, so the pager can be sized to it.
 */
public class HeightEvent {
    private final int index;
    private final int height;

    public HeightEvent(int index, int height) {
        this.index = index;
        this.height = height;
    }

    public int getIndex() {
        return index;
    }

    public int getHeight() {
        return height;
    }
}
