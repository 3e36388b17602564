/*
 * A Keyword subtype for recommended searches that keeps the word shown to the user separate from
 * the word actually searched. The JSON key searchWord fills realWord. getWord returns the searched
 * word, not the displayed one. Parcel data carries the superclass fields first, then realWord and
 * showWord.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class RecommendKeyword extends Keyword {
    @SerializedName("searchWord")
    private String realWord = "";
    private String showWord = "";

    @Override
    public String getRealWord() {
        return realWord;
    }

    @Override
    public String getShowWord() {
        return showWord;
    }

    @Override
    public String getWord() {
        return realWord;
    }

    /**
     * True only when both words are null or empty. Either word alone keeps the keyword non-empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(getShowWord()) && TextUtils.isEmpty(getRealWord());
    }

    @Override
    public void setRealWord(String realWord) {
        this.realWord = realWord;
    }

    @Override
    public void setShowWord(String showWord) {
        this.showWord = showWord;
    }

    @Override
    public String toString() {
        return "{" +
                "\"realWord\"=\"" + realWord + '\"' +
                ", \"showWord\"='" + showWord + '\"' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The superclass writes its fields first. The Parcel constructor's super(in) must consume
     * exactly those before the two strings here are read, or realWord and showWord would receive
     * the wrong data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.realWord);
        dest.writeString(this.showWord);
    }

    public RecommendKeyword() {
    }

    protected RecommendKeyword(Parcel in) {
        super(in);
        this.realWord = in.readString();
        this.showWord = in.readString();
    }

    /**
     * Rebuilds through the Parcel constructor, so both the superclass fields and this class's two
     * words are restored.
     */
    public static final Creator<RecommendKeyword> CREATOR = new Creator<RecommendKeyword>() {
        @Override
        public RecommendKeyword createFromParcel(Parcel source) {
            return new RecommendKeyword(source);
        }

        @Override
        public RecommendKeyword[] newArray(int size) {
            return new RecommendKeyword[size];
        }
    };
}
