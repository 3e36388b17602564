package com.lordera.qichechaoren.bean;

import com.google.gson.annotations.SerializedName;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.Goods;

import java.util.List;

/** One order of the older order lists: number, state and amount as the order list answers them. */
public class OrderVO {
    @SerializedName("orderNo")
    private String no;
    private String statusName;
    private String storeName;
    private double realCost;
    private String createTime;
    private long id;
    private int type;
    private String vcode;
    private AddressBean address;
    private List<Goods> goodsList;

    public String getNo() {
        return no;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getStoreName() {
        return storeName;
    }

    public double getRealCost() {
        return realCost;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getVcode() {
        return vcode;
    }

    public AddressBean getAddress() {
        return address;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    /** Some goods of the order has left the paid state (1): its refund buttons are off. */
    public boolean checkGoodsNegative() {
        for (Goods goods : goodsList) {
            if (goods.getOrderStatus() != 1) {
                return true;
            }
        }
        return false;
    }

    /** The order's (first) goods is being refunded. */
    public boolean isTuiKuaning() {
        return !goodsList.isEmpty() && goodsList.get(0).isTuiKuaning();
    }
}
