/*
 * Describes one tyre specification as a text spec string plus an integer flag that isRSC() reads
 * as a boolean. As a Parcelable it writes the flag as an int and then the spec string, and the
 * Parcel constructor reads them back in that order.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Spec implements Parcelable {

    private int    isRSC;
    private String tyreSpec;

    public Spec() {
    }

    public int getIsRSC() {
        return isRSC;
    }

    public String getTyreSpec() {
        return tyreSpec;
    }

    /**
     * Any non-zero flag counts as true, so 1, 2 or -1 all report RSC; only 0 gives false.
     */
    public boolean isRSC() {
        return isRSC != 0;
    }

    public void setIsRSC(int isRSC) {
        this.isRSC = isRSC;
    }

    public void setTyreSpec(String tyreSpec) {
        this.tyreSpec = tyreSpec;
    }

    @Override
    public String toString() {
        // Builds JSON-like text for logging, joining keys and values with '=' and quoting
        // tyreSpec, so a null spec prints as the quoted word null.
        return "{" +
                "\"isRSC\"=" + isRSC +
                ", \"tyreSpec\"=\"" + tyreSpec + "\"" +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isRSC);
        dest.writeString(this.tyreSpec);
    }

    protected Spec(Parcel in) {
        this.isRSC = in.readInt();
        this.tyreSpec = in.readString();
    }

    public static final Parcelable.Creator<Spec> CREATOR = new Parcelable.Creator<Spec>() {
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
