/*
 * Holds the satisfied and dissatisfied LabelItem lists for one order, identified by orderId, as a
 * plain holder with getters, setters and a toString.
 */
package com.lordera.qichechaoren.framework.entity.comment;

import java.util.List;

public class EvaluationLabelColumn {

    /**
     * 满意标签
     */
    private List<LabelItem> goodLabels;

    /**
     * 不满意标签
     */
    private List<LabelItem> badLabels;

    /**
     *
     * 当前的订单id
     */
    private long orderId;

    public List<LabelItem> getBadLabels() {
        return badLabels;
    }

    public List<LabelItem> getGoodLabels() {
        return goodLabels;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setBadLabels(List<LabelItem> badLabels) {
        this.badLabels = badLabels;
    }

    public void setGoodLabels(List<LabelItem> goodLabels) {
        this.goodLabels = goodLabels;
    }


    /**
     * orderId stays 0 until this is called; the value is stored as given.
     */
    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        // The label lists are printed element by element through LabelItem.toString.
        return "EvaluationLabelColumn{" +
                "goodLabels=" + goodLabels +
                ", badLabels=" + badLabels +
                ", orderId=" + orderId +
                '}';
    }
}
