/*
 * Describes one area record by name, codes, spelling, initial, parent id and a latitude/longitude
 * pair, and can be passed between Android components as a Parcel. String fields start as "" and id
 * starts at -1. writeToParcel and the protected Parcel constructor move the nine values in one
 * fixed mixed-type sequence, and CREATOR calls that constructor to rebuild the object.
 */
package com.lordera.qichechaoren.framework.entity.city;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationCity implements Parcelable {
    /**
     * Declared before the fields, but since it only calls the Parcel constructor on demand, where
     * it sits does not affect reading.
     */
    public static final Creator<LocationCity> CREATOR = new Creator<LocationCity>() {
        public LocationCity createFromParcel(Parcel in) {
            return new LocationCity(in);
        }

        public LocationCity[] newArray(int size) {
            return new LocationCity[size];
        }
    };
    private String areaCode = "";
    private String areaName = "";
    private String carnoPre = "";
    /**
     * Starts at -1 while parentId starts at 0, so a default-constructed object reports id -1 until
     * setId is called.
     */
    private int id = -1;
    private String initial = "";
    private double latitude;// 百度纬度
    private double longitude;// 百度经度
    private int parentId;
    private String spelling = "";

    public LocationCity() {
    }


    public String getAreaCode() {
        return this.areaCode;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public String getCarnoPre() {
        return this.carnoPre;
    }

    public int getId() {
        return this.id;
    }

    public String getInitial() {
        return this.initial;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getParentId() {
        return this.parentId;
    }

    public String getSpelling() {
        return this.spelling;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCarnoPre(String carnoPre) {
        this.carnoPre = carnoPre;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setSpelling(String spelling) {
        this.spelling = spelling;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes strings, two ints and two doubles in that interleaved sequence. The reader must use
     * readString, readInt and readDouble at exactly the matching positions, because reading a
     * double where an int was written shifts every later value. A field set to null through its
     * setter is written as null and is not restored to its "" default.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.carnoPre);
        dest.writeString(this.areaCode);
        dest.writeString(this.spelling);
        dest.writeInt(this.id);
        dest.writeInt(this.parentId);
        dest.writeString(this.areaName);
        dest.writeString(this.initial);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    /**
     * Mirrors writeToParcel value for value, so a city with id 5 and parentId 1 comes back with id
     * 5 and parentId 1, not swapped.
     */
    protected LocationCity(Parcel in) {
        this.carnoPre = in.readString();
        this.areaCode = in.readString();
        this.spelling = in.readString();
        this.id = in.readInt();
        this.parentId = in.readInt();
        this.areaName = in.readString();
        this.initial = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }
}
