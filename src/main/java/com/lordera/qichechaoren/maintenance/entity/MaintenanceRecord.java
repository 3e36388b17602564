/*
 * Represents one entry in the maintenance history list. It carries trade, car, cost, store and
 * note data, its MaintenanceItem list, and a flag the list screen uses when drawing.
 * getMaintenanceItemString turns the item list into one display string. The class is Parcelable,
 * so a whole record, items included, can be passed between Android components, and writeToParcel
 * and the Parcel constructor must keep one field order.
 */
package com.lordera.qichechaoren.maintenance.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 保养历史记录列表item
 */
public class MaintenanceRecord implements Parcelable {
    private long carTradeId;
    private int cmd;
    private String mileage;
    private String tradeTime;
    private String userCarId;
    private long realCost;
    private List<MaintenanceItem> extROs;
    private String orderNo;
    private String remark;//备注
    private boolean userAdd;//true用户添加，false订单添加
    private String storeName;//门店名称
    private long storeId;//门店id
    private boolean showLeftLine;//界面展示时是否显示左侧线条

    /**
     * All fields start at Java defaults, so extROs is null until it is set.
     */
    public MaintenanceRecord(){}

    public long getCarTradeId() {
        return carTradeId;
    }

    public int getCmd() {
        return cmd;
    }

    public List<MaintenanceItem> getExtROs() {
        return extROs;
    }

    public String getMaintenanceItemString() {
        // Returns an empty string when extROs is null or empty. Otherwise the product names are
        // joined with "、", so items named A, B and C give "A、B、C".
        StringBuilder sb = new StringBuilder();
        if (extROs !=null && !extROs.isEmpty()){

            for (int i = 0; i < extROs.size(); i++) {
                // The separator goes before every name except the first, so no separator is left
                // at the end.
                if (i != 0) {
                    sb.append("、");
                }
                // getProductName falls back to the category name, so an item without a product
                // name still adds text.
                sb.append(extROs.get(i).getProductName());
            }
        }

        return sb.toString();
    }

    public String getMileage() {
        return mileage;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getRealCost() {
        return realCost;
    }

    public String getRemark() {
        return remark;
    }

    public long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getUserCarId() {
        return userCarId;
    }

    public boolean isShowLeftLine() {
        return showLeftLine;
    }

    public boolean isUserAdd() {
        return userAdd;
    }

    public void setCarTradeId(long carTradeId) {
        this.carTradeId = carTradeId;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setExtROs(List<MaintenanceItem> extROs) {
        this.extROs = extROs;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRealCost(long realCost) {
        this.realCost = realCost;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShowLeftLine(boolean showLeftLine) {
        this.showLeftLine = showLeftLine;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setUserAdd(boolean userAdd) {
        this.userAdd = userAdd;
    }

    public void setUserCarId(String userCarId) {
        this.userCarId = userCarId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and types here must match the reads in the Parcel constructor one for one.
        dest.writeLong(this.carTradeId);
        dest.writeInt(this.cmd);
        dest.writeString(this.mileage);
        dest.writeString(this.tradeTime);
        dest.writeString(this.userCarId);
        dest.writeLong(this.realCost);
        // writeList stores each MaintenanceItem as a Parcelable value. A null list is written as a
        // marker, and the reader then adds nothing to its fresh list.
        dest.writeList(this.extROs);
        dest.writeString(this.orderNo);
        dest.writeString(this.remark);
        dest.writeByte(this.userAdd ? (byte) 1 : (byte) 0);
        dest.writeString(this.storeName);
        dest.writeLong(this.storeId);
        dest.writeByte(this.showLeftLine ? (byte) 1 : (byte) 0);
    }

    protected MaintenanceRecord(Parcel in) {
        this.carTradeId = in.readLong();
        this.cmd = in.readInt();
        this.mileage = in.readString();
        this.tradeTime = in.readString();
        this.userCarId = in.readString();
        this.realCost = in.readLong();
        // A list is always created before reading, so a record read back from a parcel never has a
        // null extROs, even if it was null when written.
        this.extROs = new ArrayList<MaintenanceItem>();
        // The MaintenanceItem class loader lets readList find the MaintenanceItem CREATOR for each
        // element.
        in.readList(this.extROs, MaintenanceItem.class.getClassLoader());
        this.orderNo = in.readString();
        this.remark = in.readString();
        this.userAdd = in.readByte() != 0;
        this.storeName = in.readString();
        this.storeId = in.readLong();
        this.showLeftLine = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild records and arrays of records through the protected Parcel constructor.
     */
    public static final Creator<MaintenanceRecord> CREATOR = new Creator<MaintenanceRecord>() {
        @Override
        public MaintenanceRecord createFromParcel(Parcel source) {
            return new MaintenanceRecord(source);
        }

        @Override
        public MaintenanceRecord[] newArray(int size) {
            return new MaintenanceRecord[size];
        }
    };
}
