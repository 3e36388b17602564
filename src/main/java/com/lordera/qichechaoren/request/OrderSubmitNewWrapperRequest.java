/*
 * Plain holder pairing an OrderSubmitNewRequest body with a blackBox string, with only getters and
 * setters and no conversion logic of its own.
 */
package com.lordera.qichechaoren.request;

import com.lordera.qichechaoren.framework.entity.OrderSubmitNewRequest;

public class OrderSubmitNewWrapperRequest {
    private OrderSubmitNewRequest body;
    private String blackBox;

    public OrderSubmitNewRequest getBody() {
        return body;
    }

    public void setBody(OrderSubmitNewRequest body) {
        this.body = body;
    }

    public String getBlackBox() {
        return blackBox;
    }

    public void setBlackBox(String blackBox) {
        this.blackBox = blackBox;
    }
}
