/*
 * Carries three identifier strings as a Parcelable and can render them as text for display. The
 * parcel order is promotionId, maintainId, promotionType, and the write and read sides must keep
 * that order.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 在线客服的promotionId，promotionType，maintainId
 */
public class OnlineServiceParams implements Parcelable {

    private String promotionId;
    private String maintainId;
    private String promotionType;

    public OnlineServiceParams() {
    }

    public String getMaintainId() {
        return maintainId;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setMaintainId(String maintainId) {
        this.maintainId = maintainId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    @Override
    public String toString() {
        // Keys and values are joined with '=', and a null field prints as the text null inside
        // quotes.
        return "{" +
                "\"promotionId\"=\"" + promotionId + "\"" +
                ", \"maintainId\"=\"" + maintainId + "\"" +
                ", \"promotionType\"=\"" + promotionType + "\"" +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor. Swapping two lines would
        // silently swap those values after a round trip.
        dest.writeString(this.promotionId);
        dest.writeString(this.maintainId);
        dest.writeString(this.promotionType);
    }

    /**
     * Only CREATOR calls this constructor. It reads the three strings in the order they were
     * written.
     */
    protected OnlineServiceParams(Parcel in) {
        this.promotionId = in.readString();
        this.maintainId = in.readString();
        this.promotionType = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<OnlineServiceParams> CREATOR = new Parcelable.Creator<OnlineServiceParams>() {
        @Override
        public OnlineServiceParams createFromParcel(Parcel source) {
            return new OnlineServiceParams(source);
        }

        @Override
        public OnlineServiceParams[] newArray(int size) {
            return new OnlineServiceParams[size];
        }
    };
}
