/*
 * Holds the text and flags of a payment tip, which can be read and set field by field and carried
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor form a
 * pair: the first writes seven fields in a fixed order and the second reads them back in the same
 * order. CREATOR connects the framework to that constructor. needValidate is the only derived
 * value, and it compares serverType against one constant.
 */
package com.lordera.qichechaoren.framework.oldsupport.ordersure.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentTip implements Parcelable {

    private static final int SERVICE_TYPE_4S = 2;
    private static final int SERVICE_TYPE_NEED_VALIDATE = 4;  //服务需要进行过进件
    private static final int SERVICE_TYPE_OTHER = 3;
    private boolean open;
    /**
     * Read by needValidate; any value other than SERVICE_TYPE_NEED_VALIDATE gives false, including
     * the default 0.
     */
    private int serverType;
    private String title;
    private String subContent;

    private String content;
    private String confirm;
    private String cancel;

    public PaymentTip() {

    }

    public String getCancel() {
        return cancel;
    }

    public String getConfirm() {
        return confirm;
    }

    public String getContent() {
        return content;
    }

    public int getServerType() {
        return serverType;
    }

    public String getSubContent() {
        return subContent;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * True only when serverType is exactly 4; for example, 4 gives true, while 2 or 3 give false.
     */
    public boolean needValidate() {
        return serverType == SERVICE_TYPE_NEED_VALIDATE;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "{\"content\"=\"" + content + "\", \"title\"=\"" + title + "\", \"open\"=" + open + ", \"confirm\"=\"" + confirm + "\", " +
                "\"cancel\"=\"" + cancel + "\", \"serverType\"=" + serverType+"}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format. The Parcel constructor must read the
        // same fields in the same sequence, or each later field gets the wrong value.
        dest.writeString(this.content);
        dest.writeString(this.subContent);
        dest.writeString(this.title);
        // The boolean is stored as one byte: 1 for true and 0 for false.
        dest.writeByte(this.open ? (byte) 1 : (byte) 0);
        dest.writeString(this.confirm);
        dest.writeString(this.cancel);
        dest.writeInt(this.serverType);
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to create typed arrays; it
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<PaymentTip> CREATOR = new Creator<PaymentTip>() {
        @Override
        public PaymentTip createFromParcel(Parcel source) {
            return new PaymentTip(source);
        }

        @Override
        public PaymentTip[] newArray(int size) {
            return new PaymentTip[size];
        }
    };

    protected PaymentTip(Parcel in) {
        this.content = in.readString();
        this.subContent = in.readString();
        this.title = in.readString();
        // Any non-zero byte reads as true, which matches the 1 written for true.
        this.open = in.readByte() != 0;
        this.confirm = in.readString();
        this.cancel = in.readString();
        this.serverType = in.readInt();
    }
}
