package com.lordera.qichechaoren.framework.entity.jump;

import java.io.Serializable;
import java.util.List;

/**
 * A home rush-to-purchase activity: its time window (ms), the server's now (ms) and its goods.
 */
public class HomeAct implements Serializable {
    private long nowTime;
    private long startTime;
    private long endTime;
    private List<HomeActGoods> goodsList;

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List<HomeActGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<HomeActGoods> goodsList) {
        this.goodsList = goodsList;
    }
}
