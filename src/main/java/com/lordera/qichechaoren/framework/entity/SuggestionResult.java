/*
 * Holds one search suggestion as a Parcelable that can also be printed as JSON-like text: a store
 * id and name, a distance text, the suggestion text, an address and a type code.
 * isStoreSuggestion, which checks the type code, is its only logic.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SuggestionResult implements Parcelable {

    /**
     * Kept as an int, unlike the long storeId of StoreBean_V2.
     */
    private int storeId;
    private String storeName;
    /**
     * A display string, not a number, so it cannot be compared or sorted numerically without
     * parsing.
     */
    private String distance;
    private String suggest;

    //门店地址
    private String address;

    //门店建议 1:门店
    private int type;

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getSuggest() {
        return suggest;
    }

    public int getType() {
        return type;
    }

    /**
     * True only for type 1; every other value, including the default 0, gives false.
     */
    public boolean isStoreSuggestion() {
        return type == 1;
    }

    public void setAddress( String address ) {
        this.address = address;
    }

    public void setDistance( String distance ) {
        this.distance = distance;
    }

    public void setStoreId( int storeId ) {
        this.storeId = storeId;
    }

    public void setStoreName( String storeName ) {
        this.storeName = storeName;
    }

    public void setSuggest( String suggest ) {
        this.suggest = suggest;
    }

    public void setType( int type ) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes storeId, storeName, distance, suggest, address, type in that order, and the Parcel
     * constructor reads them back in this same order.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeInt( this.storeId );
        dest.writeString( this.storeName );
        dest.writeString( this.distance );
        dest.writeString( this.suggest );
        dest.writeString( this.address );
        dest.writeInt( this.type );
    }

    public SuggestionResult() {
    }

    protected SuggestionResult( Parcel in ) {
        this.storeId = in.readInt();
        this.storeName = in.readString();
        this.distance = in.readString();
        this.suggest = in.readString();
        this.address = in.readString();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<SuggestionResult> CREATOR = new Parcelable.Creator<SuggestionResult>() {
        @Override
        public SuggestionResult createFromParcel( Parcel source ) {
            return new SuggestionResult( source );
        }

        @Override
        public SuggestionResult[] newArray( int size ) {
            return new SuggestionResult[size];
        }
    };

    /**
     * Prints all six fields, with numbers bare and strings wrapped in quotes, so a null string
     * appears as "null". Example: storeId 12, type 1 and nothing else set gives {"storeId"=12,
     * "storeName"="null", ... "type"=1}.
     */
    @Override
    public String toString() {
        return "{"
                + "\"storeId\"=" + storeId
                + ", \"storeName\"=\"" + storeName + "\""
                + ", \"distance\"=\"" + distance + "\""
                + ", \"suggest\"=\"" + suggest + "\""
                + ", \"address\"=\"" + address + "\""
                + ", \"type\"=" + type
                + '}';
    }
}
