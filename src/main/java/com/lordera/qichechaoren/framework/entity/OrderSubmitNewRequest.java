/*
 * Holds the data for an order submission as a mutable bean that callers fill through setters. It
 * covers payment, coupon, points, delivery, buyer, location, channel and device fields, plus three
 * lists of goods, service and package line items. It implements Parcelable so a request can move
 * between Android components. writeToParcel writes the fields in a fixed sequence, the protected
 * Parcel constructor reads them back in that same sequence, and CREATOR is the entry point the
 * platform calls. The three lists are parceled through each item class's own CREATOR, so those
 * classes must also keep their write and read orders in step.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单提交请求信息
 *
 */
public class OrderSubmitNewRequest implements Parcelable {

    private String cardExChangeId;
    private String cardId;
    private String orderSubmitType;                     //订单提交类型
    private int payType;
    private long couponId;
    private String couponType;
    private int pointNum;
    private int sendType;
    private long storeId;
    private String time;
    private long addressId;
    private int emsType;
    private double emsCost;
    private long receiptId;
    private String buyerName;
    private String buyerPhone;
    private List<OrderSureGoodSubmitBean> goodsOrderReqList;
    private List<OrderSureServerSubmitBean> serverOrderReqList;
    private List<OrderSurePackageSubmitBean> packageOrderReqList;   // the older confirm page's packages
    private long carModelId;                    //车系id
    /**
     * Stored as text although setVehicleId takes a long and getVehicleId returns one; the value is
     * parceled as a string, so any text survives a round trip.
     */
    private String vehicleId;                   //车辆id
    private String userCouponId;
    private String sourceChannel;               //来源渠道
    private String drainageChannel;             //引流渠道
    private int twoStageFlag;
    private String flowChannel;
    private String lon;
    private String lat;
    private String cityId;
    private String blackBox;    //设备信息
    /**
     * Leaves every field at its Java default (null, 0 or 0.0), so a request built this way carries
     * nothing until setters are called.
     */
    public OrderSubmitNewRequest(){

    }

    public long getAddressId() {
        return addressId;
    }

    public String getBlackBox() {
        return blackBox;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public long getCarModelId() {
        return carModelId;
    }

    public String getCardExChangeId() {
        return cardExChangeId;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCityId() {
        return cityId;
    }

    public long getCouponId() {
        return couponId;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getDrainageChannel() {
        return drainageChannel;
    }

    public double getEmsCost() {
        return emsCost;
    }

    public int getEmsType() {
        return emsType;
    }

    public String getFlowChannel() {
        return flowChannel;
    }

    public List<OrderSureGoodSubmitBean> getGoodsOrderReqList() {
        return goodsOrderReqList;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getOrderSubmitType() {
        return orderSubmitType;
    }

    public int getPayType() {
        return payType;
    }

    public int getPointNum() {
        return pointNum;
    }

    public long getReceiptId() {
        return receiptId;
    }

    public int getSendType() {
        return sendType;
    }

    public List<OrderSureServerSubmitBean> getServerOrderReqList() {
        return serverOrderReqList;
    }

    public String getSourceChannel() {
        return sourceChannel;
    }

    public long getStoreId() {
        return storeId;
    }

    public String getTime() {
        return time;
    }

    public int getTwoStageFlag() {
        return twoStageFlag;
    }

    public String getUserCouponId() {
        return userCouponId;
    }

    /**
     * Converts the stored text back to a number. For example, "1024" gives 1024. null gives 0, and
     * so does any text that Long.parseLong rejects (empty, "abc", or beyond long range), because
     * the exception is swallowed. A result of 0 therefore cannot tell a missing id from a
     * malformed one.
     */
    public long getVehicleId() {
        if(vehicleId == null) return 0;
        try{return Long.parseLong(vehicleId);}catch (Exception e){}return 0;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public void setBlackBox(String blackBox) {
        this.blackBox = blackBox;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public void setCarModelId(long carModelId) {
        this.carModelId = carModelId;
    }

    public void setCardExChangeId(String cardExChangeId) {
        this.cardExChangeId = cardExChangeId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setDrainageChannel(String drainageChannel) {
        this.drainageChannel = drainageChannel;
    }

    public void setEmsCost(double emsCost) {
        this.emsCost = emsCost;
    }

    public void setEmsType(int emsType) {
        this.emsType = emsType;
    }

    public void setFlowChannel(String flowChannel) {
        this.flowChannel = flowChannel;
    }

    public void setGoodsOrderReqList(List<OrderSureGoodSubmitBean> goodsOrderReqList) {
        this.goodsOrderReqList = goodsOrderReqList;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setOrderSubmitType(String orderSubmitType) {
        this.orderSubmitType = orderSubmitType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    public void setReceiptId(long receiptId) {
        this.receiptId = receiptId;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setServerOrderReqList(List<OrderSureServerSubmitBean> serverOrderReqList) {
        this.serverOrderReqList = serverOrderReqList;
    }

    public void setPackageOrderReqList(List<OrderSurePackageSubmitBean> packageOrderReqList) {
        this.packageOrderReqList = packageOrderReqList;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTwoStageFlag(int twoStageFlag) {
        this.twoStageFlag = twoStageFlag;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }

    /**
     * Stores the decimal text, e.g. 1024 becomes "1024". Setting 0 stores "0", which getVehicleId
     * reads back as 0, the same as never setting it.
     */
    public void setVehicleId(long vehicleId) {
        this.vehicleId = String.valueOf(vehicleId);
    }

    /**
     * Builds a JSON-like text where keys are quoted and joined to values with "=". String fields
     * are wrapped in quotes, so a null prints as "null" inside quotes, while numbers are bare and
     * the two lists use their own toString. couponType, userCouponId, the channel fields,
     * twoStageFlag and packageOrderReqList are not in the text.
     */
    @Override
    public String toString() {
        return "{" +
                "\"cardExChangeId\"=\"" + cardExChangeId + '\"' +
                ", \"cardId\"=\"" + cardId + '\"' +
                ", \"orderSubmitType\"=\"" + orderSubmitType + '\"' +
                ", \"payType\"=" + payType +
                ", \"couponId\"=" + couponId +
                ", \"pointNum\"=" + pointNum +
                ", \"sendType\"=" + sendType +
                ", \"storeId\"=" + storeId +
                ", \"time\"=\"" + time + '\"' +
                ", \"addressId\"=" + addressId +
                ", \"emsType\"=" + emsType +
                ", \"emsCost\"=" + emsCost +
                ", \"receiptId\"=" + receiptId +
                ", \"buyerName\"=\"" + buyerName + '\"' +
                ", \"buyerPhone\"=\"" + buyerPhone + '\"' +
                ", \"goodsOrderReqList\"=" + goodsOrderReqList +
                ", \"serverOrderReqList\"=" + serverOrderReqList +
                ", \"carModelId\"=" + carModelId +
                ", \"vehicleId\"=\"" + vehicleId + '\"' +
                ", \"lon\"=\"" + lon + '\"' +
                ", \"lat\"=\"" + lat + '\"' +
                ", \"cityId\"=\"" + cityId + '\"' +
                ", \"blackBox\"=\"" + blackBox + '\"' +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only special content flag Parcelable
     * defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed sequence that begins with flowChannel and twoStageFlag rather than
     * following declaration order. The Parcel constructor reads by position, so a field added,
     * removed or moved here must change there at the same spot, or every later value is read from
     * the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.flowChannel);
        dest.writeInt(this.twoStageFlag);
        dest.writeString(this.cardExChangeId);
        dest.writeString(this.userCouponId);
        dest.writeString(this.cardId);
        dest.writeString(this.orderSubmitType);
        dest.writeInt(this.payType);
        dest.writeLong(this.couponId);
        dest.writeString(this.couponType);
        dest.writeInt(this.pointNum);
        dest.writeInt(this.sendType);
        dest.writeLong(this.storeId);
        dest.writeString(this.time);
        dest.writeLong(this.addressId);
        dest.writeInt(this.emsType);
        dest.writeDouble(this.emsCost);
        dest.writeLong(this.receiptId);
        dest.writeString(this.buyerName);
        dest.writeString(this.buyerPhone);
        // writeTypedList records the size, or -1 for a null list, then writes each item through
        // its own writeToParcel. A null list therefore comes back as null, not as an empty list.
        dest.writeTypedList(this.goodsOrderReqList);
        dest.writeTypedList(this.serverOrderReqList);
        dest.writeTypedList(this.packageOrderReqList);
        dest.writeLong(this.carModelId);
        // The raw text goes into the parcel, so a vehicleId that getVehicleId would report as 0
        // still crosses unchanged.
        dest.writeString(this.vehicleId);
        dest.writeString(this.sourceChannel);
        dest.writeString(this.drainageChannel);
        dest.writeString(this.lon);
        dest.writeString(this.lat);
        dest.writeString(this.cityId);
        dest.writeString(this.blackBox);
    }

    /**
     * Rebuilds a request from a parcel made by writeToParcel. Each read must match the write in
     * both position and type (String, int, long, double or typed list).
     */
    protected OrderSubmitNewRequest(Parcel in) {
        this.flowChannel = in.readString();
        this.twoStageFlag = in.readInt();
        this.cardExChangeId = in.readString();
        this.userCouponId = in.readString();
        this.cardId = in.readString();
        this.orderSubmitType = in.readString();
        this.payType = in.readInt();
        this.couponId = in.readLong();
        this.couponType = in.readString();
        this.pointNum = in.readInt();
        this.sendType = in.readInt();
        this.storeId = in.readLong();
        this.time = in.readString();
        this.addressId = in.readLong();
        this.emsType = in.readInt();
        this.emsCost = in.readDouble();
        this.receiptId = in.readLong();
        this.buyerName = in.readString();
        this.buyerPhone = in.readString();
        // Each list is recreated as an ArrayList through the item class's CREATOR, which calls
        // that class's Parcel constructor once per element.
        this.goodsOrderReqList = in.createTypedArrayList(OrderSureGoodSubmitBean.CREATOR);
        this.serverOrderReqList = in.createTypedArrayList(OrderSureServerSubmitBean.CREATOR);
        this.packageOrderReqList = in.createTypedArrayList(OrderSurePackageSubmitBean.CREATOR);
        this.carModelId = in.readLong();
        this.vehicleId = in.readString();
        this.sourceChannel = in.readString();
        this.drainageChannel = in.readString();
        this.lon = in.readString();
        this.lat = in.readString();
        this.cityId = in.readString();
        this.blackBox = in.readString();
    }

    /**
     * Parcelable needs this public static CREATOR. The platform calls createFromParcel to unparcel
     * one request and newArray to allocate arrays of them.
     */
    public static final Creator<OrderSubmitNewRequest> CREATOR = new Creator<OrderSubmitNewRequest>() {
        @Override
        public OrderSubmitNewRequest createFromParcel(Parcel source) {
            return new OrderSubmitNewRequest(source);
        }

        @Override
        public OrderSubmitNewRequest[] newArray(int size) {
            return new OrderSubmitNewRequest[size];
        }
    };
}
