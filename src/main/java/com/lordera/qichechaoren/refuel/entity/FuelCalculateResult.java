/*
 * Holds one calculated amount paired with an optional rights package, given by name and relation
 * id. It can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the three fields in the same order, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.lordera.qichechaoren.refuel.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FuelCalculateResult implements Parcelable {
    private String rightsPackageName;

    private long calculateResultAmt;

    private long rightsPackageRelaId;

    public long getCalculateResultAmt() {
        return calculateResultAmt;
    }

    public double getCalculateResultYuan() {
        return calculateResultAmt;
    }

    public String getRightsPackageName() {
        return rightsPackageName;
    }

    public long getRightsPackageRelaId() {
        return rightsPackageRelaId;
    }

    /**
     * A discount applies only when the relation id is positive, so the default 0 means none. For
     * example, id 12 gives true and id 0 gives false.
     */
    public boolean hasDiscount(){
        return rightsPackageRelaId > 0;
    }

    public void setCalculateResultAmt(long calculateResultAmt) {
        this.calculateResultAmt = calculateResultAmt;
    }

    public void setRightsPackageName(String rightsPackageName) {
        this.rightsPackageName = rightsPackageName;
    }

    public void setRightsPackageRelaId(long rightsPackageRelaId) {
        this.rightsPackageRelaId = rightsPackageRelaId;
    }

    @Override
    public String toString() {
        // Produces brace-wrapped text such as {"rightsPackageName"="A", "calculateResultAmt"=100,
        // "rightsPackageRelaId"=0}. Pairs use =, so the text cannot be parsed as JSON.
        return "{" +
                "\"rightsPackageName\"=\"" + rightsPackageName + '\"' +
                ", \"calculateResultAmt\"=" + calculateResultAmt +
                ", \"rightsPackageRelaId\"=" + rightsPackageRelaId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is name, amount, id, and it must match the read order in the Parcel
        // constructor. A new field has to be added at the same position on both sides.
        dest.writeString(this.rightsPackageName);
        dest.writeLong(this.calculateResultAmt);
        dest.writeLong(this.rightsPackageRelaId);
    }

    public FuelCalculateResult() {
    }

    protected FuelCalculateResult(Parcel in) {
        this.rightsPackageName = in.readString();
        this.calculateResultAmt = in.readLong();
        this.rightsPackageRelaId = in.readLong();
    }

    public static final Parcelable.Creator<FuelCalculateResult> CREATOR = new Parcelable.Creator<FuelCalculateResult>() {
        @Override
        public FuelCalculateResult createFromParcel(Parcel source) {
            return new FuelCalculateResult(source);
        }

        @Override
        public FuelCalculateResult[] newArray(int size) {
            return new FuelCalculateResult[size];
        }
    };
}
