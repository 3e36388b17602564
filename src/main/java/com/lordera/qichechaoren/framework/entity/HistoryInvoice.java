/*
 * Keeps the invoice details last used: a mailing address, a personal and a company invoice record,
 * and the chosen taxpayer type. The address getters and setters create an empty InvoiceAddress
 * when needed, so even reads can change state, and getLatelyAddress is non-null after any of them.
 * The company setters likewise create a company Invoice marked with taxpayer type 2. Instances
 * travel between Android components as a Parcelable, with writeToParcel and the Parcel constructor
 * sharing one field order.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class HistoryInvoice implements Parcelable {


    /**
     * The SerializedName keys map differently named JSON keys onto these fields for Gson;
     * latelyTaxpayerType has no annotation and is matched by its own field name.
     */
    @SerializedName("userProdAddressRo")
    private InvoiceAddress latelyAddress;
    @SerializedName("personalReceiptRo")
    private Invoice personalInvoice;
    @SerializedName("corporationReceiptRo")
    private Invoice companyInvoice;     //单位
    /**
     * Stays 0 until set. getReceiptEmail treats 1 as personal and any other value, 0 included, as
     * company, while isValidateHistory accepts only 1 or 2.
     */
    private int latelyTaxpayerType = 0;//纳税种类

    /**
     * Creates an empty address on demand so the call cannot hit a null address; getCounty,
     * getDetail, getProvince and the address setters follow the same pattern.
     */
    public int getCity() {
        if (latelyAddress == null) {
            latelyAddress = new InvoiceAddress();
        }
        return latelyAddress.getCity();
    }

    public Invoice getCompanyInvoice() {
        return companyInvoice;
    }

    /**
     * Returns null, not an empty string, when no company invoice exists; getCompanyTitle behaves
     * the same.
     */
    public String getCompanyTaxpayerId() {
        if (companyInvoice == null) {
            return null;
        } else {
            return companyInvoice.getTaxpayerId();
        }
    }

    public String getCompanyTitle() {
        if (companyInvoice == null) {
            return null;
        } else {
            return companyInvoice.getTitle();
        }
    }

    public int getCounty() {
        if (latelyAddress == null) {
            latelyAddress = new InvoiceAddress();
        }
        return latelyAddress.getCounty();
    }

    public String getDetail() {
        if (latelyAddress == null) {
            latelyAddress = new InvoiceAddress();
        }
        return latelyAddress.getDetail();
    }

    public InvoiceAddress getLatelyAddress() {
        return latelyAddress;
    }

    public int getLatelyTaxpayerType() {
        return latelyTaxpayerType;
    }

    public Invoice getPersonalInvoice() {
        return personalInvoice;
    }

    public int getProvince() {
        if (latelyAddress == null) {
            latelyAddress = new InvoiceAddress();
        }
        return latelyAddress.getProvince();
    }

    /**
     * Starts from an empty string, so a missing invoice yields an empty result; if the chosen
     * invoice exists, whatever its getReceiptEmail returns is passed on unchanged.
     */
    public String getReceiptEmail() {
        String email = "";
        if (latelyTaxpayerType == 1) {
            if (personalInvoice != null) {
                email = personalInvoice.getReceiptEmail();
            }
        } else {
            if (companyInvoice != null) {
                email = companyInvoice.getReceiptEmail();
            }
        }
        return email;
    }

    /**
     * Accepts only type 1 or 2 together with a non-empty address detail; calling getDetail may
     * create an empty address as a side effect.
     */
    public boolean isValidateHistory() {
        return (latelyTaxpayerType == 1 || latelyTaxpayerType == 2) && !TextUtils.isEmpty(getDetail());
    }

    public void setCity(int city) {
        if (latelyAddress == null) {
            latelyAddress = new InvoiceAddress();
        }
        latelyAddress.setCity(city);
    }

    public void setCompanyInvoice(Invoice companyInvoice) {
        this.companyInvoice = companyInvoice;
    }

    /**
     * Creates the company Invoice on first use and tags it with taxpayer type 2, the company value
     * that isValidateHistory accepts.
     */
    public void setCompanyTaxpayerId(String taxpayerId) {
        if (companyInvoice == null) {
            companyInvoice = new Invoice();
            companyInvoice.setTaxpayerType(2);
        }
        companyInvoice.setTaxpayerId(taxpayerId);
    }

    public void setCompanyTitle(String title) {
        if (companyInvoice == null) {
            companyInvoice = new Invoice();
            companyInvoice.setTaxpayerType(2);
        }
        companyInvoice.setTitle(title);
    }

    public void setCounty(int county) {
        if (latelyAddress == null) {
            latelyAddress = new InvoiceAddress();
        }
        latelyAddress.setCounty(county);
    }

    public void setDetail(String detail) {
        if (latelyAddress == null) {
            latelyAddress = new InvoiceAddress();
        }
        latelyAddress.setDetail(detail);
    }

    public void setLatelyAddress(InvoiceAddress latelyAddress) {
        this.latelyAddress = latelyAddress;
    }

    public void setLatelyTaxpayerType(int latelyTaxpayerType) {
        this.latelyTaxpayerType = latelyTaxpayerType;
    }

    public void setPersonalInvoice(Invoice personalInvoice) {
        this.personalInvoice = personalInvoice;
    }

    public void setProvince(int province) {
        if (latelyAddress == null) {
            latelyAddress = new InvoiceAddress();
        }
        latelyAddress.setProvince(province);
    }

    public HistoryInvoice() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in this order: type, company invoice, personal invoice, address. The
     * Parcel constructor reads them back in the same order, and changing one without the other
     * mixes up the fields. A null invoice or address is written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.latelyTaxpayerType);
        dest.writeParcelable(this.companyInvoice, flags);
        dest.writeParcelable(this.personalInvoice, flags);
        dest.writeParcelable(this.latelyAddress, flags);
    }

    protected HistoryInvoice(Parcel in) {
        this.latelyTaxpayerType = in.readInt();
        this.companyInvoice = in.readParcelable(Invoice.class.getClassLoader());
        this.personalInvoice = in.readParcelable(Invoice.class.getClassLoader());
        this.latelyAddress = in.readParcelable(InvoiceAddress.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<HistoryInvoice> CREATOR = new Parcelable.Creator<HistoryInvoice>() {
        @Override
        public HistoryInvoice createFromParcel(Parcel source) {
            return new HistoryInvoice(source);
        }

        @Override
        public HistoryInvoice[] newArray(int size) {
            return new HistoryInvoice[size];
        }
    };
}
