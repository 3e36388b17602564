/*
 * Holds one special-service entry for a store: a type code, a display name, a tag, and a jump
 * target made of a URL and an int jump kind. isInspection, isAppoint and isRescue classify the
 * entry by an exact match on the type string. The Parcelable methods carry the five fields in the
 * order type, name, tag, URL, jump kind.
 */
package com.lordera.qichechaoren.framework.entity.new_store;

import android.os.Parcel;
import android.os.Parcelable;

public class NewStoreSpecialServiceBean implements Parcelable {
    private String jumpAppUrl = "";
    private int jumpType;
    private String specailServiceName = "";
    private String specailServiceTag = "";
    private String specailServiceType = "";

    public int getJumpType() {
        return jumpType;
    }

    /**
     * Returns the jumpAppUrl field under the shorter name getJumpUrl; setJumpUrl writes the same
     * field.
     */
    public String getJumpUrl() {
        return jumpAppUrl;
    }

    public String getSpecailServiceName() {
        return specailServiceName;
    }

    public String getSpecailServiceTag() {
        return specailServiceTag;
    }

    public String getSpecailServiceType() {
        return specailServiceType;
    }

    /**
     * The literal sits on the left of equals, so a null type, such as one restored from a parcel
     * that carried null, returns false instead of throwing. The match is case-sensitive.
     */
    public boolean isInspection() {
        String specailServiceType = getSpecailServiceType();
        return "inspection".equals(specailServiceType);
    }

    public boolean isAppoint() {
        String specailServiceType = getSpecailServiceType();
        return "appoint".equals(specailServiceType);
    }

    /**
     * Each of the three checks compares against a different literal, so at most one of them is
     * true for any given entry.
     */
    public boolean isRescue() {
        String specailServiceType = getSpecailServiceType();
        return "rescue".equals(specailServiceType);
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpAppUrl) {
        this.jumpAppUrl = jumpAppUrl;
    }

    public void setSpecailServiceName(String specailServiceName) {
        this.specailServiceName = specailServiceName;
    }

    public void setSpecailServiceTag(String specailServiceTag) {
        this.specailServiceTag = specailServiceTag;
    }

    public void setSpecailServiceType(String specailServiceType) {
        this.specailServiceType = specailServiceType;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.specailServiceType);
        dest.writeString(this.specailServiceName);
        dest.writeString(this.specailServiceTag);
        dest.writeString(this.jumpAppUrl);
        dest.writeInt(this.jumpType);
    }

    public NewStoreSpecialServiceBean() {
    }

    protected NewStoreSpecialServiceBean(Parcel in) {
        this.specailServiceType = in.readString();
        this.specailServiceName = in.readString();
        this.specailServiceTag = in.readString();
        this.jumpAppUrl = in.readString();
        this.jumpType = in.readInt();
    }

    public static final Creator<NewStoreSpecialServiceBean> CREATOR = new Creator<NewStoreSpecialServiceBean>() {
        public NewStoreSpecialServiceBean createFromParcel(Parcel source) {
            return new NewStoreSpecialServiceBean(source);
        }

        public NewStoreSpecialServiceBean[] newArray(int size) {
            return new NewStoreSpecialServiceBean[size];
        }
    };
}
