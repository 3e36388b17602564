/*
 * Describes one item attached to an order for evaluation: a sale price as a double, an id, a list
 * of image strings, a sale count, an int type and a name. It passes between Android components as
 * a Parcelable. The only declared constructor is private and takes a Parcel, so writeToParcel must
 * keep exactly the field order that constructor reads.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EvaluateOrderAssociateROList implements Parcelable {
    public static final int GOODS_TYPE = 0;
    public static final int SERVICE_TYP = 1;

    private double salePrice;
    private long orderAssociateId;
    private List<String> images;
    private int saleNum;
    private int associateType;
    private String associateName;

    public String getAssociateName() {
        return associateName;
    }

    public int getAssociateType() {
        return associateType;
    }

    public List<String> getImages() {
        return images;
    }

    public long getOrderAssociateId() {
        return orderAssociateId;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setAssociateName(String associateName) {
        this.associateName = associateName;
    }

    public void setAssociateType(int associateType) {
        this.associateType = associateType;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setOrderAssociateId(long orderAssociateId) {
        this.orderAssociateId = orderAssociateId;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.salePrice);
        dest.writeLong(this.orderAssociateId);
        // Pairs with createStringArrayList below; a null images list is written as a null marker
        // and read back as null.
        dest.writeStringList(this.images);
        dest.writeInt(this.saleNum);
        dest.writeInt(this.associateType);
        dest.writeString(this.associateName);
    }

    /**
     * Being private, this constructor leaves CREATOR as the only route this code shows for
     * building an instance.
     */
    private EvaluateOrderAssociateROList(Parcel in) {
        this.salePrice = in.readDouble();
        this.orderAssociateId = in.readLong();
        this.images = in.createStringArrayList();
        this.saleNum = in.readInt();
        this.associateType = in.readInt();
        this.associateName = in.readString();
    }

    public static final Creator<EvaluateOrderAssociateROList> CREATOR = new Creator<EvaluateOrderAssociateROList>() {
        @Override
        public EvaluateOrderAssociateROList createFromParcel(Parcel source) {
            return new EvaluateOrderAssociateROList(source);
        }

        @Override
        public EvaluateOrderAssociateROList[] newArray(int size) {
            return new EvaluateOrderAssociateROList[size];
        }
    };
}
