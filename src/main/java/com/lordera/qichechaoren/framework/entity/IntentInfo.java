/*
 * Carries a caller tag and optional member-privilege and points-item values between Android
 * components as a Parcelable. Instances are made either with the tag alone or by the CREATOR from
 * a parcel. The parcel methods write and read the same five fields in the same order.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class IntentInfo implements Parcelable {


    /**
     * The "" default never takes effect, because the only public constructor overwrites it with
     * its argument, which may be null.
     */
    private String from = "";
    /**
     * The numeric fields stay 0 unless a setter is called, and memberPrivilegeName stays null, so
     * a receiver cannot tell "unset" from a real 0.
     */
    private int memberPrivilegeId= 0 ;
    private String memberPrivilegeName;
    private int pointsItemId= 0;
    private int redeemPoints= 0;

    public IntentInfo(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public int getMemberPrivilegeId() {
        return memberPrivilegeId;
    }

    public String getMemberPrivilegeName() {
        return memberPrivilegeName;
    }

    public int getPointsItemId() {
        return pointsItemId;
    }

    public int getRedeemPoints() {
        return redeemPoints;
    }


    public void setFrom(String from) {
        this.from = from;
    }

    public void setMemberPrivilegeId(int memberPrivilegeId) {
        this.memberPrivilegeId = memberPrivilegeId;
    }

    public void setMemberPrivilegeName(String memberPrivilegeName) {
        this.memberPrivilegeName = memberPrivilegeName;
    }

    public void setPointsItemId(int pointsItemId) {
        this.pointsItemId = pointsItemId;
    }

    public void setRedeemPoints(int redeemPoints) {
        this.redeemPoints = redeemPoints;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (from, id, name, item id, points) must match the read order in the
        // parcel constructor exactly, since Parcel values are positional with no keys. Adding a
        // field means inserting it at the same place in both.
        dest.writeString(this.from);
        dest.writeInt(this.memberPrivilegeId);
        dest.writeString(this.memberPrivilegeName);
        dest.writeInt(this.pointsItemId);
        dest.writeInt(this.redeemPoints);
    }

    protected IntentInfo(Parcel in) {
        // Parcel.readString returns null where a null was written, so a null tag or privilege name
        // survives the round trip as null.
        this.from = in.readString();
        this.memberPrivilegeId = in.readInt();
        this.memberPrivilegeName = in.readString();
        this.pointsItemId = in.readInt();
        this.redeemPoints = in.readInt();
    }

    public static final Parcelable.Creator<IntentInfo> CREATOR = new Parcelable.Creator<IntentInfo>() {
        public IntentInfo createFromParcel(Parcel source) {
            return new IntentInfo(source);
        }

        public IntentInfo[] newArray(int size) {
            return new IntentInfo[size];
        }
    };
}
