/*
 * Recommended search keyword that keeps a separate real word, which Gson maps from the JSON key
 * searchWord, and a show word for display. getWord returns the real word. The Parcel form appends
 * both strings after the fields Keyword writes. Equality and hashing still come from Keyword,
 * which reads only its own type and word fields.
 */
package com.lordera.qichechaoren.search.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 推荐搜索词
 * <p>
 * 区分搜索词和显示词
 * </p>
 */

public class RecommendKeyword extends Keyword {

    public static final Creator<RecommendKeyword> CREATOR = new Creator<RecommendKeyword>() {
        @Override
        public RecommendKeyword createFromParcel(Parcel in) {
            return new RecommendKeyword(in);
        }

        @Override
        public RecommendKeyword[] newArray(int size) {
            return new RecommendKeyword[size];
        }
    };
    /**
     * 搜索真实词
     */
    @SerializedName("searchWord")
    private String realWord;
    /**
     * 显示词
     */
    private String showWord;

    /**
     * Starts both words as empty strings, so the getters return "" rather than null before any
     * setter runs.
     */
    public RecommendKeyword() {
        realWord = "";
        showWord = "";
    }

    /**
     * Must call super first so that type and word are consumed before the two extra strings,
     * mirroring writeToParcel.
     */
    protected RecommendKeyword(Parcel in) {
        super(in);
        this.realWord = in.readString();
        this.showWord = in.readString();
    }

    @Override
    public String getRealWord() {
        return realWord;
    }

    @Override
    public void setRealWord(String realWord) {
        this.realWord = realWord;
    }

    @Override
    public String getShowWord() {
        return showWord;
    }

    @Override
    public void setShowWord(String showWord) {
        this.showWord = showWord;
    }

    /**
     * Returns realWord, not the inherited word field, so setWord does not change what this method
     * returns.
     */
    @Override
    public String getWord() {
        return realWord;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the Keyword fields first; the Parcel constructor reads them back in this same
        // order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.realWord);
        dest.writeString(this.showWord);
    }

    public boolean isEmpty() {
        // TextUtils.isEmpty is true for null or zero length. An empty showWord with realWord tyre
        // gives false; two empty words give true.
        return TextUtils.isEmpty(getShowWord()) && TextUtils.isEmpty(getRealWord());
    }
}
