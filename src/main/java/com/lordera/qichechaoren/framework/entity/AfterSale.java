/*
 * Carries one after-sale case for an order, with status codes and names, refund figures, return
 * logistics, action buttons and the goods involved, behind getters and setters. It implements
 * Parcelable so it can pass through a Parcel: writeToParcel writes every field in one fixed order,
 * and the protected Parcel constructor reads them back in that same order, with CREATOR calling
 * that constructor. A field that is added must be written and read at the same position in both
 * methods, or every later value is read from the wrong bytes.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;

import java.util.ArrayList;
import java.util.List;

public class AfterSale implements Parcelable {
    private long afterSaleId;
    private long orderId;
    private String orderNo;//订单号
    private int type;//售后服务类型
    /**
     * A String identifier kept apart from the long afterSaleId and orderId; each is set and
     * parcelled on its own.
     */
    private String id;//id
    private int status;//售后状态
    private String logisticsCode;//物流单号
    private String afterSaleAddress;//退货收货地址
    private int refundFlag;//提示类型
    private String refundStatusName;//退款状态名称
    private int refundNum;//可申请退款数量
    /**
     * Display text kept beside the int status code; the two are set independently, so nothing here
     * keeps them consistent.
     */
    private String statusName;
    private String goodsName;
    private int goodsNum;
    private int refundStatus;//退款状态
    private String kfNote;
    /**
     * Buttons for this case, parcelled as a typed list, so OrderOperationButton must be Parcelable
     * and expose the CREATOR used when reading.
     */
    private List<OrderOperationButton> buttonRoList;
    /**
     * Goods of this case, parcelled with the generic writeList and readList pair rather than as a
     * typed list.
     */
    private List<AfterSaleGoods> goodsList;
    private String refundSuccessTime;//退款成功时间
    private String refundReason;//退货理由
    private String refundNote;//备注
    private long refundSum;
    private long realCost;//实付金额
    /**
     * Stored as a double while the other amounts here are longs, so it goes through writeDouble
     * and readDouble.
     */
    private double freightSum;//运费总计
    private String refundStartTime;


    public String getAfterSaleAddress() {
        return afterSaleAddress;
    }

    public long getAfterSaleId() {
        return afterSaleId;
    }

    public List<OrderOperationButton> getButtonRoList() {
        return buttonRoList;
    }

    public double getFreightSum() {
        return freightSum;
    }

    public List<AfterSaleGoods> getGoodsList() {
        return goodsList;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getId() {
        return id;
    }

    public String getKfNote() {
        return kfNote;
    }

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getRealCost() {
        return realCost;
    }

    public int getRefundFlag() {
        return refundFlag;
    }

    public String getRefundNote() {
        return refundNote;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundStartTime() {
        return refundStartTime;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public String getRefundStatusName() {
        return refundStatusName;
    }

    public String getRefundSuccessTime() {
        return refundSuccessTime;
    }

    public long getRefundSum() {
        return refundSum;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getType() {
        return type;
    }

    public void setAfterSaleAddress(String afterSaleAddress) {
        this.afterSaleAddress = afterSaleAddress;
    }

    public void setAfterSaleId(long afterSaleId) {
        this.afterSaleId = afterSaleId;
    }

    public void setButtonRoList(List<OrderOperationButton> buttonRoList) {
        this.buttonRoList = buttonRoList;
    }

    public void setFreightSum(double freightSum) {
        this.freightSum = freightSum;
    }

    public void setGoodsList(List<AfterSaleGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKfNote(String kfNote) {
        this.kfNote = kfNote;
    }

    public void setLogisticsCode(String logisticsCode) {
        this.logisticsCode = logisticsCode;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRealCost(long realCost) {
        this.realCost = realCost;
    }

    public void setRefundFlag(int refundFlag) {
        this.refundFlag = refundFlag;
    }

    public void setRefundNote(String refundNote) {
        this.refundNote = refundNote;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setRefundStartTime(String refundStartTime) {
        this.refundStartTime = refundStartTime;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRefundStatusName(String refundStatusName) {
        this.refundStatusName = refundStatusName;
    }

    public void setRefundSuccessTime(String refundSuccessTime) {
        this.refundSuccessTime = refundSuccessTime;
    }

    public void setRefundSum(long refundSum) {
        this.refundSum = refundSum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Empty instance to be filled through the setters; the Parcel constructor is the other way to
     * build one.
     */
    public AfterSale() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: it does not follow the field declarations, and the Parcel
        // constructor mirrors it call by call, starting with refundReason, refundNote, then
        // afterSaleId.
        dest.writeString(this.refundReason);
        dest.writeString(this.refundNote);
        dest.writeLong(this.afterSaleId);
        dest.writeLong(this.refundSum);
        dest.writeLong(this.realCost);
        dest.writeString(this.refundSuccessTime);
        dest.writeLong(this.orderId);
        dest.writeString(this.orderNo);
        dest.writeInt(this.type);
        dest.writeDouble(this.freightSum);
        dest.writeString(this.refundStartTime);
        dest.writeInt(this.refundFlag);
        dest.writeString(this.refundStatusName);
        dest.writeInt(this.refundNum);
        dest.writeString(this.id);
        dest.writeString(this.statusName);
        dest.writeInt(this.status);
        dest.writeString(this.goodsName);
        dest.writeString(this.logisticsCode);
        dest.writeString(this.afterSaleAddress);
        dest.writeInt(this.goodsNum);
        dest.writeInt(this.refundStatus);
        dest.writeString(this.kfNote);
        // writeTypedList writes a count and then each button; a null list is written as a count of
        // -1, which createTypedArrayList turns back into null.
        dest.writeTypedList(this.buttonRoList);
        dest.writeList(this.goodsList);
    }

    /**
     * Called by CREATOR; reads the fields in exactly the order writeToParcel wrote them.
     */
    protected AfterSale(Parcel in) {
        this.refundReason = in.readString();
        this.refundNote = in.readString();
        this.afterSaleId = in.readLong();
        this.refundSum = in.readLong();
        this.realCost = in.readLong();
        this.refundSuccessTime = in.readString();
        this.orderId = in.readLong();
        this.orderNo = in.readString();
        this.type = in.readInt();
        this.freightSum = in.readDouble();
        this.refundStartTime = in.readString();
        this.refundFlag = in.readInt();
        this.refundStatusName = in.readString();
        this.refundNum = in.readInt();
        this.id = in.readString();
        this.statusName = in.readString();
        this.status = in.readInt();
        this.goodsName = in.readString();
        this.logisticsCode = in.readString();
        this.afterSaleAddress = in.readString();
        this.goodsNum = in.readInt();
        this.refundStatus = in.readInt();
        this.kfNote = in.readString();
        // Rebuilds the buttons with OrderOperationButton.CREATOR, matching the writeTypedList call
        // on the writing side.
        this.buttonRoList = in.createTypedArrayList(OrderOperationButton.CREATOR);
        // The list is allocated before readList fills it, so goodsList is never null after
        // unparcelling, even if it was null when written; the class loader of AfterSaleGoods is
        // used to resolve the elements.
        this.goodsList = new ArrayList<AfterSaleGoods>();
        in.readList(this.goodsList, AfterSaleGoods.class.getClassLoader());
    }

    /**
     * Factory for this Parcelable: createFromParcel delegates to the Parcel constructor, and
     * newArray returns an unfilled array of the requested size.
     */
    public static final Creator<AfterSale> CREATOR = new Creator<AfterSale>() {
        @Override
        public AfterSale createFromParcel(Parcel source) {
            return new AfterSale(source);
        }

        @Override
        public AfterSale[] newArray(int size) {
            return new AfterSale[size];
        }
    };
}
