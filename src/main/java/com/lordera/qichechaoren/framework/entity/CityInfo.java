/*
 * Describes a city or area choice with its ids, display name, plate prefix, coordinates kept as
 * strings and an app-default flag, and passes it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor share one fixed field order that differs from the
 * declaration order, so both must change together.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CityInfo implements Parcelable {
    private long locationId;
    /**
     * Starts as an empty string rather than null, so a fresh instance has no null name; the setter
     * can still store null.
     */
    private String areaName = "";
    private long areaNo;

    private long id;
    private String carPlatePreFix;
    private boolean appDefault;

    private String latitude;
    private String longitude;

    public String getAreaName() {
        return areaName;
    }

    public long getAreaNo() {
        return areaNo;
    }

    public String getCarPlatePreFix() {
        return carPlatePreFix;
    }

    public long getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public long getLocationId() {
        return locationId;
    }

    public String getLongitude() {
        return longitude;
    }

    public boolean isAppDefault() {
        return appDefault;
    }

    /**
     * True when locationId is 0 or equals id; for example, locationId 0 with id 9 gives true, 9
     * with 9 gives true, and 4 with id 9 gives false.
     */
    public boolean isSame() {
        return getLocationId() == 0 || (getLocationId() == getId());
    }

    public void setAppDefault(boolean appDefault) {
        this.appDefault = appDefault;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaNo(long areaNo) {
        this.areaNo = areaNo;
    }

    public void setCarPlatePreFix(String carPlatePreFix) {
        this.carPlatePreFix = carPlatePreFix;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.areaName);
        dest.writeLong(this.id);
        dest.writeLong(this.locationId);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeLong(this.areaNo);
        dest.writeString(this.carPlatePreFix);
        // The boolean travels as one byte, 1 or 0, and is read back as true for any non-zero byte.
        dest.writeByte(this.appDefault ? (byte) 1 : (byte) 0);
    }

    public CityInfo() {
    }

    /**
     * Swapping two reads of the same type here, such as id and locationId, would not fail but
     * would silently exchange their values.
     */
    protected CityInfo(Parcel in) {
        this.areaName = in.readString();
        this.id = in.readLong();
        this.locationId = in.readLong();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.areaNo = in.readLong();
        this.carPlatePreFix = in.readString();
        this.appDefault = in.readByte() != 0;
    }

    public static final Creator<CityInfo> CREATOR = new Creator<CityInfo>() {
        @Override
        public CityInfo createFromParcel(Parcel source) {
            return new CityInfo(source);
        }

        @Override
        public CityInfo[] newArray(int size) {
            return new CityInfo[size];
        }
    };
}
