/*
 * Models an invoice request: receipt type, taxpayer type, title, tax ID, email and a nested
 * InvoiceAddress. The address-part getters and setters create the InvoiceAddress on demand, so
 * callers can read or write a city, county or detail without null checks. getTaxpayerTitle and
 * getTitle derive display text from the two type codes. The parcel methods write and read the
 * fields in one fixed order, with the address last.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Invoice implements Parcelable {
    /**
     * 个人
     */
    public final static int TAXPAYER_TYPE_PERSONAL = 1;
    /**
     * 单位
     */
    public final static int TAXPAYER_TYPE_COMPANY = 2;

    /**
     * 纸质发票
     */
    public final static String PAPER_STRING = "纸质发票";

    /**
     * 电子发票
     */
    public final static String ELECTRON_STRING = "电子发票";
    /**
     * 个人
     */
    public final static String PERSONAL_STRING = "个人";

    /**
     * 单位
     */
    public final static String COMPANY_STRING = "单位";

    private long id;
    /**
     * Gson maps the JSON key userProdAddressRo onto this field. The other fields use their own
     * names as keys.
     */
    @SerializedName("userProdAddressRo")
    private InvoiceAddress address;
    private String receiptEmail;
    /**
     * By default a new Invoice takes the electronic branch of getTaxpayerTitle (3) and counts as
     * personal (1 equals TAXPAYER_TYPE_PERSONAL), so getTitle returns the personal text until the
     * types are changed.
     */
    private int receiptType = 3;
    private int taxpayerType = 1;
    private String taxpayerId;
    private String title;

    public Invoice() {
    }

    public InvoiceAddress getAddress() {
        return address;
    }

    /**
     * Even a read creates an empty InvoiceAddress when none is set. After any of these getters,
     * getAddress no longer returns null, and that empty address is then printed by toString and
     * written to the parcel.
     */
    public int getAddressCity() {
        if (address == null) {
            address = new InvoiceAddress();
        }
        return address.getCity();
    }

    public int getAddressCounty() {
        if (address == null) {
            address = new InvoiceAddress();
        }
        return address.getCounty();
    }

    public String getAddressDetail() {
        if (address == null) {
            address = new InvoiceAddress();
        }
        return address.getDetail();
    }

    public long getAddressId() {
        if (address == null) {
            address = new InvoiceAddress();
        }
        return address.getId();
    }

    public int getAddressProvince() {
        if (address == null) {
            address = new InvoiceAddress();
        }
        return address.getProvince();
    }

    public long getId() {
        return id;
    }

    public String getReceiptEmail() {
        return receiptEmail;
    }

    public int getReceiptType() {
        return receiptType;
    }

    public String getTaxpayerId() {
        return taxpayerId;
    }

    /**
     * 组合发票标题字符串
     *
     * @return
     */
    public String getTaxpayerTitle() {

        // Only 3 and 1 are recognised. For example, receiptType 3 with taxpayerType 2 gives the
        // ELECTRON_STRING text, a hyphen, then COMPANY_STRING; receiptType 1 with taxpayerType 1
        // gives the PAPER_STRING text, a hyphen, then PERSONAL_STRING.
        if (receiptType == 3) {
            //电子发票
            if (isPersonalTaxpayer()) {
                return "电子发票" + "-" + PERSONAL_STRING;
            } else {
                return "电子发票" + "-" + COMPANY_STRING;
            }
        } else if (receiptType == 1) {
            //纸质发票
            if (isPersonalTaxpayer()) {
                return "纸质发票" + "-" + PERSONAL_STRING;
            } else {
                return "纸质发票" + "-" + COMPANY_STRING;
            }
        } else {
            // Any other receipt type, such as 0 or 2, yields an empty string rather than null, so
            // callers can display the result directly.
            return "";
        }
    }

    public int getTaxpayerType() {
        return taxpayerType;
    }

    public String getTitle() {
        // A personal taxpayer always gets the same fixed text as PERSONAL_STRING, whatever was
        // stored by setTitle. The stored title is returned only for other taxpayer types, and may
        // be null.
        if (isPersonalTaxpayer()) {
            return "个人";
        } else {
            return title;
        }
    }

    /**
     * 判断是否为个人发票
     *
     * @return
     */
    public boolean isPersonalTaxpayer() {
        // Only the exact value 1 counts as personal. Any other value, including 0 or an unknown
        // code, falls into the company branches of getTaxpayerTitle and getTitle.
        return taxpayerType == TAXPAYER_TYPE_PERSONAL;
    }

    public void setAddress(InvoiceAddress address) {
        this.address = address;
    }

    /**
     * Like the address getters, each address setter first creates the InvoiceAddress if it is
     * missing, so one part can be set before the others exist.
     */
    public void setAddressCity(int addressCity) {
        if (address == null) {
            address = new InvoiceAddress();
        }
        address.setCity(addressCity);
    }

    public void setAddressCounty(int addressCounty) {
        if (address == null) {
            address = new InvoiceAddress();
        }
        address.setCounty(addressCounty);
    }

    public void setAddressDetail(String addressDetail) {
        if (address == null) {
            address = new InvoiceAddress();
        }
        address.setDetail(addressDetail);
    }

    public void setAddressId(long addressId) {
        if (address == null) {
            address = new InvoiceAddress();
        }
        address.setId(addressId);
    }

    public void setAddressProvince(int addressProvince) {
        if (address == null) {
            address = new InvoiceAddress();
        }
        address.setProvince(addressProvince);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setReceiptEmail(String emailToRecive) {
        this.receiptEmail = emailToRecive;
    }

    public void setReceiptType(int type) {
        this.receiptType = type;
    }

    public void setTaxpayerId(String dutyParagraph) {
        this.taxpayerId = dutyParagraph;
    }

    public void setTaxpayerType(int titleType) {
        this.taxpayerType = titleType;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public String toString() {
        // Builds a JSON-like text. The address is rendered by its own toString, or as "null" when
        // it was never created.
        return "{" +
                "\"id\"=" + id + ", " +
                "\"receiptType\"=" + receiptType + ", " +
                "\"taxpayerType\"=" + taxpayerType + ", " +
                "\"title\"=" + "\"" + title + "\"" + ", " +
                "\"taxpayerId\"=" + "\"" + taxpayerId + "\"" + ", " +
                "\"address\"=" + address + ", " +
                "\"receiptEmail\"=" + receiptEmail +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in the order id, receiptType, taxpayerType, title, taxpayerId,
        // email, address. The parcel constructor must read them in exactly this order.
        dest.writeLong(this.id);
        dest.writeInt(this.receiptType);
        dest.writeInt(this.taxpayerType);
        dest.writeString(this.title);
        dest.writeString(this.taxpayerId);
        dest.writeString(this.receiptEmail);
        dest.writeParcelable(this.address, flags);
    }

    protected Invoice(Parcel in) {
        this.id = in.readLong();
        this.receiptType = in.readInt();
        this.taxpayerType = in.readInt();
        this.title = in.readString();
        this.taxpayerId = in.readString();
        this.receiptEmail = in.readString();
        // Passing InvoiceAddress's class loader lets Parcel resolve the concrete class name
        // written by writeParcelable and call that class's CREATOR.
        this.address = in.readParcelable(InvoiceAddress.class.getClassLoader());
    }

    public static final Parcelable.Creator<Invoice> CREATOR = new Parcelable
        .Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel source) {
            return new Invoice(source);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };
}
