/*
 * Holds a reminder text, a timestamp and a list of city rules. It is set through setters or Gson
 * and copied through a Parcel, with the list parcelled by IllegalCityRule.CREATOR.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IllegalRule implements Parcelable {

    private String remind;

    /**
     * Stored and parcelled as a raw long; nothing here converts or checks it.
     */
    private long timeStamp;

    private List<IllegalCityRule> citys;

    public IllegalRule() {
    }

    public List<IllegalCityRule> getCitys() {
        return citys;
    }

    public String getRemind() {
        return remind;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setCitys(List<IllegalCityRule> citys) {
        this.citys = citys;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override public String toString() {
        return "{" +
                "\"remind\"=\"" + remind + '\"' +
                ", \"timeStamp\"=" + timeStamp +
                ", \"citys\"=" + citys +
                '}';
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The order is string, long, typed list. The Parcel constructor must read in this same order
     * because the Parcel holds values only, not names.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.remind);
        dest.writeLong(this.timeStamp);
        dest.writeTypedList(this.citys);
    }

    protected IllegalRule(Parcel in) {
        this.remind = in.readString();
        this.timeStamp = in.readLong();
        // Each element is rebuilt through IllegalCityRule.CREATOR as a new object, so each rebuilt
        // rule has isCanDelete set back to true.
        this.citys = in.createTypedArrayList(IllegalCityRule.CREATOR);
    }

    public static final Parcelable.Creator<IllegalRule> CREATOR =
            new Parcelable.Creator<IllegalRule>() {
                @Override public IllegalRule createFromParcel(Parcel source) {
                    return new IllegalRule(source);
                }

                @Override public IllegalRule[] newArray(int size) {
                    return new IllegalRule[size];
                }
            };
}
