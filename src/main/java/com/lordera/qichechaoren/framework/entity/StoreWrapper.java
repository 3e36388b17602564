/*
 * Extends the store bean with a row type, so one list can hold real stores, an empty-state row and
 * a nearby-recommendation tip row. obtainEmpty and obtainTip build the two non-store rows with
 * only their text set; the store fields stay at their defaults. Parceling appends type and the two
 * texts after all base-class fields, so both the write side and the read side must handle the
 * superclass first.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreWrapper extends StoreBean_V2 implements Parcelable {

    public static final int TYPE_STORE = 0;
    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_RECOMMEND_TIP = 2;//附近门店推荐提示类型

    private String emptyText;
    private String recommendText;
    /**
     * Defaults to 0, which is TYPE_STORE, so an object made with the no-arg constructor counts as
     * a store row.
     */
    private int type;//0:门店 1:空 2.附近门店推荐提示

    public static StoreWrapper obtainEmpty( String text ) {
        StoreWrapper wrapper = new StoreWrapper();
        wrapper.setType( TYPE_EMPTY );
        wrapper.setEmptyText( text );
        return wrapper;
    }

    public static StoreWrapper obtainTip( String text ) {
        StoreWrapper wrapper = new StoreWrapper();
        wrapper.setType( TYPE_RECOMMEND_TIP );
        wrapper.setRecommendText( text );
        return wrapper;
    }

    public String getEmptyText() {
        return emptyText;
    }

    public void setEmptyText( String emptyText ) {
        this.emptyText = emptyText;
    }

    public String getRecommendText() {
        return recommendText;
    }

    public void setRecommendText( String recommendText ) {
        this.recommendText = recommendText;
    }

    public int getType() {
        return type;
    }

    public void setType( int type ) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        // Must run first: the base fields lead the parcel, and the Parcel constructor calls
        // super(in) before reading type, emptyText and recommendText.
        super.writeToParcel( dest, flags );
        dest.writeInt( this.type );
        dest.writeString( this.emptyText );
        dest.writeString( this.recommendText );
    }

    public StoreWrapper() {
    }

    protected StoreWrapper( Parcel in ) {
        super( in );
        this.type = in.readInt();
        this.emptyText = in.readString();
        this.recommendText = in.readString();
    }

    /**
     * Declared here so that unparceling yields a StoreWrapper with its extra fields.
     * StoreBean_V2's creator would build the base class and leave the trailing three values
     * unread.
     */
    public static final Creator<StoreWrapper> CREATOR = new Creator<StoreWrapper>() {
        @Override
        public StoreWrapper createFromParcel( Parcel source ) {
            return new StoreWrapper( source );
        }

        @Override
        public StoreWrapper[] newArray( int size ) {
            return new StoreWrapper[size];
        }
    };
}
