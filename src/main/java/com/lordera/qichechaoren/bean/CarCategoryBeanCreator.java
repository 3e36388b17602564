/*
 * Creator behind CarCategoryBean.CREATOR. It rebuilds an instance through the protected Parcel
 * constructor and allocates typed arrays.
 */
package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CarCategoryBeanCreator implements Parcelable.Creator<CarCategoryBean> {
    @Override
    public CarCategoryBean createFromParcel(Parcel source) {
        return new CarCategoryBean(source);
    }

    @Override
    public CarCategoryBean[] newArray(int size) {
        return new CarCategoryBean[size];
    }
}
