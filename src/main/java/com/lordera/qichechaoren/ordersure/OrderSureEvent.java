package com.lordera.qichechaoren.ordersure;

import com.lordera.qichechaoren.response.CouponResponse;
import com.lordera.qichechaoren.response.OrderSureResponse;
import com.lordera.qichechaoren.response.StoreServerPriceResponse;

/**
 * An answer of the order confirm page's requests, posted on the EventBus: 2 the usable coupons,
 * 3 the order created (a null response when it failed), 4 the store's service prices, 5 the
 * total priced with the coupon (yuan), 6 a goods item whose promotion the server refused.
 */
public class OrderSureEvent {
    private final int type;
    private CouponResponse couponResponse;
    private OrderSureResponse orderSureResponse;
    private StoreServerPriceResponse serverPriceResponse;
    private double totalPrice;
    private long goodsId;

    public OrderSureEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public CouponResponse getCouponResponse() {
        return couponResponse;
    }

    public OrderSureEvent setCouponResponse(CouponResponse couponResponse) {
        this.couponResponse = couponResponse;
        return this;
    }

    public OrderSureResponse getOrderSureResponse() {
        return orderSureResponse;
    }

    public OrderSureEvent setOrderSureResponse(OrderSureResponse orderSureResponse) {
        this.orderSureResponse = orderSureResponse;
        return this;
    }

    public StoreServerPriceResponse getServerPriceResponse() {
        return serverPriceResponse;
    }

    public OrderSureEvent setServerPriceResponse(StoreServerPriceResponse serverPriceResponse) {
        this.serverPriceResponse = serverPriceResponse;
        return this;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public OrderSureEvent setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
        return this;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public OrderSureEvent setGoodsId(long goodsId) {
        this.goodsId = goodsId;
        return this;
    }
}
