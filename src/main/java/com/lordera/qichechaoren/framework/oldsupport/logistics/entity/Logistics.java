/*
 * Carries the logistics details of an order: item image, carrier, tracking number, a numeric
 * status, a delivered flag and the list of LogisticsTrack entries. As a Parcelable it writes the
 * three strings, then the two ints, then the track list, and the Parcel constructor reads them in
 * the same order.
 */
package com.lordera.qichechaoren.framework.oldsupport.logistics.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 物流信息
 */
public class Logistics implements Parcelable {

    /** 商品图片 */
    private String img;
    /** 物流公司 */
    private String company;
    /** 物流单号 */
    private String no;
    /** 当前订单状态 */
    private int status;

    /** 是否已发货：1已发，0未发 */
    private int isDeliver;
    /** 物流跟踪信息 */
    private List<LogisticsTrack> trackList;

    public Logistics() {
    }

    public String getCompany() {
        return company;
    }

    public String getImg() {
        return img;
    }

    public int getIsDeliver() {
        return isDeliver;
    }

    /**
     * Any non-zero isDeliver counts as delivered, while the field comment documents 1 for shipped
     * and 0 for not shipped.
     */
    public boolean isDeliver() {
        return isDeliver != 0;
    }

    public String getNo() {
        return no;
    }

    public int getStatus() {
        return status;
    }

    public List<LogisticsTrack> getTrackList() {
        return trackList;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsDeliver(int isDeliver) {
        this.isDeliver = isDeliver;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTrackList(List<LogisticsTrack> trackList) {
        this.trackList = trackList;
    }

    @Override
    public String toString() {
        // JSON-like text for logging; the nested track list prints through each LogisticsTrack's
        // own toString.
        return "{" +
                "\"img\":\"" + img + "\"" +
                ", \"company\":\"" + company + "\"" +
                ", \"no\":\"" + no + "\"" +
                ", \"status\":" + status +
                ", \"isDeliver\":" + isDeliver +
                ", \"trackList\":" + trackList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.img);
        dest.writeString(this.company);
        dest.writeString(this.no);
        dest.writeInt(this.status);
        dest.writeInt(this.isDeliver);
        // The track list goes last and each entry is written by LogisticsTrack.writeToParcel; a
        // null list comes back as null, not as an empty list.
        dest.writeTypedList(this.trackList);
    }

    protected Logistics(Parcel in) {
        this.img = in.readString();
        this.company = in.readString();
        this.no = in.readString();
        this.status = in.readInt();
        this.isDeliver = in.readInt();
        // LogisticsTrack.CREATOR rebuilds each entry, so these reads must stay in step with
        // writeToParcel field by field.
        this.trackList = in.createTypedArrayList(LogisticsTrack.CREATOR);
    }

    public static final Creator<Logistics> CREATOR = new Creator<Logistics>() {
        @Override
        public Logistics createFromParcel(Parcel source) {
            return new Logistics(source);
        }

        @Override
        public Logistics[] newArray(int size) {
            return new Logistics[size];
        }
    };
}
