package com.lordera.qichechaoren.response.info;

/** One purchase in a flash sale's record list: who bought (masked), when, and how many. */
public class SpikeBuyRecordsInfo {
    private String userName;
    private String buyTime;
    private int buyNum;

    public String getUserName() {
        return userName;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public int getBuyNum() {
        return buyNum;
    }
}
