/*
 * Rebuilds Keyword objects from a Parcel through Keyword's protected constructor and allocates
 * Keyword arrays; outside the package it is reached through Keyword.CREATOR.
 */
package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class KeywordCreator implements Parcelable.Creator<Keyword> {
    @Override
    public Keyword createFromParcel(Parcel source) {
        return new Keyword(source);
    }

    @Override
    public Keyword[] newArray(int size) {
        return new Keyword[size];
    }
}
