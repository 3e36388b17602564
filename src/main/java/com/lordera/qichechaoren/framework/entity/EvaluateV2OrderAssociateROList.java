/*
 * Describes one good or service inside an order group, with its price, quantity, images, category
 * and score, and is parcelled inside Evaluatev3OrderServiceAndItemROList. associateType decides
 * how EvaluateOrderCommentsItem counts the entry: only GOODS_TYPE counts as goods and everything
 * else counts as a service. The only constructor is the private Parcel one, so writeToParcel and
 * that constructor must keep their eleven fields in the same sequence.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EvaluateV2OrderAssociateROList implements Parcelable {
    public static final int GOODS_TYPE = 0;
    /**
     * Value for a service entry. The counting in EvaluateOrderCommentsItem treats every non-goods
     * type as a service, so this value and any unknown value behave alike there.
     */
    public static final int SERVICE_TYP = 1;
    private double salePrice;
    private long orderAssociateId;
    private List<String> images;
    private int saleNum;
    /**
     * Defaults to 0, which equals GOODS_TYPE, so an entry whose type is never set counts as goods.
     */
    private int associateType;
    private String associateName;
    private String maintainId;
    private String categoryCode;
    private String categoryName;
    private double score;
    private String orderGoodsId;

    public String getAssociateName() {
        return associateName;
    }

    public int getAssociateType() {
        return associateType;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<String> getImages() {
        return images;
    }

    public String getMaintainId() {
        return maintainId;
    }

    public long getOrderAssociateId() {
        return orderAssociateId;
    }

    public String getOrderGoodsId() {
        return orderGoodsId;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public double getScore() {
        return score;
    }

    public void setAssociateName(String associateName) {
        this.associateName = associateName;
    }

    public void setAssociateType(int associateType) {
        this.associateType = associateType;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setMaintainId(String maintainId) {
        this.maintainId = maintainId;
    }

    public void setOrderAssociateId(long orderAssociateId) {
        this.orderAssociateId = orderAssociateId;
    }

    public void setOrderGoodsId(String orderGoodsId) {
        this.orderGoodsId = orderGoodsId;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public void setScore(double score) {
        this.score = score;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are written as salePrice, orderAssociateId, images, saleNum, associateType, the
        // four strings, score, then orderGoodsId; the constructor must read back in exactly this
        // sequence, or every later field is misread.
        dest.writeDouble(this.salePrice);
        dest.writeLong(this.orderAssociateId);
        // A null images list is stored as a marker and comes back null, not empty.
        dest.writeStringList(this.images);
        dest.writeInt(this.saleNum);
        dest.writeInt(this.associateType);
        dest.writeString(this.associateName);
        dest.writeString(this.maintainId);
        dest.writeString(this.categoryCode);
        dest.writeString(this.categoryName);
        dest.writeDouble(this.score);
        dest.writeString(this.orderGoodsId);
    }

    /**
     * Mirrors writeToParcel field by field; adding a field means adding it at the same position in
     * both places.
     */
    private EvaluateV2OrderAssociateROList(Parcel in) {
        this.salePrice = in.readDouble();
        this.orderAssociateId = in.readLong();
        this.images = in.createStringArrayList();
        this.saleNum = in.readInt();
        this.associateType = in.readInt();
        this.associateName = in.readString();
        this.maintainId = in.readString();
        this.categoryCode = in.readString();
        this.categoryName = in.readString();
        this.score = in.readDouble();
        this.orderGoodsId = in.readString();
    }

    /**
     * Used both for direct unparcelling and by createTypedArrayList when a parent group rebuilds
     * its entry list.
     */
    public static final Creator<EvaluateV2OrderAssociateROList> CREATOR = new Creator<EvaluateV2OrderAssociateROList>() {
        public EvaluateV2OrderAssociateROList createFromParcel(Parcel source) {
            return new EvaluateV2OrderAssociateROList(source);
        }

        public EvaluateV2OrderAssociateROList[] newArray(int size) {
            return new EvaluateV2OrderAssociateROList[size];
        }
    };
}
