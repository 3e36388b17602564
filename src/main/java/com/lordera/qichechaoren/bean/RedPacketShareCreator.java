/*
 * Rebuilds RedPacket.Share from a Parcel through its protected constructor and allocates Share
 * arrays; RedPacket's Parcel constructor reaches it through Share.CREATOR.
 */
package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class RedPacketShareCreator implements Parcelable.Creator<RedPacket.Share> {
    @Override
    public RedPacket.Share createFromParcel(Parcel source) {
        return new RedPacket.Share(source);
    }

    @Override
    public RedPacket.Share[] newArray(int size) {
        return new RedPacket.Share[size];
    }
}
