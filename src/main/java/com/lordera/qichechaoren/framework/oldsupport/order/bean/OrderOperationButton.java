/*
 * Describes one order action button by its availability flag, code and display name, and passes it
 * between components as a Parcelable. OrderItem keeps one as buttonRo and a list as buttonRos,
 * reading the first back through the class loader and the list through CREATOR. writeToParcel and
 * the Parcel constructor share a three-field order.
 */
package com.lordera.qichechaoren.framework.oldsupport.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderOperationButton implements Parcelable{

    /** 按钮是否可见 0：否 1：是 */
    private int buttonAvailable;
    /** 按钮 Code码 */
    private int buttonCode;
    /** 按钮 名称 */
    private String buttonName;

    public OrderOperationButton() {
        super();
    }

    public int getButtonAvailable() {
        return this.buttonAvailable;
    }

    public int getButtonCode() {
        return this.buttonCode;
    }

    public String getButtonName() {
        return this.buttonName;
    }

    public boolean isAvailable(){
        // Only exactly 1 counts as available; 0 and every other value give false.
        return buttonAvailable == 1;
    }

    public void setButtonAvailable(int buttonAvailable) {
        this.buttonAvailable = buttonAvailable;
    }

    public void setButtonCode(int buttonCode) {
        this.buttonCode = buttonCode;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as int, int, string, and the constructor must read in this exact order, or
        // buttonCode would load into buttonAvailable.
        dest.writeInt(this.buttonAvailable);
        dest.writeInt(this.buttonCode);
        dest.writeString(this.buttonName);
    }

    protected OrderOperationButton(Parcel in) {
        this.buttonAvailable = in.readInt();
        this.buttonCode = in.readInt();
        this.buttonName = in.readString();
    }

    public static final Parcelable.Creator<OrderOperationButton> CREATOR = new Parcelable.Creator<OrderOperationButton>() {
        @Override
        public OrderOperationButton createFromParcel(Parcel source) {
            return new OrderOperationButton(source);
        }

        @Override
        public OrderOperationButton[] newArray(int size) {
            return new OrderOperationButton[size];
        }
    };

    @Override
    public String toString() {
        // Produces the JSON-like text that OrderItem.toString embeds for its buttonRo.
        return "{" +
                "\"buttonAvailable\"=" + buttonAvailable +
                ", \"buttonCode\"=" + buttonCode +
                ", \"buttonName\"=\"" + buttonName + "\"" +
                "}";
    }
}
