/*
 * Describes one service line of an order: a server id, a product id, a quantity and a nested
 * OnlineServiceParams that Gson serializes as onLineServerReq. The whole bean can travel through a
 * Parcel. Ids are kept as strings, and long overloads convert them with String.valueOf. The nested
 * object is created with the bean and can be replaced either directly or by the three-argument
 * setter that builds a fresh one.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderServiceParams implements Parcelable {
    @Deprecated
    private String serverId;//代表类别ID
    private String serverProductId;//代表品牌型号ID
    private int saleNum;
    @SerializedName("onLineServerReq")
    private OnlineServiceParams onlineServiceParams = new OnlineServiceParams();

    public OrderServiceParams() {
    }

    public OnlineServiceParams getOnlineServiceParams() {
        return onlineServiceParams;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerProductId() {
        return serverProductId;
    }

    public void setOnlineServiceParams(OnlineServiceParams onlineServiceParams) {
        this.onlineServiceParams = onlineServiceParams;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerProductId(String serverProductId) {
        this.serverProductId = serverProductId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here matches the Parcel constructor. onlineServiceParams goes through
     * writeParcelable, so a null value is written as a null marker and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serverId);
        dest.writeString(this.serverProductId);
        dest.writeInt(this.saleNum);
        dest.writeParcelable(this.onlineServiceParams, flags);
    }

    /**
     * Replaces the nested object instead of editing it, so any other fields set on the previous
     * OnlineServiceParams are dropped. For example, (12L, 7L, "2") yields promotionId "12",
     * maintainId "7" and promotionType "2".
     */
    public void setOnlineServiceParams(long promotionId,long maintainId,String promotionType){
        OnlineServiceParams onlineServiceParams1=new OnlineServiceParams();
        onlineServiceParams1.setPromotionId(String.valueOf(promotionId));
        onlineServiceParams1.setMaintainId(String.valueOf(maintainId));
        onlineServiceParams1.setPromotionType(String.valueOf(promotionType));
        this.onlineServiceParams=onlineServiceParams1;
    }

    public void setServerId(long serverId) {
        this.serverId = String.valueOf(serverId);
    }

    public void setServerProductId(long serverProductId) {
        this.serverProductId = String.valueOf(serverProductId);
    }

    protected OrderServiceParams(Parcel in) {
        this.serverId = in.readString();
        this.serverProductId = in.readString();
        this.saleNum = in.readInt();
        this.onlineServiceParams = in.readParcelable(OnlineServiceParams.class.getClassLoader());
    }

    public static final Creator<OrderServiceParams> CREATOR = new Creator<OrderServiceParams>() {
        @Override
        public OrderServiceParams createFromParcel(Parcel source) {
            return new OrderServiceParams(source);
        }

        @Override
        public OrderServiceParams[] newArray(int size) {
            return new OrderServiceParams[size];
        }
    };
}
