/*
 * Holds a promotion name and an economize text, both plain strings, and is carried inside
 * FuelRechargeResult. As a Parcelable it writes name then economize, and the Parcel constructor
 * reads them back in the same order, so both strings must stay in matching positions.
 */
package com.lordera.qichechaoren.refuel.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FuelPromotion implements Parcelable {
    private String name;

    private String economize;

    public String getEconomize() {
        return economize;
    }

    public String getName() {
        return name;
    }

    public void setEconomize(String economize) {
        this.economize = economize;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "{" +
                "\"name\"=\"" + name + '\"' +
                ", \"economize\"=\"" + economize + '\"' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both fields are strings, so changing the order here alone would not fail. It would
        // instead swap name and economize on read.
        dest.writeString(this.name);
        dest.writeString(this.economize);
    }

    public FuelPromotion() {
    }

    protected FuelPromotion(Parcel in) {
        this.name = in.readString();
        this.economize = in.readString();
    }

    public static final Parcelable.Creator<FuelPromotion> CREATOR = new Parcelable.Creator<FuelPromotion>() {
        @Override
        public FuelPromotion createFromParcel(Parcel source) {
            return new FuelPromotion(source);
        }

        @Override
        public FuelPromotion[] newArray(int size) {
            return new FuelPromotion[size];
        }
    };
}
