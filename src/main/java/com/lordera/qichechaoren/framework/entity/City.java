package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A city of the city list.
 */
public class City implements Serializable, Parcelable {

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            City city = new City();
            city.id = in.readLong();
            city.areaId = in.readLong();
            city.cityId = in.readLong();
            city.areaName = in.readString();
            city.initial = in.readString();
            city.spelling = in.readString();
            return city;
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    private long id;
    private long areaId;
    private long cityId;
    private String areaName;
    private String initial;
    private String spelling;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAreaId() {
        return areaId;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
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


    // Parcelable: the city picker takes its list as a Parcelable list extra ("city")

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(areaId);
        dest.writeLong(cityId);
        dest.writeString(areaName);
        dest.writeString(initial);
        dest.writeString(spelling);
    }
}
