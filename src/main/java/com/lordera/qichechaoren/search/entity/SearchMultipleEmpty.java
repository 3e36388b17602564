/*
 * Holds the message text for an empty multiple-category search result and carries it between
 * Android components as a Parcelable. writeToParcel writes the single string, and the Parcel
 * constructor, reached through CREATOR, reads it back. Both must change together if fields are
 * ever added.
 */
package com.lordera.qichechaoren.search.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchMultipleEmpty implements Parcelable {
    /**
     * Text to show when nothing matched. It may be null, and a null value comes back as null after
     * parceling.
     */
    private String emptyText;

    public String getEmptyText() {
        return emptyText;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    @Override
    public String toString() {
        return "{" +
                "\"emptyText\"=\"" + emptyText + "\"}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.emptyText);
    }

    public SearchMultipleEmpty() {
    }

    public SearchMultipleEmpty(String emptyText) {
        this.emptyText = emptyText;
    }

    protected SearchMultipleEmpty(Parcel in) {
        this.emptyText = in.readString();
    }

    public static final Creator<SearchMultipleEmpty> CREATOR = new Creator<SearchMultipleEmpty>() {
        @Override
        public SearchMultipleEmpty createFromParcel(Parcel source) {
            return new SearchMultipleEmpty(source);
        }

        @Override
        public SearchMultipleEmpty[] newArray(int size) {
            return new SearchMultipleEmpty[size];
        }
    };
}
