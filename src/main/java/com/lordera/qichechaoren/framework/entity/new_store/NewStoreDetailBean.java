/*
 * Adds to the shared store fields the data only a single store's detail carries: an id, promise
 * text, quick-pay and member flags, an appointment count, phone numbers, an int living value and
 * first-level service categories. Its parcel layout is the base block followed by these eight
 * fields, because writeToParcel calls super first and the Parcel constructor calls super(in)
 * first. toOldStoreBean copies a subset of fields into a StoreBean_V2.
 */
package com.lordera.qichechaoren.framework.entity.new_store;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.framework.entity.StoreBean_V2;

import java.util.ArrayList;
import java.util.List;

/**
 * Q站详情
 */
public class NewStoreDetailBean extends NewStoreBaseBean {

    /**
     * Held as a string, but toOldStoreBean parses it as a long, so that conversion needs decimal
     * digits within long range.
     */
    private String id;
    private String storePromise;
    private boolean quickPay;
    private int appointmentNum;
    private boolean isHaveMember;
    private ArrayList<String> phones;
    private int living;
    private List<NewStoreDetailFirstCatagoryBean> storeFirstCategoryServiceRos;

    public int getAppointmentNum() {
        return appointmentNum;
    }

    public int getLiving() {
        return living;
    }

    public ArrayList<String> getPhones() {
        return phones;
    }

    public List<NewStoreDetailFirstCatagoryBean> getStoreFirstCategoryServiceRos() {
        return storeFirstCategoryServiceRos;
    }

    /**
     * The getter and setter are named getStoreId and setStoreId although the field is id.
     */
    public String getStoreId() {
        return id;
    }

    public String getStorePromise() {
        return storePromise;
    }

    public boolean isHaveMember() {
        return isHaveMember;
    }

    public boolean isQuickPay() {
        return quickPay;
    }

    public void setAppointmentNum(int appointmentNum) {
        this.appointmentNum = appointmentNum;
    }

    public void setHaveMember(boolean haveMember) {
        isHaveMember = haveMember;
    }

    public void setLiving(int living) {
        this.living = living;
    }

    public void setPhones(ArrayList<String> phones) {
        this.phones = phones;
    }

    public void setQuickPay(boolean quickPay) {
        this.quickPay = quickPay;
    }

    public void setStoreFirstCategoryServiceRos(List<NewStoreDetailFirstCatagoryBean> storeFirstCategoryServiceRos) {
        this.storeFirstCategoryServiceRos = storeFirstCategoryServiceRos;
    }

    public void setStoreId(String id) {
        this.id = id;
    }

    public void setStorePromise(String storePromise) {
        this.storePromise = storePromise;
    }

    public NewStoreDetailBean() {

    }

    /**
     * Builds a StoreBean_V2 from the id, name, address, distance, score and coordinates.
     * Long.parseLong throws NumberFormatException if id is null or not numeric, so the id must be
     * set before this is called. Only the first banner's image is copied, and only when the banner
     * list is non-null and non-empty; otherwise no image is set. The score is narrowed from double
     * to float, so 4.85 becomes the nearest float value.
     */
    public StoreBean_V2 toOldStoreBean(){
        StoreBean_V2 newStoreBean_v2 = new StoreBean_V2();
        newStoreBean_v2.setStoreId(Long.parseLong(id));
        if (getStoreBannerShowRos() != null && !getStoreBannerShowRos().isEmpty()) {
            newStoreBean_v2.setImgUrl(getStoreBannerShowRos().get(0).getImgUrl());
        }
        newStoreBean_v2.setStoreName(getStoreName());
        newStoreBean_v2.setStoreAddress(getAddress());
        newStoreBean_v2.setStoreDistance(getStoreDistance());
        newStoreBean_v2.setScore((float) getScore());
        newStoreBean_v2.setLongitude(getStoreLng());
        newStoreBean_v2.setLatitude(getStoreLat());
        return newStoreBean_v2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super is called first so the base block precedes the detail fields. The constructor
        // below reads them in the same order after super(in).
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.storePromise);
        dest.writeByte(this.quickPay ? (byte) 1 : (byte) 0);
        dest.writeInt(this.appointmentNum);
        dest.writeByte(this.isHaveMember ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.phones);
        dest.writeInt(this.living);
        dest.writeTypedList(this.storeFirstCategoryServiceRos);
    }

    protected NewStoreDetailBean(Parcel in) {
        super(in);
        this.id = in.readString();
        this.storePromise = in.readString();
        this.quickPay = in.readByte() != 0;
        this.appointmentNum = in.readInt();
        this.isHaveMember = in.readByte() != 0;
        this.phones = in.createStringArrayList();
        this.living = in.readInt();
        // The categories are rebuilt through NewStoreDetailFirstCatagoryBean.CREATOR, which
        // matches the writeTypedList call on the write side.
        this.storeFirstCategoryServiceRos = in.createTypedArrayList(NewStoreDetailFirstCatagoryBean.CREATOR);
    }

    public static final Parcelable.Creator<NewStoreDetailBean> CREATOR = new Parcelable.Creator<NewStoreDetailBean>() {
        @Override
        public NewStoreDetailBean createFromParcel(Parcel source) {
            return new NewStoreDetailBean(source);
        }

        @Override
        public NewStoreDetailBean[] newArray(int size) {
            return new NewStoreDetailBean[size];
        }
    };
}
