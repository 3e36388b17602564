/*
 * Holds a store's operating status under renamed fields: Gson maps the JSON keys operatingStatus,
 * operatingText, operatingTime and openBusinessTime onto code, name, title and businessTime.
 * opened turns the code into a yes-or-no answer. The object can be parceled and printed with
 * toString.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StoreStatus implements Parcelable {

    @SerializedName("operatingStatus")
    private int code;

    @SerializedName("operatingText")
    private String name;

    @SerializedName("operatingTime")
    private String title;

    @SerializedName("openBusinessTime")
    private String businessTime;

    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime( String businessTime ) {
        this.businessTime = businessTime;
    }

    public int getCode() {
        return code;
    }

    public void setCode( int code ) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle( String title ) {
        this.title = title;
    }

    /**
     * Only code 1 counts as open. Every other value returns false, including the default 0 left
     * when the JSON lacks the key.
     */
    public boolean opened() {
        return code == 1;//1-营业
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes code, name, title, businessTime in that order, and the Parcel constructor reads them
     * back in the same order.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeInt( this.code );
        dest.writeString( this.name );
        dest.writeString( this.title );
        dest.writeString( this.businessTime );
    }

    public StoreStatus() {
    }

    protected StoreStatus( Parcel in ) {
        this.code = in.readInt();
        this.name = in.readString();
        this.title = in.readString();
        this.businessTime = in.readString();
    }

    public static final Creator<StoreStatus> CREATOR = new Creator<StoreStatus>() {
        @Override
        public StoreStatus createFromParcel( Parcel source ) {
            return new StoreStatus( source );
        }

        @Override
        public StoreStatus[] newArray( int size ) {
            return new StoreStatus[size];
        }
    };

    /**
     * Leaves out businessTime. A null name prints as "null" inside quotes: code 1 with no name
     * gives StoreStatus{"code"=1, "name"="null", "title"=...}.
     */
    @Override
    public String toString() {
        return "StoreStatus{"
                + "\"code\"=" + code
                + ", \"name\"=\"" + name + "\""
                + ", \"title\"=\"" + title + "\""
                + "}";
    }
}
