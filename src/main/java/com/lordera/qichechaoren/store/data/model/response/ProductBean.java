/*
 * Holds one service group (id, name, its ServiceBean entries and four flags) and writes it to and
 * rebuilds it from an Android Parcel. writeToParcel and the Parcel constructor must list fields in
 * the same order, because a Parcel gives values back by position with no names. CREATOR is what
 * Parcel lookups use to rebuild instances.
 */
package com.lordera.qichechaoren.store.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductBean implements Parcelable {

    public List<ServiceBean> services; //全部项目
    public String serviceId;
    public String serviceName;
    public boolean buy;//是否套餐
    public boolean freeDetection;//是否有免费保养，默认值
    public boolean showButton;
    public boolean choosed;

    public ProductBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested list goes through ServiceBean's own writeToParcel, so that class must also
        // keep its write and read order matched.
        dest.writeTypedList(this.services);
        dest.writeString(this.serviceId);
        dest.writeString(this.serviceName);
        // Each boolean travels as one byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte(this.buy ? (byte) 1 : (byte) 0);
        dest.writeByte(this.freeDetection ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showButton ? (byte) 1 : (byte) 0);
        dest.writeByte(this.choosed ? (byte) 1 : (byte) 0);
    }

    protected ProductBean(Parcel in) {
        this.services = in.createTypedArrayList(ServiceBean.CREATOR);
        this.serviceId = in.readString();
        this.serviceName = in.readString();
        this.buy = in.readByte() != 0;
        this.freeDetection = in.readByte() != 0;
        this.showButton = in.readByte() != 0;
        this.choosed = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ProductBean> CREATOR = new Parcelable.Creator<ProductBean>() {
        @Override
        public ProductBean createFromParcel(Parcel source) {
            return new ProductBean(source);
        }

        @Override
        public ProductBean[] newArray(int size) {
            return new ProductBean[size];
        }
    };
}
