/*
 * Holds a day count and an hour count as two ints, both 0 after the no-argument constructor, and
 * passes them between Android components as a Parcelable. writeToParcel writes day and then hour,
 * and the Parcel constructor must read them in that order; since both are ints, a swap would go
 * unnoticed.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfirmReceive implements Parcelable {
    private int day;
    private int hour;

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public void setDay( int day ) {
        this.day = day;
    }

    public void setHour( int hour ) {
        this.hour = hour;
    }

    public ConfirmReceive() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeInt( this.day );
        dest.writeInt( this.hour );
    }

    protected ConfirmReceive( Parcel in ) {
        this.day = in.readInt();
        this.hour = in.readInt();
    }

    public static final Creator<ConfirmReceive> CREATOR = new Creator<ConfirmReceive>() {
        @Override
        public ConfirmReceive createFromParcel( Parcel source ) {
            return new ConfirmReceive( source );
        }

        @Override
        public ConfirmReceive[] newArray( int size ) {
            return new ConfirmReceive[size];
        }
    };
}
