/*
 * Carries one string, emptyText, given at construction or through the setter, and passes it
 * through a Parcel as the only value written and read. A null text survives the round trip as
 * null.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchMultipleEmpty implements Parcelable {
    private String emptyText;

    public SearchMultipleEmpty() {
    }

    public SearchMultipleEmpty(String emptyText) {
        this.emptyText = emptyText;
    }

    public String getEmptyText() {
        return emptyText;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    @Override
    public String toString() {
        // Wraps the text in quotes in a JSON-like form; null prints as the word null inside those
        // quotes.
        return "{\"emptyText\"=\"" + emptyText + "\"}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.emptyText);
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
