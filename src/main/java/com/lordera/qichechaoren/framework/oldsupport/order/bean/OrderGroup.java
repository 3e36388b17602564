/*
 * Models one block of an order: a list of OrderItem entries with a group name, sale and original
 * prices, a business name and a show flag. isPromotion reports whether groupName has text, and
 * isBlockShow treats any nonzero blockShow as shown. The class is Parcelable, and writeToParcel
 * and the Parcel constructor share a six-field order. toString prints a JSON-like summary for
 * logging that nests each OrderItem's own toString.
 */
package com.lordera.qichechaoren.framework.oldsupport.order.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderGroup implements Parcelable{

    /**blockShow   true false*/
    private int blockShow;
    private String groupName;
    private long salePrice;
    private long originalPrice;
    /**
     * Starts as an empty string rather than null, but setOrderBizName and unparcelling can still
     * store null here.
     */
    private String orderBizName = "";

    /**orderEntityRO集合信息*/
    private List<OrderItem> entityList;

    public OrderGroup() {
        super();
    }

    public int getBlockShow() {
        return this.blockShow;
    }

    public List<OrderItem> getEntityList() {
        return this.entityList;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public String getOrderBizName() {
        return orderBizName;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public boolean isBlockShow() {
        // Any nonzero value counts, so 1, 2 or -1 all return true, whereas OrderItem.isBlockShow
        // accepts only exactly 1.
        return blockShow != 0;
    }

    public boolean isPromotion(){
        // Returns false for a null or empty groupName and true for any text, even a single space.
        return !TextUtils.isEmpty(groupName);
    }

    public void setBlockShow(int blockShow) {
        this.blockShow = blockShow;
    }

    public void setEntityList(List<OrderItem> entityList) {
        this.entityList = entityList;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setOrderBizName(String orderBizName) {
        this.orderBizName = orderBizName;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setSalePrice(long salePrice) {
        this.salePrice = salePrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * blockShow, entityList, orderBizName, groupName and both prices are parcelled.
     */
    protected OrderGroup(Parcel in) {
        this.blockShow = in.readInt();
        // A fresh ArrayList is filled by readList, so entityList is never null after unparcelling,
        // even when it was null at the time it was written.
        this.entityList = new ArrayList<OrderItem>();
        // readList rebuilds each item using OrderItem's class loader, because writeList stores
        // every element as a tagged value together with its class name.
        in.readList(this.entityList, OrderItem.class.getClassLoader());
        this.orderBizName = in.readString();
        this.groupName = in.readString();
        this.salePrice = in.readLong();
        this.originalPrice = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.blockShow);
        dest.writeList(this.entityList);
        dest.writeString(this.orderBizName);
        dest.writeString(this.groupName);
        dest.writeLong(this.salePrice);
        dest.writeLong(this.originalPrice);
    }

    public static final Creator<OrderGroup> CREATOR = new Creator<OrderGroup>() {
        @Override
        public OrderGroup createFromParcel(Parcel source) {
            return new OrderGroup(source);
        }

        @Override
        public OrderGroup[] newArray(int size) {
            return new OrderGroup[size];
        }
    };

    @Override
    public String toString() {
        return "{" +
                "\"blockShow\"=" + blockShow +
                ", \"entityList\"=" + entityList +
                ", \"groupName\"=\"" + groupName + "\"" +
                ", \"salePrice\"=" + salePrice +
                ", \"originalPrice\"=" + originalPrice +
                ", \"orderBizName\"=" + orderBizName +
                "}";
    }
}
