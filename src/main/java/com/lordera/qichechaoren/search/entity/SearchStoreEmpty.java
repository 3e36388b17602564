/*
 * Holds the message text for an empty store search result and carries it between Android
 * components as a Parcelable. writeToParcel writes the single string, and the Parcel constructor,
 * reached through CREATOR, reads it back. Both must change together if fields are ever added.
 */
package com.lordera.qichechaoren.search.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchStoreEmpty implements Parcelable {
    /**
     * Text to show when no store matched. It may be null, and a null value survives the parcel
     * round trip as null.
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

    public SearchStoreEmpty() {
    }

    public SearchStoreEmpty(String emptyText) {
        this.emptyText = emptyText;
    }

    protected SearchStoreEmpty(Parcel in) {
 this.emptyText = in.readString();
    }

    public static final Creator<SearchStoreEmpty> CREATOR = new Creator<SearchStoreEmpty>() {
        @Override
        public SearchStoreEmpty createFromParcel(Parcel source) {
            return new SearchStoreEmpty(source);
        }

        @Override
        public SearchStoreEmpty[] newArray(int size) {
            return new SearchStoreEmpty[size];
        }
    };
}
