/*
 * Holds one recommendation text for search and passes it between Android components as a
 * Parcelable. The object can be built empty and filled through the setter, or built straight from
 * the text. Its parcel form is that single string, so writeToParcel and the Parcel constructor
 * must keep writing and reading the same one field.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchRecommendTip implements Parcelable {

    private String recommendText;

    public SearchRecommendTip() {
    }

    public String getRecommendText() {
        return recommendText;
    }

    public void setRecommendText(String recommendText) {
        this.recommendText = recommendText;
    }

    @Override
    public String toString() {
        // Prints a JSON-like form that uses "=" instead of ":"; a null text comes out as the
        // quoted word null.
        return "{" + "\"recommendText\"" + "=" + "\"" + recommendText + "\"" + "}";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value written, so the Parcel constructor reads exactly one string back; a null
        // text round-trips as null.
        dest.writeString(this.recommendText);
    }

    public SearchRecommendTip(String recommendText) {
        this.recommendText = recommendText;
    }

    protected SearchRecommendTip(Parcel in) {
        this.recommendText = in.readString();
    }

    public static final Parcelable.Creator<SearchRecommendTip> CREATOR = new Parcelable.Creator<SearchRecommendTip>() {
        @Override
        public SearchRecommendTip createFromParcel(Parcel source) {
            return new SearchRecommendTip(source);
        }

        @Override
        public SearchRecommendTip[] newArray(int size) {
            return new SearchRecommendTip[size];
        }
    };
}
