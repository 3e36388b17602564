/*
 * Parcelable holder for a tyre specification string and an integer isRSC flag, written to and read
 * from a Parcel in the same order.
 */
package com.lordera.qichechaoren.car.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Spec implements Parcelable {

    private int isRSC;
    private String tyreSpec;

    public boolean isRSC() {
        // Any nonzero value counts as true; getIsRSC returns the raw integer.
        return isRSC != 0;
    }

    public int getIsRSC() {
        return isRSC;
    }

    public void setIsRSC(int isRSC) {
        this.isRSC = isRSC;
    }

    public String getTyreSpec() {
        return tyreSpec;
    }

    public void setTyreSpec(String tyreSpec) {
        this.tyreSpec = tyreSpec;
    }

    @Override
    public String toString() {
        // Builds a JSON-like text for display, with = between each key and its value and the spec
        // string in quotes.
        return "{\"isRSC\"=" + isRSC +
                ", \"tyreSpec\"=\"" + tyreSpec + "\"" +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor: the int first, then the string.
        dest.writeInt(this.isRSC);
        dest.writeString(this.tyreSpec);
    }

    public Spec() {
    }

    protected Spec(Parcel in) {
        this.isRSC = in.readInt();
        this.tyreSpec = in.readString();
    }

    public static final Creator<Spec> CREATOR = new Creator<Spec>() {
        @Override
        public Spec createFromParcel(Parcel source) {
            return new Spec(source);
        }

        @Override
        public Spec[] newArray(int size) {
            return new Spec[size];
        }
    };
}
