/*
 * Holds a store's operating state as a Parcelable: a status code, its text, the order-taking hours
 * and the business hours. StoreBean_V2 parcels one of these as its operatingObject. StoreStatus
 * maps the same four JSON keys onto differently named fields.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreOperateStatus implements Parcelable {

    private String operatingTime;//接单营业时间
    private String openBusinessTime;//门店营业时间
    /**
     * This class defines no values for this code. StoreStatus.opened treats 1 as open for its copy
     * of the same key.
     */
    private int operatingStatus;//营业状态
    private String operatingText;//营业状态说明

    public String getOpenBusinessTime() {
        return openBusinessTime;
    }

    public void setOpenBusinessTime( String openBusinessTime ) {
        this.openBusinessTime = openBusinessTime;
    }

    public int getOperatingStatus() {
        return operatingStatus;
    }

    public void setOperatingStatus( int operatingStatus ) {
        this.operatingStatus = operatingStatus;
    }

    public String getOperatingText() {
        return operatingText;
    }

    public void setOperatingText( String operatingText ) {
        this.operatingText = operatingText;
    }

    public String getOperatingTime() {
        return operatingTime;
    }

    public void setOperatingTime( String operatingTime ) {
        this.operatingTime = operatingTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes operatingTime, operatingStatus, operatingText and openBusinessTime in that order,
     * which is not the declaration order. The Parcel constructor must follow this write order, not
     * the field list.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString( this.operatingTime );
        dest.writeInt( this.operatingStatus );
        dest.writeString( this.operatingText );
        dest.writeString( this.openBusinessTime );
    }

    public StoreOperateStatus() {
    }

    protected StoreOperateStatus( Parcel in ) {
        this.operatingTime = in.readString();
        this.operatingStatus = in.readInt();
        this.operatingText = in.readString();
        this.openBusinessTime = in.readString();
    }

    public static final Creator<StoreOperateStatus> CREATOR = new Creator<StoreOperateStatus>() {
        @Override
        public StoreOperateStatus createFromParcel( Parcel source ) {
            return new StoreOperateStatus( source );
        }

        @Override
        public StoreOperateStatus[] newArray( int size ) {
            return new StoreOperateStatus[size];
        }
    };
}
