/*
 * Parcelable grouping of the front and back tyre Spec lists plus an isDifferent flag.
 * writeToParcel and the Parcel constructor must keep the same order: front list, back list, then a
 * byte flag. Each list is rebuilt element by element through Spec.CREATOR.
 */
package com.lordera.qichechaoren.car.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SpecWrapper implements Parcelable {

    private List<Spec> frontSpec;
    private List<Spec> backSpec;
    private boolean isDifferent;

    public List<Spec> getFrontSpec() {
        return frontSpec;
    }

    public void setFrontSpec(List<Spec> frontSpec) {
        this.frontSpec = frontSpec;
    }

    public List<Spec> getBackSpec() {
        return backSpec;
    }

    public void setBackSpec(List<Spec> backSpec) {
        this.backSpec = backSpec;
    }

    public boolean isDifferent() {
        return isDifferent;
    }

    public void setDifferent(boolean different) {
        isDifferent = different;
    }

    @Override
    public String toString() {
        // The nested lists print through List.toString, which uses Spec.toString for each element.
        return "{\"frontSpec\"=" + frontSpec +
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
        // writeTypedList writes a null list as a marker, and createTypedArrayList reads that
        // marker back as null, so a null list survives the round trip.
        dest.writeTypedList(this.frontSpec);
        dest.writeTypedList(this.backSpec);
        // The boolean is stored as one byte, 1 for true and 0 for false; reading treats any
        // nonzero byte as true.
        dest.writeByte(this.isDifferent ? (byte) 1 : (byte) 0);
    }

    public SpecWrapper() {
    }

    protected SpecWrapper(Parcel in) {
        this.frontSpec = in.createTypedArrayList(Spec.CREATOR);
        this.backSpec = in.createTypedArrayList(Spec.CREATOR);
        this.isDifferent = in.readByte() != 0;
    }

    public static final Creator<SpecWrapper> CREATOR = new Creator<SpecWrapper>() {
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
