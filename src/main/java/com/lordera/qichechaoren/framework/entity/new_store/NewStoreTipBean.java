/*
 * Holds one store tip, made of a title, a detail, a content and a type string, keyed by an int
 * store id. The class is Parcelable, and writeToParcel and the Parcel constructor share the order
 * storeId, title, detail, content, type.
 */
package com.lordera.qichechaoren.framework.entity.new_store;

import android.os.Parcel;
import android.os.Parcelable;

public class NewStoreTipBean implements Parcelable {
    /**
     * The store id is an int here, while NewStorePositionBean and NewStoreServiceSkuBean keep
     * their store ids as strings, so matching tips against those beans needs a conversion.
     */
    private int storeId;
    private String tipContent = "";
    private String tipDetail = "";
    private String tipTitle = "";
    private String tipType = "";

    public int getStoreId() {
        return storeId;
    }

    public String getTipContent() {
        return tipContent;
    }

    public String getTipDetail() {
        return tipDetail;
    }

    public String getTipTitle() {
        return tipTitle;
    }

    public String getTipType() {
        return tipType;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setTipContent(String tipContent) {
        this.tipContent = tipContent;
    }

    public void setTipDetail(String tipDetail) {
        this.tipDetail = tipDetail;
    }

    public void setTipTitle(String tipTitle) {
        this.tipTitle = tipTitle;
    }

    public void setTipType(String tipType) {
        this.tipType = tipType;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first and the four strings follow in a fixed order; any change must be made
        // in the Parcel constructor at the same time.
        dest.writeInt(this.storeId);
        dest.writeString(this.tipTitle);
        dest.writeString(this.tipDetail);
        dest.writeString(this.tipContent);
        dest.writeString(this.tipType);
    }

    public NewStoreTipBean() {
    }

    protected NewStoreTipBean(Parcel in) {
        this.storeId = in.readInt();
        this.tipTitle = in.readString();
        this.tipDetail = in.readString();
        this.tipContent = in.readString();
        this.tipType = in.readString();
    }

    public static final Creator<NewStoreTipBean> CREATOR = new Creator<NewStoreTipBean>() {
        public NewStoreTipBean createFromParcel(Parcel source) {
            return new NewStoreTipBean(source);
        }

        public NewStoreTipBean[] newArray(int size) {
            return new NewStoreTipBean[size];
        }
    };
}
