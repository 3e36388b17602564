/*
 * Models the invoice details for an order and carries them between Android components as a
 * Parcelable. The details are receipt type, taxpayer type, title, taxpayer id and a nested
 * InvoiceAddress. The address getters and setters create an empty InvoiceAddress on first use, so
 * callers can read or fill single address fields without null checks. Even a read leaves address
 * non-null. The taxpayer type decides what getTitle and getTaxpayerTitle return.
 */
package com.lordera.qichechaoren.order.invoice.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lordera.qichechaoren.framework.entity.InvoiceAddress;

public class Invoice implements Parcelable {

    public static final int TAXPAYER_TYPE_PERSONAL = 1;
    public static final int TAXPAYER_TYPE_COMPANY = 2;
    public static final String PERSONAL_STRING = "个人";
    public static final String COMPANY_STRING = "单位";

    /**
     * Gson maps the JSON key userProdAddressRo onto this field; the other fields keep their own
     * names.
     */
    @SerializedName("userProdAddressRo")
    private InvoiceAddress address;

    private long id;
    private int receiptType = 1;
    /**
     * Defaults to TAXPAYER_TYPE_PERSONAL (1). isPersonalTaxpayer treats any other value as a
     * company, not just 2.
     */
    private int taxpayerType = 1;
    private String title;
    private String taxpayerId;

    public InvoiceAddress getAddress() {
        return address;
    }

    /**
     * Creates the address lazily, so after this read getAddress() returns a non-null, empty
     * InvoiceAddress, and writeToParcel then writes it.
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

    public int getReceiptType() {
        return receiptType;
    }

    public String getTaxpayerId() {
        return taxpayerId;
    }

    /**
     * Returns the label 个人 for a personal taxpayer and 单位 for every other type.
     */
    public String getTaxpayerTitle() {
        if (isPersonalTaxpayer()) {
            return PERSONAL_STRING;
        } else {
            return COMPANY_STRING;
        }
    }

    public int getTaxpayerType() {
        return taxpayerType;
    }

    /**
     * For a personal taxpayer the stored title is ignored and 个人 is returned. For any other type
     * the stored title comes back unchanged and may be null.
     */
    public String getTitle() {
        if (isPersonalTaxpayer()) {
            return PERSONAL_STRING;
        } else {
            return title;
        }
    }

    public boolean isPersonalTaxpayer() {
        return (taxpayerType == TAXPAYER_TYPE_PERSONAL);
    }

    public void setAddress(InvoiceAddress address) {
        this.address = address;
    }

    public void setAddressCity(int city) {
        if (address == null) {
            address = new InvoiceAddress();
        }
        address.setCity(city);
    }

    public void setAddressCounty(int county) {
        if (address == null) {
            address = new InvoiceAddress();
        }
        address.setCounty(county);
    }

    public void setAddressDetail(String detail) {
        if (address == null) {
            address = new InvoiceAddress();
        }
        address.setDetail(detail);
    }

    public void setAddressId(long id) {
        if (address == null) {
            address = new InvoiceAddress();
        }
        address.setId(id);
    }

    public void setAddressProvince(int province) {
        if (address == null) {
            address = new InvoiceAddress();
        }
        address.setProvince(province);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setReceiptType(int receiptType) {
        this.receiptType = receiptType;
    }

    public void setTaxpayerId(String taxpayerId) {
        this.taxpayerId = taxpayerId;
    }

    public void setTaxpayerType(int taxpayerType) {
        this.taxpayerType = taxpayerType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Builds a debug string from the fields and the address's own toString; an unset title or
        // taxpayerId prints as null inside the quotes.
        return "{" + "\"id\"=" + id +
                ", \"receiptType\"=" + receiptType +
                ", \"taxpayerType\"=" + taxpayerType +
                ", \"title\"=\"" + title + "\"" +
                ", \"taxpayerId\"=\"" + taxpayerId + "\"" +
                ", \"address\"=" + address +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly, because Parcel reads values
        // back by position. Reordering or adding a field in only one place shifts every value
        // after it.
        dest.writeLong(this.id);
        dest.writeInt(this.receiptType);
        dest.writeInt(this.taxpayerType);
        dest.writeString(this.title);
        dest.writeString(this.taxpayerId);
        dest.writeParcelable(this.address, flags);
    }

    public Invoice() {
    }

    protected Invoice(Parcel in) {
        this.id = in.readLong();
        this.receiptType = in.readInt();
        this.taxpayerType = in.readInt();
        this.title = in.readString();
        this.taxpayerId = in.readString();
        // Reads the nested address with InvoiceAddress's class loader; a null written by
        // writeToParcel comes back as null.
        this.address = in.readParcelable(InvoiceAddress.class.getClassLoader());
    }

    /**
     * Android uses CREATOR to rebuild Invoice objects and arrays from a Parcel, for example when
     * one arrives as an Intent extra.
     */
    public static final Parcelable.Creator<Invoice> CREATOR = new Parcelable.Creator<Invoice>() {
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
