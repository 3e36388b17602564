/*
 * Carries a store's business hours, its open-or-suspended status code and the suspension date
 * range, and can travel in a Parcel. writeToParcel and the Parcel constructor handle the five
 * fields in the same order, and CREATOR builds single instances or arrays from a parcel.
 */
package com.lordera.qichechaoren.framework.entity.new_store;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Q站信息
 */
public class NewStoreBusinessBean implements Parcelable {

    /**
     * The hours default to empty strings. The two suspension days have no default and stay null
     * until set.
     */
    private String businessStart = "";
    private String businessEnd = "";
    private int businessStatus;//: 营业状态 1:营业 2:暂停营业
    private String endDay;//: 暂停营业日期结束
    private String startDay;//: 暂停营业日期开始


    public String getBusinessEnd() {
        return businessEnd;
    }

    public String getBusinessStart() {
        return businessStart;
    }

    public int getBusinessStatus() {
        return businessStatus;
    }

    public String getEndDay() {
        return endDay;
    }

    public String getStartDay() {
        return startDay;
    }

    public void setBusinessEnd(String businessEnd) {
        this.businessEnd = businessEnd;
    }

    public void setBusinessStart(String businessStart) {
        this.businessStart = businessStart;
    }

    public void setBusinessStatus(int businessStatus) {
        this.businessStatus = businessStatus;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public NewStoreBusinessBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // endDay is written before startDay, and the constructor reads them in that same order.
        // Swapping either side alone would put each date into the other field.
        dest.writeString(this.businessStart);
        dest.writeString(this.businessEnd);
        dest.writeInt(this.businessStatus);
        dest.writeString(this.endDay);
        dest.writeString(this.startDay);
    }

    protected NewStoreBusinessBean(Parcel in) {
        this.businessStart = in.readString();
        this.businessEnd = in.readString();
        this.businessStatus = in.readInt();
        this.endDay = in.readString();
        this.startDay = in.readString();
    }

    public static final Parcelable.Creator<NewStoreBusinessBean> CREATOR = new Parcelable.Creator<NewStoreBusinessBean>() {
        @Override
        public NewStoreBusinessBean createFromParcel(Parcel source) {
            return new NewStoreBusinessBean(source);
        }

        @Override
        public NewStoreBusinessBean[] newArray(int size) {
            return new NewStoreBusinessBean[size];
        }
    };
}
