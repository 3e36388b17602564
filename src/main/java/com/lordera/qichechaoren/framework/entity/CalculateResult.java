/*
 * Holds the due price, the freight and the total of a freight calculation as longs, and formats
 * them with PriceFormatter; realPrice starts at -1 to mark that no total has been set.
 */
package com.lordera.qichechaoren.framework.entity;

import com.lordera.qichechaoren.framework.util.PriceFormatter;

/**
 * 运费计算结果
 */
public class CalculateResult {
    public static final String FREE_TRANS = "免运费";

    private long duePrice;
    private long realPrice = -1;//总计
    private long tranFeePrice;//运费


    /**
     * With no total set it formats 0; otherwise the discount is due plus freight minus total, for
     * example 10000 + 800 - 9500 = 1300, which is passed to PriceFormatter.
     */
    public String getDiscountString() {
        if (realPrice == -1) {
            return PriceFormatter.format(0L);
        }
        return PriceFormatter.format(duePrice + tranFeePrice - realPrice);
    }

    public long getDuePrice() {
        return duePrice;
    }

    public void setDuePrice(long duePrice) {
        this.duePrice = duePrice;
    }

    public long getRealPrice() {
        return realPrice;
    }

    /**
     * Formats realPrice as stored, so an unset total hands -1 to PriceFormatter.
     */
    public String getRealPriceString() {
        return PriceFormatter.format(getRealPrice());
    }


    public void setRealPrice(long realPrice) {
        this.realPrice = realPrice;
    }

    public long getTranFeePrice() {
        return tranFeePrice;
    }

    public String getTranFeePriceString() {
        return PriceFormatter.format(getTranFeePrice());
    }

    public void setTranFeePrice(long tranFeePrice) {
        this.tranFeePrice = tranFeePrice;
    }

    @Override
    public String toString() {
        return "{" +
                "\"duePrice\"=" + duePrice +
                ", \"realPrice\"=" + realPrice +
                ", \"tranFeePrice\"=" + tranFeePrice +
                '}';
    }
}
