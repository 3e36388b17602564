/*
 * Describes one sub-category of services and moves it through an Android Parcel. The protected
 * constructor reads the fields in exactly the order writeToParcel writes them. It nests
 * ServiceItemBean entries, which are parceled through their own code, and carries view hints in
 * type, hideLine and itemHeight.
 */
package com.lordera.qichechaoren.store.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 类的描述：所有子项目
 */
public class ServiceBean implements Parcelable {

    /**
     * Constants for the type field. Nothing in this class compares type against them; it only
     * stores and parcels the value.
     */
    public static final int SECTION = 1;
    public static final int ITEM = 0;
    public static final int ITEM_HAS_BUTTON = 2;

    public String twofenleiName;
    public String twofenleiId;
    public boolean buy;//是否套餐
    public List<ServiceItemBean> twofenleis; //子项目列表
    public String fatherName;
    public boolean hasFreeDetection;//是否有免费保养，默认值
    public int type;
    public boolean hideLine;
    public int itemHeight;

    public ServiceBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.twofenleiName);
        dest.writeString(this.twofenleiId);
        dest.writeByte(this.buy ? (byte) 1 : (byte) 0);
        // writeTypedList writes the element count before the elements, and createTypedArrayList
        // below reads that count first, so these two calls must stay at the same position in both
        // methods.
        dest.writeTypedList(this.twofenleis);
        dest.writeString(this.fatherName);
        dest.writeByte(this.hasFreeDetection ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeByte(this.hideLine ? (byte) 1 : (byte) 0);
        dest.writeInt(this.itemHeight);
    }

    protected ServiceBean(Parcel in) {
        this.twofenleiName = in.readString();
        this.twofenleiId = in.readString();
        this.buy = in.readByte() != 0;
        // A list written as null comes back as null rather than empty, so callers of twofenleis
        // must allow for null.
        this.twofenleis = in.createTypedArrayList(ServiceItemBean.CREATOR);
        this.fatherName = in.readString();
        this.hasFreeDetection = in.readByte() != 0;
        this.type = in.readInt();
        this.hideLine = in.readByte() != 0;
        this.itemHeight = in.readInt();
    }

    public static final Parcelable.Creator<ServiceBean> CREATOR = new Parcelable.Creator<ServiceBean>() {
        @Override
        public ServiceBean createFromParcel(Parcel source) {
            return new ServiceBean(source);
        }

        @Override
        public ServiceBean[] newArray(int size) {
            return new ServiceBean[size];
        }
    };
}
