/*
 * Rebuilds RedPacket from a Parcel through its protected constructor, which in turn unpacks the
 * nested Share, and allocates RedPacket arrays.
 */
package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class RedPacketCreator implements Parcelable.Creator<RedPacket> {
    @Override
    public RedPacket createFromParcel(Parcel source) {
        return new RedPacket(source);
    }

    @Override
    public RedPacket[] newArray(int size) {
        return new RedPacket[size];
    }
}
