package com.lordera.qichechaoren.framework.base.jump.entity;

/**
 * Argument of the card bag route: the tab index.
 */
public class ArgWithIndex {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
