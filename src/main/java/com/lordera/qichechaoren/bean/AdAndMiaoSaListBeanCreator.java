/*
 * Parcelable factory for AdAndMiaoSaListBean. createFromParcel delegates to the bean's Parcel
 * constructor, and newArray allocates a null-filled array of the requested size.
 */
package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class AdAndMiaoSaListBeanCreator implements Parcelable.Creator<AdAndMiaoSaListBean> {
    @Override
    public AdAndMiaoSaListBean createFromParcel(
            Parcel source) {
        return new AdAndMiaoSaListBean(source);
    }

    @Override
    public AdAndMiaoSaListBean[] newArray(int size) {
        return new AdAndMiaoSaListBean[size];
    }
}
