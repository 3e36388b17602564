/*
 * Describes one city's query rules: id, name, initial, spelling, two int flags, a prefix string
 * and an IllegalRuleParams of required inputs. It is filled by Gson or copied through a Parcel.
 * Identity rests on cityId alone, because equals and hashCode ignore every other field. Two rules
 * with the same id but different names are therefore equal and collapse into one in sets or as map
 * keys. The isCanDelete flag is held only in memory and is not parcelled.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IllegalCityRule implements Parcelable {

    private int cityId;

    private String cityName;

    private String initial;

    private String spelling;

    private int needCap;

    private int isOpen;

    private String carNoPre;

    private IllegalRuleParams params;

    /**
     * 以下属性属于自用属性
     */
    private boolean isCanDelete = true;

    public IllegalCityRule() {
    }

    @Override protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o != null) {
            Class clazz = o.getClass();
            // This is an exact class match, not instanceof, so an instance of any subclass never
            // equals an IllegalCityRule, even with the same cityId.
            if (IllegalCityRule.class == clazz) {
                IllegalCityRule temp = (IllegalCityRule) o;
                return cityId == temp.cityId;
            }
        }
        return false;
    }

    public String getCarNoPre() {
        return carNoPre;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getInitial() {
        return initial;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getNeedCap() {
        return needCap;
    }

    public IllegalRuleParams getParams() {
        return params;
    }

    public String getSpelling() {
        return spelling;
    }

    public boolean isCanDelete() {
        return isCanDelete;
    }

    public boolean isOpen() {
        // Nonzero means open, so a getIsOpen value of 1 makes this true and 0 makes it false.
        return isOpen != 0;
    }

    public void setCanDelete(boolean canDelete) {
        isCanDelete = canDelete;
    }

    public void setCarNoPre(String carNoPre) {
        this.carNoPre = carNoPre;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setNeedCap(int needCap) {
        this.needCap = needCap;
    }

    public void setParams(IllegalRuleParams params) {
        this.params = params;
    }

    public void setSpelling(String spelling) {
        this.spelling = spelling;
    }

    @Override public int hashCode() {
        // 值相等，hashCode值一定要相等
        return cityId;
    }

    @Override public String toString() {
        return "{" +
                "\"cityId\"" + "=" + cityId +
                ", \"cityName\"=\"" + cityName + '\"' +
                ", \"initial\"=\"" + initial + '\"' +
                ", \"spelling\"=\"" + spelling + '\"' +
                ", \"needCap\"=" + needCap +
                ", \"isOpen\"=" + isOpen +
                ", \"carNoPre\"=\"" + carNoPre + '\"' +
                ", \"params\"=" + params +
                '}';
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The order is an int, three strings, two ints, a string, then params. The Parcel constructor
     * reads in this exact order.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cityId);
        dest.writeString(this.cityName);
        dest.writeString(this.initial);
        dest.writeString(this.spelling);
        dest.writeInt(this.needCap);
        dest.writeInt(this.isOpen);
        dest.writeString(this.carNoPre);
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
        // The IllegalRuleParams class loader lets readParcelable resolve that type's CREATOR. A
        // null params written by writeParcelable reads back as null.
        this.params = in.readParcelable(IllegalRuleParams.class.getClassLoader());
    }

    public static final Parcelable.Creator<IllegalCityRule> CREATOR =
            new Parcelable.Creator<IllegalCityRule>() {
                @Override public IllegalCityRule createFromParcel(Parcel source) {
                    return new IllegalCityRule(source);
                }

                @Override public IllegalCityRule[] newArray(int size) {
                    return new IllegalCityRule[size];
                }
            };
}
