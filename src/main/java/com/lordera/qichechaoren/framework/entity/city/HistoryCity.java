/*
 * Holds a list of CityInfo records and carries it across Android Parcel boundaries. writeToParcel
 * writes the list with writeTypedList, and the protected Parcel constructor, reached through
 * CREATOR, reads it back with CityInfo.CREATOR. Both sides must keep the same element type and the
 * same order of writes.
 */
package com.lordera.qichechaoren.framework.entity.city;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.framework.entity.CityInfo;

import java.util.List;

public class HistoryCity implements Parcelable {

    private List<CityInfo> cityList;

    public HistoryCity() {
    }

    public List<CityInfo> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityInfo> cityList) {
        this.cityList = cityList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.cityList);
    }

    protected HistoryCity(Parcel in) {
        // Builds a new ArrayList from the parcel; a null list written by writeTypedList reads back
        // here as null.
        this.cityList = in.createTypedArrayList(CityInfo.CREATOR);
    }

    public static final Creator<HistoryCity> CREATOR = new Creator<HistoryCity>() {
        public HistoryCity createFromParcel(Parcel source) {
            return new HistoryCity(source);
        }

        public HistoryCity[] newArray(int size) {
            return new HistoryCity[size];
        }
    };
}
