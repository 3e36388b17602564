/*
 * Holds the text shown when a store search finds nothing, and passes it between components as a
 * Parcelable. It can be built empty and filled through the setter, or built from the text. The
 * parcel form is this one string, so writeToParcel and the Parcel constructor must stay in step.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchStoreEmpty implements Parcelable {
    private String emptyText;

    public SearchStoreEmpty() {
    }

    public String getEmptyText() {
        return emptyText;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    @Override
    public String toString() {
        // Prints a JSON-like form that uses "=" instead of ":", with null shown as the quoted word
        // null.
        return "{" + "\"emptyText\"" + "=" + "\"" + emptyText + "\"" + "}";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single string written here is the only value the Parcel constructor reads back.
        dest.writeString(this.emptyText);
    }

    public SearchStoreEmpty(String emptyText) {
        this.emptyText = emptyText;
    }

    protected SearchStoreEmpty(Parcel in) {
        this.emptyText = in.readString();
    }

    public static final Parcelable.Creator<SearchStoreEmpty> CREATOR = new Parcelable.Creator<SearchStoreEmpty>() {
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
