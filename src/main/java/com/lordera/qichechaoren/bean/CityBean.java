/*
 * Represents a city or area both as an ActiveAndroid row in the table City and as a Gson-mapped
 * JSON object. It also implements Parcelable so it can travel between Android components. Its
 * fields are name, number, id, initial, parent id, spelling, and a flag for whether violation
 * lookup is supported. The annotations tie each field to a database column. writeToParcel and the
 * Parcel constructor must handle the same seven fields in the same order.
 */
package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.SerializedName;

/**
 * The ActiveAndroid table and column names below are the stored schema. Renaming any of them
 * changes which column existing rows are read from.
 */
@Table(name = "City")
public class CityBean extends Model implements Parcelable {

    @Column(name = "AreaName")
    private String areaName;
    @Column(name = "AreaNo")
    private String areaNo;
    /**
     * The JSON key "id" is stored here and in the CityId column, apart from any identifier the
     * Model superclass keeps.
     */
    @Column(name = "CityId")
    @SerializedName("id")
    private long cityId;
    @Column(name = "Initail")
    private String initial;
    @Column(name = "ParentId")
    private int parentId;
    @Column(name = "Spelling")
    private String spelling;
    /**
     * 是否支持查城市违章
     */
    @Column(name = "IsViolation")
    private boolean isViolation;

    public CityBean() {
    }

    public boolean isViolation() {
        return isViolation;
    }

    public void setIsViolation(boolean isViolation) {
        this.isViolation = isViolation;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getSpelling() {
        return spelling;
    }

    public void setSpelling(String spelling) {
        this.spelling = spelling;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.areaName);
        dest.writeString(this.areaNo);
        dest.writeLong(this.cityId);
        dest.writeString(this.initial);
        dest.writeInt(this.parentId);
        dest.writeString(this.spelling);
        // A Parcel has no boolean writer here, so the flag is written as byte 1 for true and byte
        // 0 for false.
        dest.writeByte(isViolation ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields back in write order. Only these seven fields cross the parcel; nothing held
     * by the Model superclass is written or restored.
     */
    protected CityBean(Parcel in) {
        this.areaName = in.readString();
        this.areaNo = in.readString();
        this.cityId = in.readLong();
        this.initial = in.readString();
        this.parentId = in.readInt();
        this.spelling = in.readString();
        // Any nonzero byte counts as true, matching the 1/0 encoding used when writing.
        this.isViolation = in.readByte() != 0;
    }

    public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
        public CityBean createFromParcel(Parcel source) {
            return new CityBean(source);
        }

        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };

    @Override
    public String toString() {
        return "CityBean{" +
                "areaName='" + areaName + '\'' +
                ", areaNo='" + areaNo + '\'' +
                ", cityId=" + cityId +
                ", initial='" + initial + '\'' +
                ", parentId=" + parentId +
                ", spelling='" + spelling + '\'' +
                ", isViolation=" + isViolation +
                '}';
    }
}
