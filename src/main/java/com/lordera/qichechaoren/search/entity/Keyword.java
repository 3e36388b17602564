/*
 * Search keyword entity carrying a type code and one word string, made Parcelable so it can be
 * written to and rebuilt from a Parcel. The show-word and real-word accessors all read and write
 * the same word field here, so a subclass can override them to keep the two words apart. Parceling
 * uses the fixed order type then word, and equality and hashing use both fields.
 */
package com.lordera.qichechaoren.search.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索关键词实体
 * <p>
 * 基类使用
 * </p>
 */

public class Keyword implements Parcelable {
    /***
     * 搜索关键词类型
     * <p>0.无类型</p>
     */
    public static final int SEARCH_TYPE_ALL = 0;
    /***
     * 1.搜索类型-服务质量店
     */
    public static final int SEARCH_TYPE_STORE = 1;
    /***
     * 2.搜索类型-商品
     */
    public static final int SEARCH_TYPE_GOODS = 2;

    /**
     * Rebuilds a Keyword through the protected Parcel constructor; a subclass declares its own
     * CREATOR so that its own type comes back.
     */
    public static final Creator<Keyword> CREATOR = new Creator<Keyword>() {
        @Override
        public Keyword createFromParcel(Parcel in) {
            return new Keyword(in);
        }

        @Override
        public Keyword[] newArray(int size) {
            return new Keyword[size];
        }
    };
    /***
     * 搜索类型
     */
    private int type;
    /**
     * 词, 用于搜索
     */
    private String word;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * 获取显示词
     *
     * @return 返回显示词
     */
    public String getShowWord() {
        return word;
    }

    /**
     * Writes the same field as setWord and setRealWord, so whichever of these three is called last
     * wins.
     */
    public void setShowWord(String showWord) {
        this.word = showWord;
    }

    /**
     * 获取真实搜索词
     *
     * @return 返回真实搜索词
     */
    public String getRealWord() {
        return word;
    }

    public void setRealWord(String realWord) {
        this.word = realWord;
    }

    @Override
    public String toString() {
        // For example, type 2 with word tyre gives {"type"=2, "word"="tyre"}.
        return "{" +
                "\"type\"=" + type +
                ", \"word\"=\"" + word + '\"' +
                '}';
    }

    public Keyword() {
    }

    /**
     * 构造关键字实体
     *
     * @param word 搜索词
     * @param type 词类型
     */
    public Keyword(String word, int type) {
        this.word = word;
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.word);
    }

    /**
     * Reads in the order writeToParcel writes, an int type and then a string word; reordering
     * either side breaks the round trip.
     */
    protected Keyword(Parcel in) {
        this.type = in.readInt();
        this.word = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Keyword keyword = (Keyword) o;

        if (type != keyword.type) return false;
        // A null word equals only a null word, and objects with types 1 and 2 differ whatever
        // their words are.
        return word != null ? word.equals(keyword.word) : keyword.word == null;

    }

    @Override
    public int hashCode() {
        int result = type;
        // For example, type 2 with a null word gives 31 * 2 + 0 = 62.
        result = 31 * result + (word != null ? word.hashCode() : 0);
        return result;
    }
}
