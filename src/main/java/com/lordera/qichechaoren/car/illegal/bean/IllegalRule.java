/*
 * Carries the list of cities supported for violation lookup, plus a remind text and a timeStamp,
 * and parcels them as remind, timeStamp, citys. Each city is an IllegalCityRule rebuilt by its own
 * CREATOR, so a change to that class's parcel layout affects this one.
 */
package com.lordera.qichechaoren.car.illegal.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 违章查询支持的城市
 *
 */
public class IllegalRule implements Parcelable {
    /**
     * remind : 根据城市和输入内容不同参数有所是变化，如果有需要输入的，参数则有内容有效，如果不需要则没有。
     * 例如：北京：车牌是非本地车牌，汽车型号后6
     * <p>
     * 天津：汽车登记证号码后4
     * 石家庄：汽车昌牌号
     * timeStamp : 1481124304000
     * citys : [{"cityId":9999,"cityName":"北京市","initial":"B","spelling":"beijingshi","needCap":0,"isOpen":0,"carNoPre":"京","params":{"ecode":0,"regcertCode":0,"vcode":0,"idNum":0,"owner":0,"account":0}}]
     */
    private String remind;
    private long timeStamp;
    private List<IllegalCityRule> citys;

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public List<IllegalCityRule> getCitys() {
        return citys;
    }

    public void setCitys(List<IllegalCityRule> citys) {
        this.citys = citys;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor; a null remind round-trips as null.
        dest.writeString(this.remind);
        dest.writeLong(this.timeStamp);
        dest.writeTypedList(this.citys);
    }

    public IllegalRule() {
    }

    protected IllegalRule(Parcel in) {
        this.remind = in.readString();
        this.timeStamp = in.readLong();
        // createTypedArrayList calls IllegalCityRule.CREATOR for each element and returns null
        // when a null list was written.
        this.citys = in.createTypedArrayList(IllegalCityRule.CREATOR);
    }

    public static final Parcelable.Creator<IllegalRule> CREATOR = new Parcelable.Creator<IllegalRule>() {
        @Override
        public IllegalRule createFromParcel(Parcel source) {
            return new IllegalRule(source);
        }

        @Override
        public IllegalRule[] newArray(int size) {
            return new IllegalRule[size];
        }
    };

    @Override
    public String toString() {
        // citys prints through each IllegalCityRule's toString.
        return "{"
                + "\"remind\"=\"" + remind + '\"'
                + ", \"timeStamp\"=" + timeStamp
                + ", \"citys\"=" + citys
                + '}';
    }
}
