/*
 * Holds a tag's icon and name and can be sent through a Parcel, icon first and then name.
 * GoodsListItem uses it for both promotionTag and serviceTag, so a change to this parcel layout
 * affects both lists.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsTag implements Parcelable {
    private String tagIcon;
    private String tagName;

    public static final Parcelable.Creator<GoodsTag> CREATOR = new Parcelable.Creator<GoodsTag>() {
        @Override
        public GoodsTag createFromParcel(Parcel source) {
            return new GoodsTag(source);
        }

        @Override
        public GoodsTag[] newArray(int size) {
            return new GoodsTag[size];
        }
    };

    public GoodsTag() {
    }

    public String getTagIcon() {
        return tagIcon;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagIcon(String tagIcon) {
        this.tagIcon = tagIcon;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, so a null field prints as the word null inside its
        // quotes. For example, a null icon and the name Sale give {"tagIcon"="null",
        // "tagName"="Sale"}.
        return "{\"tagIcon\"=\"" + tagIcon + "\", \"tagName\"=\"" + tagName + "\"}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tagIcon);
        dest.writeString(this.tagName);
    }

    protected GoodsTag(Parcel in) {
        this.tagIcon = in.readString();
        this.tagName = in.readString();
    }
}
