/*
 * One detail row under a map place: a count and a why text, with plain accessors and no defaults.
 */
package com.lordera.qichechaoren.framework.entity;

public class IllegalMapHistoryDetailBean {
    private int num;
    private String why;


    public int getNum() {
        return num;
    }

    public String getWhy() {
        return why;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setWhy(String why) {
        this.why = why;
    }
}
