/*
 * Holds the result of a check (status, challenge, gt, success) and lets it pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, and CREATOR rebuilds instances through that constructor. needValidate reads the
 * status alone.
 */
package com.lordera.qichechaoren.user.login.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckResult implements Parcelable{
    private int status;
    private String challenge;
    private String gt;
    private int success;

    public CheckResult() {
    }

    public String getChallenge() {
        return challenge;
    }

    public String getGt() {
        return gt;
    }

    public int getStatus() {
        return status;
    }

    public int getSuccess() {
        return success;
    }

    /**
     * True only for status 1; a fresh instance has status 0, so it answers false until setStatus
     * changes it.
     */
    public boolean needValidate() {
        return status == 1;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    /**
     * Builds brace-wrapped key=value text with the string fields quoted; a null challenge or gt
     * prints as the quoted word null.
     */
    @Override public String toString() {
        return "{"
                + "\"status\"="
                + status
                + ", \"challenge\"=\""
                + challenge
                + "\""
                + ", \"gt\"=\""
                + gt
                + "\""
                + ", \"success\"="
                + success
                + "}";
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes int, string, string, int in exactly the order the Parcel constructor reads them back;
     * changing one order without the other scrambles the fields.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.challenge);
        dest.writeString(this.gt);
        dest.writeInt(this.success);
    }

    protected CheckResult(Parcel in) {
        this.status = in.readInt();
        this.challenge = in.readString();
        this.gt = in.readString();
        this.success = in.readInt();
    }



    /**
     * Parcelable readers use this to rebuild instances through the protected constructor and to
     * allocate typed arrays.
     */
    public static final Creator<CheckResult> CREATOR = new Creator<CheckResult>() {
        @Override public CheckResult createFromParcel(Parcel source) {
            return new CheckResult(source);
        }

        @Override public CheckResult[] newArray(int size) {
            return new CheckResult[size];
        }
    };
}
