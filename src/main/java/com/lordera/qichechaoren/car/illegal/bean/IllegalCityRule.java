/*
 * Describes one city where violation lookup is offered: id, name, initial, spelling, two int
 * flags, plate prefix and a nested IllegalRuleParams. It is parcelled field by field in one fixed
 * order. Equality and hashing look only at cityId, so two rules with the same id but different
 * names or params count as the same city in sets, maps and List.contains.
 */
package com.lordera.qichechaoren.car.illegal.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IllegalCityRule implements Parcelable {
    /**
     * cityId : 9999
     * cityName : 北京市
     * initial : B
     * spelling : beijingshi
     * needCap : 0
     * isOpen : 0
     * carNoPre : 京
     * params : {"ecode":0,"regcertCode":0,"vcode":0,"idNum":0,"owner":0,"account":0}
     */
    private int cityId;
    private String cityName;
    private String initial;
    private String spelling;
    private int needCap;
    private int isOpen;
    private String carNoPre;
    private IllegalRuleParams params;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getSpelling() {
        return spelling;
    }

    public void setSpelling(String spelling) {
        this.spelling = spelling;
    }

    public int getNeedCap() {
        return needCap;
    }

    public void setNeedCap(int needCap) {
        this.needCap = needCap;
    }

    /**
     * Any nonzero isOpen counts as open, so 0 is closed while 1 or -1 are both open.
     */
    public boolean isOpen() {
        return isOpen != 0;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getCarNoPre() {
        return carNoPre;
    }

    public void setCarNoPre(String carNoPre) {
        this.carNoPre = carNoPre;
    }

    public IllegalRuleParams getParams() {
        return params;
    }

    public void setParams(IllegalRuleParams params) {
        this.params = params;
    }

    public IllegalCityRule() {
    }

    @Override
    public String toString() {
        return "{"
                + "\"cityId=" + cityId
                + ", \"cityName\"=\"" + cityName + '\"'
                + ", \"initial\"=\"" + initial + '\"'
                + ", \"spelling\"=\"" + spelling + '\"'
                + ", \"needCap\"=" + needCap
                + ", \"isOpen\"=" + isOpen
                + ", \"carNoPre\"=\"" + carNoPre + '\"'
                + ", \"params\"=" + params
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor field for field; writeString and readString carry null
        // strings through unchanged.
        dest.writeInt(this.cityId);
        dest.writeString(this.cityName);
        dest.writeString(this.initial);
        dest.writeString(this.spelling);
        dest.writeInt(this.needCap);
        dest.writeInt(this.isOpen);
        dest.writeString(this.carNoPre);
        // params may be null; readParcelable then returns null on the other side.
        dest.writeParcelable(this.params, flags);
    }

    protected IllegalCityRule(Parcel in) {
        this.cityId = in.readInt();
        this.cityName = in.readString();
        this.initial = in.readString();
        this.spelling = in.readString();
        this.needCap = in.readInt();
        this.isOpen = in.readInt();
        this.carNoPre = in.readString();
        // The class loader lets readParcelable resolve the IllegalRuleParams class name written by
        // writeParcelable.
        this.params = in.readParcelable(IllegalRuleParams.class.getClassLoader());
    }

    public static final Parcelable.Creator<IllegalCityRule> CREATOR = new Parcelable.Creator<IllegalCityRule>() {
        @Override
        public IllegalCityRule createFromParcel(Parcel source) {
            return new IllegalCityRule(source);
        }

        @Override
        public IllegalCityRule[] newArray(int size) {
            return new IllegalCityRule[size];
        }
    };

    /**
     * Only cityId is compared. getClass() is used instead of instanceof, so an instance of a
     * subclass never equals an instance of this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IllegalCityRule that = (IllegalCityRule) o;

        return cityId == that.cityId;

    }

    /**
     * Returns cityId itself, which keeps it consistent with equals: equal ids always give equal
     * hashes.
     */
    @Override
    public int hashCode() {
        return cityId;
    }
}
