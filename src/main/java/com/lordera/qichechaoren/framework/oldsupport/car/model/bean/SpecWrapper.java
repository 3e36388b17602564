/*
 * Groups a front and a back list of Spec together with an isDifferent flag. As a Parcelable it
 * writes both lists through writeTypedList, so each Spec is written by its own writeToParcel and
 * rebuilt by Spec.CREATOR. The flag travels as a single byte.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SpecWrapper implements Parcelable {

    private List<Spec> frontSpec;
    private List<Spec> backSpec;
    private boolean    isDifferent;

    public SpecWrapper() {
    }

    public List<Spec> getBackSpec() {
        return backSpec;
    }

    public List<Spec> getFrontSpec() {
        return frontSpec;
    }

    public boolean isDifferent() {
        return isDifferent;
    }

    public void setBackSpec(List<Spec> backSpec) {
        this.backSpec = backSpec;
    }

    public void setDifferent(boolean different) {
        isDifferent = different;
    }

    public void setFrontSpec(List<Spec> frontSpec) {
        this.frontSpec = frontSpec;
    }

    @Override
    public String toString() {
        return "{" +
                "\"frontSpec\"=" + frontSpec +
                ", \"backSpec\"=" + backSpec +
                ", \"isDifferent\"=" + isDifferent +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is front list, back list, then the flag byte, and the Parcel constructor must read
        // in the same order. A null list is written as a null marker and comes back as null from
        // createTypedArrayList, not as an empty list.
        dest.writeTypedList(this.frontSpec);
        dest.writeTypedList(this.backSpec);
        dest.writeByte(this.isDifferent ? (byte) 1 : (byte) 0);
    }

    protected SpecWrapper(Parcel in) {
        this.frontSpec = in.createTypedArrayList(Spec.CREATOR);
        this.backSpec = in.createTypedArrayList(Spec.CREATOR);
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        this.isDifferent = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SpecWrapper> CREATOR = new Parcelable.Creator<SpecWrapper>() {
        @Override
        public SpecWrapper createFromParcel(Parcel source) {
            return new SpecWrapper(source);
        }

        @Override
        public SpecWrapper[] newArray(int size) {
            return new SpecWrapper[size];
        }
    };
}
