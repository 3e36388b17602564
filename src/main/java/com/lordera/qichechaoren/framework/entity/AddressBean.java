package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A delivery address of the user.
 */
public class AddressBean implements Serializable, Parcelable {
    private long id;
    private String userId;
    private String contacts;
    private String phone;
    private int province;
    private int city;
    private int county;
    private String detail;
    private String postCode;
    private int isDefault;
    private long storeId;
    private String storeName;
    private boolean checked;

    public AddressBean() {
    }

    protected AddressBean(Parcel in) {
        id = in.readLong();
        userId = in.readString();
        contacts = in.readString();
        phone = in.readString();
        province = in.readInt();
        city = in.readInt();
        county = in.readInt();
        detail = in.readString();
        postCode = in.readString();
        isDefault = in.readInt();
        storeId = in.readLong();
        storeName = in.readString();
        checked = in.readByte() != 0;
    }

    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(userId);
        dest.writeString(contacts);
        dest.writeString(phone);
        dest.writeInt(province);
        dest.writeInt(city);
        dest.writeInt(county);
        dest.writeString(detail);
        dest.writeString(postCode);
        dest.writeInt(isDefault);
        dest.writeLong(storeId);
        dest.writeString(storeName);
        dest.writeByte(checked ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getCounty() {
        return county;
    }

    public void setCounty(int county) {
        this.county = county;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** The placeholder row lists show when there is no address. */
    public static AddressBean createEmpty() {
        return new AddressBean();
    }

    /** The phone with its middle four digits masked, e.g. 138****5678. */
    public String getPhoneFormat() {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Contact, phone and street filled in. */
    public boolean isCompletionInfo() {
        return notEmpty(contacts) && notEmpty(phone) && notEmpty(detail);
    }

    /** Province, city and county (area ids) and street filled in. */
    public boolean isFullAddress() {
        return province > 0 && city > 0 && county > 0 && notEmpty(detail);
    }

    private static boolean notEmpty(String s) {
        return s != null && s.trim().length() > 0;
    }

}
