/*
 * Holds a supplier goods id plus item and warehouse ids and moves them across Android parcels.
 * writeToParcel and the Parcel constructor must handle the three fields in the same order, the
 * string first and then the two longs, or a read will pick up the wrong bytes.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 供应商信息
 */

public class SupplierInfo implements Parcelable {

    private String supplierGoodsId;
    private long itemId;
    private long warehouseId;

    public long getItemId() {
        return itemId;
    }

    public String getSupplierGoodsId() {
        return supplierGoodsId;
    }

    public long getWarehouseId() {
        return warehouseId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setSupplierGoodsId(String supplierGoodsId) {
        this.supplierGoodsId = supplierGoodsId;
    }

    public void setWarehouseId(long warehouseId) {
        this.warehouseId = warehouseId;
    }

    /***********************Parcelable********************************************/
    @Override
    public int describeContents() {
        // Zero means the flattened data holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order here must match the read order in SupplierInfo(Parcel). A null id is
        // written as a null string and is read back as null.
        dest.writeString(this.supplierGoodsId);
        dest.writeLong(this.itemId);
        dest.writeLong(this.warehouseId);
    }

    public SupplierInfo() {
    }

    /**
     * Android looks up this static field by its name to rebuild instances, and createFromParcel
     * hands the work to the protected Parcel constructor.
     */
    public static final Creator<SupplierInfo> CREATOR = new Creator<SupplierInfo>() {
        @Override
        public SupplierInfo createFromParcel(Parcel source) {
            return new SupplierInfo(source);
        }

        @Override
        public SupplierInfo[] newArray(int size) {
            return new SupplierInfo[size];
        }
    };

    protected SupplierInfo(Parcel in) {
        this.supplierGoodsId = in.readString();
        this.itemId = in.readLong();
        this.warehouseId = in.readLong();
    }

}
