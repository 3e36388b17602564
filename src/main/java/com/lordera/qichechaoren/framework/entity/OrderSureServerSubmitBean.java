/*
 * Carries one service line of an order submission: service id, time text, maintain and promotion
 * ids, product id, promotion type and a count. It is Parcelable so OrderSubmitNewRequest can
 * parcel its serverOrderReqList. writeToParcel and the protected Parcel constructor move the seven
 * fields in one fixed order, and CREATOR rebuilds each list element.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 服务项提交实体类
 */
public class OrderSureServerSubmitBean implements Parcelable{
    private long serverId;
    private String time;
    private long maintainId;
    private long promotionId;
    private String serverProductId;
    private String promotionType;
    /**
     * Read and written through getServiceNum and setServiceNum, while toString and the parcel code
     * use the field directly.
     */
    private int saleNum;


    public OrderSureServerSubmitBean() {
    }

    public long getMaintainId() {
        return maintainId;
    }

    public long getPromotionId() {
        return promotionId;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public long getServerId() {
        return serverId;
    }

    public String getServerProductId() {
        return serverProductId;
    }

    public int getServiceNum() {
        return saleNum;
    }

    public String getTime() {
        return time;
    }


    public void setMaintainId(long maintainId) {
        this.maintainId = maintainId;
    }

    public void setPromotionId(long promotionId) {
        this.promotionId = promotionId;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public void setServerProductId(String serverProductId) {
        this.serverProductId = serverProductId;
    }

    public void setServiceNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Builds JSON-style text with ":" separators in which time is quoted. serverProductId and
     * promotionType are omitted, and the count appears under the key saleNum.
     */
    @Override
    public String toString() {
        return "{" +
                "\"serverId\":" + serverId +
                ", \"time\":\"" + time + '\"' +
                ", \"maintainId\":" + maintainId +
                ", \"promotionId\":" + promotionId +
                ", \"saleNum\":" + saleNum +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order serverId, time, maintainId, promotionId, serverProductId, promotionType,
        // saleNum must match the Parcel constructor exactly, since values are read back by
        // position only.
        dest.writeLong(this.serverId);
        dest.writeString(this.time);
        dest.writeLong(this.maintainId);
        dest.writeLong(this.promotionId);
        dest.writeString(this.serverProductId);
        dest.writeString(this.promotionType);
        dest.writeInt(this.saleNum);
    }

    /**
     * Reads the seven values in the sequence writeToParcel used, with saleNum as the final int.
     * CREATOR.createFromParcel calls this constructor.
     */
    protected OrderSureServerSubmitBean(Parcel in) {
        this.serverId = in.readLong();
        this.time = in.readString();
        this.maintainId = in.readLong();
        this.promotionId = in.readLong();
        this.serverProductId = in.readString();
        this.promotionType = in.readString();
        this.saleNum = in.readInt();
    }

    /**
     * OrderSubmitNewRequest passes this CREATOR to createTypedArrayList to rebuild
     * serverOrderReqList one element at a time.
     */
    public static final Creator<OrderSureServerSubmitBean> CREATOR = new Creator<OrderSureServerSubmitBean>() {
        @Override
        public OrderSureServerSubmitBean createFromParcel(Parcel source) {
            return new OrderSureServerSubmitBean(source);
        }

        @Override
        public OrderSureServerSubmitBean[] newArray(int size) {
            return new OrderSureServerSubmitBean[size];
        }
    };
}
