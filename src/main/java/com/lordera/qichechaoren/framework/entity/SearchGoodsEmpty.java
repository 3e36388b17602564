/*
 * Wraps a single string, emptyText, which can be set through the constructor or the setter. It is
 * Parcelable: writeToParcel writes only that string, and the Parcel constructor reads it back, so
 * a null text stays null across the round trip.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchGoodsEmpty implements Parcelable {
    private String emptyText;

    public SearchGoodsEmpty() {

    }

    public SearchGoodsEmpty(String emptyText) {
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
        // Prints the text in quotes in a JSON-like form; a null text appears as "null" inside the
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


    protected SearchGoodsEmpty(Parcel in) {
        this.emptyText = in.readString();
    }

    public static final Creator<SearchGoodsEmpty> CREATOR = new Creator<SearchGoodsEmpty>() {
        @Override
        public SearchGoodsEmpty createFromParcel(Parcel source) {
            return new SearchGoodsEmpty(source);
        }

        @Override
        public SearchGoodsEmpty[] newArray(int size) {
            return new SearchGoodsEmpty[size];
        }
    };
}
