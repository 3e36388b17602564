/*
 * Pairs a word with an int type and carries it across Android Parcel boundaries through
 * KeywordCreator. writeToParcel puts type first and word second, and the protected Parcel
 * constructor reads them back in that same order. equals and hashCode both use type and word, so
 * two Keywords with the same pair count as duplicates in a HashSet or as map keys.
 */
package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Keyword implements Parcelable {

    private int type;
    private String word;
    public static final Creator<Keyword> CREATOR = new KeywordCreator();

    public Keyword() {
    }

    public Keyword(String word, int type) {
        this.word = word;
        this.type = type;
    }

    /**
     * Reads must follow the write order, int before string; swapping them would misread both
     * fields.
     */
    protected Keyword(Parcel in) {
        this.type = in.readInt();
        this.word = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.word);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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

    @Override
    public String toString() {
        return "Keyword{" +
                "type=" + type +
                ", word='" + word + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Keyword keyword = (Keyword) o;

        if (type != keyword.type) return false;
        // A null word matches only another null word; otherwise String.equals decides.
        return !(word != null ? !word.equals(keyword.word) : keyword.word != null);

    }

    @Override
    public int hashCode() {
        int result = type;
        // With type 2 and a null word the hash is 31 * 2 + 0 = 62.
        result = 31 * result + (word != null ? word.hashCode() : 0);
        return result;
    }
}
