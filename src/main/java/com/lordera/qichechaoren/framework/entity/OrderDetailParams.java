/*
 * Bundles the items of one order request for Gson, and for passing between Android components as a
 * Parcelable. It holds an optional card entry plus lists of goods and service entries, written
 * under the keys cardBaseReq, tradeGoodsReqList and tradeServerReqList. The two adapter setters
 * build the lists from submit beans, copying them field by field, and set a list to null when
 * given no beans. writeToParcel and the Parcel constructor must write and read card, goods and
 * services in the same order.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailParams implements Parcelable {
    @SerializedName("cardBaseReq")
    private CardOrderParams      card;
    @SerializedName("tradeGoodsReqList")
    private List<OrderGoodsParams>    goodsList;
    @SerializedName("tradeServerReqList")
    private List<OrderServiceParams> serviceList;

    public OrderDetailParams() {}

    public CardOrderParams getCard() {
        return card;
    }

    public List<OrderGoodsParams> getGoodsList() {
        return goodsList;
    }

    public List<OrderServiceParams> getServiceList() {
        return serviceList;
    }

    public void setCard(CardOrderParams card) {
        this.card = card;
    }

    public void setGoodsList(List<OrderGoodsParams> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Replaces goodsList rather than adding to it. Each bean becomes a new OrderGoodsParams with
     * eleven fields copied. A null or empty beanList leaves goodsList null, not empty. Gson skips
     * null fields by default, so the request then has no tradeGoodsReqList key.
     */
    public void setGoodsListAdapter(List<OrderSureGoodSubmitBean> beanList) {
        if(beanList!=null && !beanList.isEmpty()) {
            goodsList = new ArrayList<>();
            for (OrderSureGoodSubmitBean info : beanList) {
                OrderGoodsParams param = new OrderGoodsParams();
                param.setIsCart(info.getIsCart());
                param.setGoodsId(info.getGoodsId());
                param.setGoodsNum(info.getGoodsNum());
                param.setMaintainId(info.getMaintainId());
                param.setPromotionId(info.getPromotionId());
                param.setPromotionGroupId(info.getPromotionGroupId());
                param.setDistributionEffective(info.getDistributionEffective());
                param.setSupplierGoodsId(info.getSupplierGoodsId());
                param.setWareHouseId(info.getWareHouseId());
                param.setGoodsName(info.getGoodsName());
                param.setGoodsPrice(info.getGoodsPrice());
                goodsList.add(param);
            }
        }else {
            goodsList = null;
        }
    }

    public void setServiceList(List<OrderServiceParams> serviceList) {
        this.serviceList = serviceList;
    }

    /**
     * Follows the same replace-or-null rule as setGoodsListAdapter. Here each bean's getServiceNum
     * value is stored as saleNum. Its promotion and maintain ids are passed on together with a
     * fixed "0" through setOnlineServiceParams.
     */
    public void setServiceListAdapter(List<OrderSureServerSubmitBean> beanList) {

        if(beanList!=null && !beanList.isEmpty()) {
            serviceList = new ArrayList<>();
            for (OrderSureServerSubmitBean info : beanList) {
                OrderServiceParams param = new OrderServiceParams();
                param.setServerId(info.getServerId());
                param.setSaleNum(info.getServiceNum());
                param.setServerProductId(info.getServerProductId());
                param.setOnlineServiceParams(info.getPromotionId(), info.getMaintainId(), "0");
                serviceList.add(param);
            }
        }else {
            serviceList = null;
        }
    }

    @Override
    public String toString() {
        // The output puts = between keys and values, so it only looks like JSON. Each part uses
        // its own toString, and a null part prints as null.
        return "{\"card\"="+card+", \"goodsList\"="+goodsList+", \"serviceList\"="+serviceList+"}";
    }






    /**
     * Android uses CREATOR to rebuild instances from a Parcel; it hands the Parcel to the
     * protected constructor.
     */
    public static final Creator<OrderDetailParams> CREATOR = new Creator<OrderDetailParams>() {
        @Override
        public OrderDetailParams createFromParcel(Parcel parcel) {
            return new OrderDetailParams(parcel);
        }

        @Override
        public OrderDetailParams[] newArray(int size) {
            return new OrderDetailParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable also records the class name, so reading it back needs a class loader
        // that can load CardOrderParams.
        parcel.writeParcelable(card,i);
        // writeTypedList writes -1 for a null list, and createTypedArrayList turns that back into
        // null. A list left null by an adapter setter therefore comes back as null, not as an
        // empty list.
        parcel.writeTypedList(goodsList);
        parcel.writeTypedList(serviceList);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. A new field must go at the same
     * position in both methods, or every later field will be read wrongly.
     */
    protected OrderDetailParams(Parcel in){
        card = in.readParcelable(CardOrderParams.class.getClassLoader());
        goodsList = in.createTypedArrayList(OrderGoodsParams.CREATOR);
        serviceList = in.createTypedArrayList(OrderServiceParams.CREATOR);
    }
}
