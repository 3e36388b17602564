/*
 * Holds an invoice qualification record, mostly strings plus integer ids, type and status codes,
 * and a nested AddressBean. getUserAddressRo creates the address lazily so it never returns null.
 * isEmpty uses that getter to decide whether the record holds a title or an address detail. The
 * parcel methods move every field, in a fixed order that starts with receiptId rather than
 * following the field declarations.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class InvoiceBean implements Parcelable {

    /**
     * accountPermitionImg :
     * address :
     * auditNote :
     * bank :
     * bankAccount :
     * createTime :
     * id : 0
     * licenseImg :
     * modifyTime :
     * phone :
     * receiptId : 22
     * receiptType : 0
     * status : 0
     * taxCertificateImg :
     * taxpayer :
     * taxpayerId :
     * taxpayerQualifyImg :
     * title :
     * userAddressRo :
     * userId :
     */

    private String accountPermitionImg;
    /**
     * A free-text address string, separate from the structured userAddressRo below; the two are
     * not kept in sync.
     */
    private String address;
    private String auditNote;
    private String bank;
    private String bankAccount;
    private String createTime;
    private int id;
    private String licenseImg;
    private String modifyTime;
    private String phone;
    private int receiptId;
    private int receiptType;
    private int status;
    private String taxCertificateImg;
    private String taxpayer;
    private String taxpayerId;
    private String taxpayerQualifyImg;
    private String title;
    /**
     * This field is reached through getUserAddressRo, which fills in an empty AddressBean on first
     * access.
     */
    private AddressBean userAddressRo;
    private String userId;

    public String getAccountPermitionImg() {
        return accountPermitionImg;
    }

    public String getAddress() {
        return address;
    }

    public String getAuditNote() {
        return auditNote;
    }

    public String getBank() {
        return bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getLicenseImg() {
        return licenseImg;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getPhone() {
        return phone;
    }

    public int getReceiptId() {
        return receiptId;
    }

    public int getReceiptType() {
        return receiptType;
    }

    public int getStatus() {
        return status;
    }

    public String getTaxCertificateImg() {
        return taxCertificateImg;
    }

    public String getTaxpayer() {
        return taxpayer;
    }

    public String getTaxpayerId() {
        return taxpayerId;
    }

    public String getTaxpayerQualifyImg() {
        return taxpayerQualifyImg;
    }

    public String getTitle() {
        return title;
    }

    public AddressBean getUserAddressRo() {
        // The getter mutates state: the first call on a record with no address stores a new
        // AddressBean. From then on the record holds a non-null address, which writeToParcel will
        // also write.
        if (userAddressRo == null) {
            userAddressRo = new AddressBean();
        }
        return userAddressRo;
    }


    public String getUserId() {
        return userId;
    }

    /**
     * 是否默认，判断是否为空
     *
     * @return
     */
    public boolean isEmpty() {
        // The record counts as empty only when both the title and the address detail are null or
        // "". For example, a null title with detail "" gives true, while title "A" with any detail
        // gives false. Calling this on a record without an address creates one through
        // getUserAddressRo.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(getUserAddressRo().getDetail())) {
            return true;
        } else {
            return false;
        }
    }

    public void setAccountPermitionImg(String accountPermitionImg) {
        this.accountPermitionImg = accountPermitionImg;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuditNote(String auditNote) {
        this.auditNote = auditNote;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLicenseImg(String licenseImg) {
        this.licenseImg = licenseImg;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReceiptId(int receiptId) {
        this.receiptId = receiptId;
    }

    public void setReceiptType(int receiptType) {
        this.receiptType = receiptType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaxCertificateImg(String taxCertificateImg) {
        this.taxCertificateImg = taxCertificateImg;
    }

    public void setTaxpayer(String taxpayer) {
        this.taxpayer = taxpayer;
    }

    public void setTaxpayerId(String taxpayerId) {
        this.taxpayerId = taxpayerId;
    }

    public void setTaxpayerQualifyImg(String taxpayerQualifyImg) {
        this.taxpayerQualifyImg = taxpayerQualifyImg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserAddressRo(AddressBean userAddressRo) {
        this.userAddressRo = userAddressRo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // receiptId is written first, ahead of the other fields' declaration order. The parcel
        // constructor mirrors this exact sequence, and any new field must be added at the same
        // position in both.
        dest.writeInt(this.receiptId);
        dest.writeString(this.accountPermitionImg);
        dest.writeString(this.address);
        dest.writeString(this.auditNote);
        dest.writeString(this.bank);
        dest.writeString(this.bankAccount);
        dest.writeString(this.createTime);
        dest.writeInt(this.id);
        dest.writeString(this.licenseImg);
        dest.writeString(this.modifyTime);
        dest.writeString(this.phone);
        dest.writeInt(this.receiptType);
        dest.writeInt(this.status);
        dest.writeString(this.taxCertificateImg);
        dest.writeString(this.taxpayer);
        dest.writeString(this.taxpayerId);
        dest.writeString(this.taxpayerQualifyImg);
        dest.writeString(this.title);
        // The field is written directly rather than through the getter, so an address that was
        // never accessed is written as null.
        dest.writeParcelable(this.userAddressRo, flags);
        dest.writeString(this.userId);
    }

    public InvoiceBean() {
    }

    protected InvoiceBean(Parcel in) {
        // Reads must follow the write sequence one for one, starting with receiptId. A mismatch
        // shifts every later value into the wrong field.
        this.receiptId = in.readInt();
        this.accountPermitionImg = in.readString();
        this.address = in.readString();
        this.auditNote = in.readString();
        this.bank = in.readString();
        this.bankAccount = in.readString();
        this.createTime = in.readString();
        this.id = in.readInt();
        this.licenseImg = in.readString();
        this.modifyTime = in.readString();
        this.phone = in.readString();
        this.receiptType = in.readInt();
        this.status = in.readInt();
        this.taxCertificateImg = in.readString();
        this.taxpayer = in.readString();
        this.taxpayerId = in.readString();
        this.taxpayerQualifyImg = in.readString();
        this.title = in.readString();
        // AddressBean's class loader is used to find the concrete CREATOR named in the parcel.
        this.userAddressRo = in.readParcelable(AddressBean.class.getClassLoader());
        this.userId = in.readString();
    }

    public static final Parcelable.Creator<InvoiceBean> CREATOR = new Parcelable
        .Creator<InvoiceBean>() {
        public InvoiceBean createFromParcel(Parcel source) {
            return new InvoiceBean(source);
        }

        public InvoiceBean[] newArray(int size) {
            return new InvoiceBean[size];
        }
    };
}
