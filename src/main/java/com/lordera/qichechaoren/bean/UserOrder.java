package com.lordera.qichechaoren.bean;

/** The user's orders by state: to pay, paid (to ship), shipped, complete (to review). */
public class UserOrder {
    private int created;
    private int paid;
    private int sended;
    private int complete;

    public int getCreated() {
        return created;
    }

    public int getPaid() {
        return paid;
    }

    public int getSended() {
        return sended;
    }

    public int getComplete() {
        return complete;
    }
}
