/*
 * Represents a search keyword: the word text, an integer type and an integer source, with constant
 * codes for search kinds and search scopes. The word is exposed through three getter/setter pairs
 * that all share one field. equals and hashCode use only type and word, so collections treat
 * keywords that differ only in source as duplicates.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Keyword implements Parcelable {
    public static final int NOT_SUGGEST_SEARCH = 0;
    public static final int SUGGEST_SEARCH = 1;
    public static final int HISTORY_SEARCH = 2;
    public static final int HOT_SEARCH = 3;
    public static final int DEFAULT_SEARCH = 4;

    public static final int SEARCH_TYPE_ALL = 0;
    public static final int SEARCH_TYPE_STORE = 1;
    public static final int SEARCH_TYPE_GOODS = 2;


    private int type;//0只是搜索，1：搜索联想词
    private String word;
    /**
     * source is not part of equals, hashCode or toString, but it is still carried through the
     * parcel.
     */
    private int source;

    public Keyword() {
    }


    /**
     * getRealWord, getShowWord and getWord all return the same field, and each of the three
     * setters overwrites it. Setting a shown word therefore also changes the real word.
     */
    public String getRealWord() {
        return word;
    }

    public String getShowWord() {
        return word;
    }

    public int getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public String getWord() {
        return word;
    }

    public void setRealWord(String word) {
        this.word = word;
    }

    public void setShowWord(String word) {
        this.word = word;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWord(String word) {
        this.word = word;
    }

    @Override
    public String toString() {
        return "Keyword{" +
                "type=" + type +
                ", word='" + word + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is type, word, source, and the parcel constructor reads in that same
        // order.
        dest.writeInt(this.type);
        dest.writeString(this.word);
        dest.writeInt(this.source);
    }

    /**
     * This constructor leaves source at 0.
     */
    public Keyword(String word, int type) {
        this.word = word;
        this.type = type;
    }

    protected Keyword(Parcel in) {
        this.type = in.readInt();
        this.word = in.readString();
        this.source = in.readInt();
    }

    public static final Parcelable.Creator<Keyword> CREATOR = new Parcelable
        .Creator<Keyword>() {
        public Keyword createFromParcel(Parcel source) {
            return new Keyword(source);
        }

        public Keyword[] newArray(int size) {
            return new Keyword[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Keyword keyword = (Keyword) o;

        // Two keywords are equal when the types match and the words are both null or equal
        // strings. For example, ("tire", 1) with source 2 equals ("tire", 1) with source 3.
        if (type != keyword.type) return false;
        return word != null ? word.equals(keyword.word) : keyword.word == null;

    }

    @Override
    public int hashCode() {
        // Consistent with equals, the hash is 31 times type plus the word's hash, with 0 for a
        // null word. A null word with type 2 therefore hashes to 62.
        int result = type;
        result = 31 * result + (word != null ? word.hashCode() : 0);
        return result;
    }
}
