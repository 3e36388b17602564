/*
 * Holds one violation rule as public fields plus a nested ViolationRuleParams, and carries it
 * across Android Parcels. writeToParcel writes the fields in a fixed order, the protected Parcel
 * constructor reads them back in that same order, and CREATOR (a ViolationRuleCreator) calls that
 * constructor when Android unparcels one.
 */
package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class ViolationRule implements Parcelable {
    public int id;
    public String vehicle;
    public String haoCity;
    public String areaName;
    public String carnoPre;
    public String spelling;
    public String initial;
    public int isOpen;
    public String needcap;
    /**
     * Starts as an empty ViolationRuleParams so toString and writeToParcel have an object on a
     * freshly built rule; the Parcel constructor replaces it with whatever readParcelable returns.
     */
    public ViolationRuleParams params = new ViolationRuleParams();

    public static final Creator<ViolationRule> CREATOR = new ViolationRuleCreator();

    public ViolationRule() {
    }

    @Override
    public String toString() {
        return "ViolationRule{"
                + "id=" + id
                + ", vehicle='" + vehicle + '\''
                + ", haoCity='" + haoCity + '\''
                + ", areaName='" + areaName + '\''
                + ", carnoPre='" + carnoPre + '\''
                + ", spelling='" + spelling + '\''
                + ", initial='" + initial + '\''
                + ", isOpen=" + isOpen
                + ", needcap='" + needcap + '\''
                + ", params=" + params
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format, because Parcel values carry no names;
        // adding, removing or reordering a write without the same change in the constructor below
        // makes every later field read the wrong value.
        dest.writeInt(this.id);
        dest.writeString(this.vehicle);
        dest.writeString(this.haoCity);
        dest.writeString(this.areaName);
        dest.writeString(this.carnoPre);
        dest.writeString(this.spelling);
        dest.writeString(this.initial);
        dest.writeInt(this.isOpen);
        dest.writeString(this.needcap);
        dest.writeParcelable(this.params, flags);
    }

    /**
     * Reads in exactly writeToParcel's order; being protected, it is still reachable from
     * ViolationRuleCreator in the same package.
     */
    protected ViolationRule(Parcel in) {
        this.id = in.readInt();
        this.vehicle = in.readString();
        this.haoCity = in.readString();
        this.areaName = in.readString();
        this.carnoPre = in.readString();
        this.spelling = in.readString();
        this.initial = in.readString();
        this.isOpen = in.readInt();
        this.needcap = in.readString();
        this.params = in.readParcelable(ViolationRuleParams.class.getClassLoader());
    }
}
