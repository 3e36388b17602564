/*
 * Carries a list of hot cities between components as a Parcelable. writeToParcel writes the list
 * with writeList, and the Parcel constructor reads it back into a new ArrayList using the bean
 * class's loader, so both sides must keep the same order.
 */
package com.lordera.qichechaoren.city.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.bean.CityNewList$CityNewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门城市列表
 */
public class HotCity implements Parcelable {

    public List<CityNewList$CityNewBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityNewList$CityNewBean> cityList) {
        this.cityList = cityList;
    }

    private List<CityNewList$CityNewBean> cityList;

    public static final Creator<HotCity> CREATOR = new Creator<HotCity>() {
        public HotCity createFromParcel(Parcel source) {
            return new HotCity(source);
        }

        public HotCity[] newArray(int size) {
            return new HotCity[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.cityList);
    }

    public HotCity() {
    }

    protected HotCity(Parcel in) {
        // A fresh list is needed because readList fills an existing list instead of creating one.
        this.cityList = new ArrayList<CityNewList$CityNewBean>();
        in.readList(this.cityList, CityNewList$CityNewBean.class.getClassLoader());
    }
}
