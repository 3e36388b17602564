/*
 * Parameters passed to order confirmation between Android components as a Parcelable. They are a
 * card id, a submit type defaulting to "0", a business category code and an extra info string.
 * isPostNone checks the category code against two fixed values. writeToParcel and the Parcel
 * constructor must handle the four fields in the same order.
 */
package com.lordera.qichechaoren.framework.entity.jump;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderConfirmParam  implements Parcelable{


    private long cardId;

    private String orderSubmitType="0";

    private String businessCategoryCode="";

    private String extraInfo="";


    public OrderConfirmParam() {
    }

    public String getBusinessCategoryCode() {
        return businessCategoryCode;
    }

    public long getCardId() {
        return cardId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getOrderSubmitType() {
        return orderSubmitType;
    }

    /**
     * 是否为无包邮
     */
    public boolean isPostNone(){
        // True only for exactly "3005" or "3002"; the default empty code gives false. The code
        // must be non-null, because equals is called on it directly.
        return businessCategoryCode.equals("3005")||businessCategoryCode.equals("3002");
    }

    public void setBusinessCategoryCode(String businessCategoryCode) {
        this.businessCategoryCode = businessCategoryCode;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setOrderSubmitType(String orderSubmitType) {
        this.orderSubmitType = orderSubmitType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes cardId, submit type, category code and extra info in that order; the constructor
        // below must read them in the same order.
        dest.writeLong(this.cardId);
        dest.writeString(this.orderSubmitType);
        dest.writeString(this.businessCategoryCode);
        dest.writeString(this.extraInfo);
    }

    protected OrderConfirmParam(Parcel in) {
        this.cardId = in.readLong();
        this.orderSubmitType = in.readString();
        this.businessCategoryCode = in.readString();
        this.extraInfo = in.readString();
    }

    /**
     * Android uses this to rebuild an OrderConfirmParam from a Parcel, through the protected
     * constructor.
     */
    public static final Creator<OrderConfirmParam> CREATOR = new Creator<OrderConfirmParam>() {
        @Override
        public OrderConfirmParam createFromParcel(Parcel source) {
            return new OrderConfirmParam(source);
        }

        @Override
        public OrderConfirmParam[] newArray(int size) {
            return new OrderConfirmParam[size];
        }
    };



}
