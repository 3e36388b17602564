/*
 * Carries one detail line: a reason text in why and a count in num, which defaults to 0.
 */
package com.lordera.qichechaoren.illegal.bean;

public class IllegalMapHistoryDetailBean {
    private String why;
    private int num;

    public String getWhy() {
        return why;
    }

    public void setWhy(String why) {
        this.why = why;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
