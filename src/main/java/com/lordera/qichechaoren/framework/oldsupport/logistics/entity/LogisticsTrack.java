/*
 * Holds one logistics tracking entry as four strings: a status description, the carrier, the
 * tracking number and a time. It is Parcelable and is nested inside Logistics, DeliveredPackage
 * and UndeliveredPackage, which rebuild it through CREATOR.
 */
package com.lordera.qichechaoren.framework.oldsupport.logistics.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 物流跟踪
 */
public class LogisticsTrack implements Parcelable {
    /** 当前状态的描述 */
    private String context;
    /** 物流公司 */
    private String company;
    /** 物流单号 */
    private String no;
    /** 时间 */
    private String time;

    public LogisticsTrack() {
    }

    public String getCompany() {
        return company;
    }

    public String getContext() {
        return context;
    }

    public String getNo() {
        return no;
    }

    public String getTime() {
        return time;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // JSON-like text for logging; every field is quoted, so a null field prints as the quoted
        // word null.
        return "{" +
                "\"context\":\"" + context + "\", " +
                "\"company\":\"" + company + "\", " +
                "\"no\":\"" + no + "\", " +
                "\"time\":\"" + time + "\"" +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four strings go in declaration order, and the Parcel constructor reads them in the same
        // order; since all four share one type, swapping any two would silently exchange their
        // values.
        dest.writeString(this.context);
        dest.writeString(this.company);
        dest.writeString(this.no);
        dest.writeString(this.time);
    }

    protected LogisticsTrack(Parcel in) {
        this.context = in.readString();
        this.company = in.readString();
        this.no = in.readString();
        this.time = in.readString();
    }

    public static final Creator<LogisticsTrack> CREATOR = new Creator<LogisticsTrack>() {
        @Override
        public LogisticsTrack createFromParcel(Parcel source) {
            return new LogisticsTrack(source);
        }

        @Override
        public LogisticsTrack[] newArray(int size) {
            return new LogisticsTrack[size];
        }
    };
}
