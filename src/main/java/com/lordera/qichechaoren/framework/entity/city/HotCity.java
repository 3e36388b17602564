/*
 * Wraps a list of CityNewList.CityNewBean entries and moves it through an Android Parcel.
 * writeList stores each element together with its runtime type. The Parcel constructor, reached
 * through CREATOR, reads the list back into a new ArrayList using the bean class's class loader.
 */
package com.lordera.qichechaoren.framework.entity.city;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.framework.entity.CityNewList;

import java.util.ArrayList;
import java.util.List;

public class HotCity implements Parcelable {

    private List<CityNewList.CityNewBean> cityList;

    public HotCity() {
    }

    public List<CityNewList.CityNewBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityNewList.CityNewBean> cityList) {
        this.cityList = cityList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.cityList);
    }

    protected HotCity(Parcel in) {
        this.cityList = new ArrayList<CityNewList.CityNewBean>();
        // readList appends into the list it is handed, which is why the list is created on the
        // line above; the class loader lets the bean type be found when the elements are rebuilt.
        in.readList(this.cityList, CityNewList.CityNewBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<HotCity> CREATOR = new Parcelable.Creator<HotCity>() {
        public HotCity createFromParcel(Parcel source) {
            return new HotCity(source);
        }

        public HotCity[] newArray(int size) {
            return new HotCity[size];
        }
    };
}
