/*
 * Holds a raw integer order status and maps it onto the OrderStatus values used to pick an order
 * list.
 */
package com.lordera.qichechaoren.framework.base.jump.entity;

import com.lordera.qichechaoren.framework.entity.OrderStatus;

public class ArgWithOrderStatus {
    private int status;

    public OrderStatus getOrderStatus() {
        // Maps 1 to WAIT_PAY, 4 to WAIT_VERIFICATION and 7 to AFTER_SALE. Code 0 and any other
        // code fall back to ALL, so status 3 also gives ALL.
        switch (status){
            case 1:
                return OrderStatus.WAIT_PAY;
            case 4:
                return OrderStatus.WAIT_VERIFICATION;
            case 0:
                return OrderStatus.ALL;
            case 7:
                return OrderStatus.AFTER_SALE;
            default:
                return OrderStatus.ALL;
        }
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
}
