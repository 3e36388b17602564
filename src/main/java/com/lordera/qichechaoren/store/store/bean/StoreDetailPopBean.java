package com.lordera.qichechaoren.store.store.bean;

import java.util.List;

/**
 * One service of a store as its detail pop-up and service page show it: the offer's kind (limited
 * number or limited time), stock, whether the user may still buy, the offer's period and times, and
 * the service's description page (HTML).
 */
public class StoreDetailPopBean {
    private String labelType;
    private int busStatus;
    private long totalNum;
    private long leftNum;
    private boolean hasBegun;
    private boolean buy;
    private int userCanBuy;
    private String titile;
    private long startTime;
    private long endTime;
    private String cycle;
    private List<String> availableTime;
    private String categoryDesc;
    private String htmlDetail;

    public String getLabelType() {
        return labelType;
    }

    public int getBusStatus() {
        return busStatus;
    }

    public long getTotalNum() {
        return totalNum;
    }

    public long getLeftNum() {
        return leftNum;
    }

    public boolean isHasBegun() {
        return hasBegun;
    }

    public boolean isBuy() {
        return buy;
    }

    public int getUserCanBuy() {
        return userCanBuy;
    }

    public String getTitile() {
        return titile;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getCycle() {
        return cycle;
    }

    public List<String> getAvailableTime() {
        return availableTime;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public String getHtmlDetail() {
        return htmlDetail;
    }
}
