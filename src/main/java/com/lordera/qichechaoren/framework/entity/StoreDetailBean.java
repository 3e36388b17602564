package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * A store as its detail pages get it: the head (name, pictures, hours, score, labels), the
 * categories of services it sells (products, each with its services) and the pages it links to.
 * It travels in intents and fragment arguments (extra "StoreDetail", argument "storeDetailBean").
 */
public class StoreDetailBean implements Parcelable {
    private String storeId;
    private String storeName;
    private String address;
    private String phone;
    private String storeLat;
    private String storeLng;
    private List<String> titlePhotoPath = new ArrayList<>();
    private String serviceEviromentUrl;
    private String certPicUrl;
    private ArrayList<String> lables;
    private String freeCheckH5Url;
    private String couponH5Url;
    private String storeDetailH5Url;
    private String score;
    private String storeDistance;
    private long orderNum;
    private int stowStatus;
    private boolean haveCoupon;
    private StoreOperateStatus operatingObject;
    private String storeTypeName;
    private String storeCooperationTag;
    private boolean experience;
    private String toastText;
    private int busStatus;
    private List<ProductBean> products = new ArrayList<>();
    private List<ServiceBean> promotions;

    public StoreDetailBean() {
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStoreLat() {
        return storeLat;
    }

    public void setStoreLat(String storeLat) {
        this.storeLat = storeLat;
    }

    public String getStoreLng() {
        return storeLng;
    }

    public void setStoreLng(String storeLng) {
        this.storeLng = storeLng;
    }

    public List<String> getTitlePhotoPath() {
        return titlePhotoPath;
    }

    public void setTitlePhotoPath(List<String> titlePhotoPath) {
        this.titlePhotoPath = titlePhotoPath;
    }

    public String getServiceEviromentUrl() {
        return serviceEviromentUrl;
    }

    public void setServiceEviromentUrl(String serviceEviromentUrl) {
        this.serviceEviromentUrl = serviceEviromentUrl;
    }

    public String getCertPicUrl() {
        return certPicUrl;
    }

    public ArrayList<String> getLables() {
        return lables;
    }

    public void setLables(ArrayList<String> lables) {
        this.lables = lables;
    }

    public String getFreeCheckH5Url() {
        return freeCheckH5Url;
    }

    public void setFreeCheckH5Url(String freeCheckH5Url) {
        this.freeCheckH5Url = freeCheckH5Url;
    }

    public String getCouponH5Url() {
        return couponH5Url;
    }

    public String getStoreDetailH5Url() {
        return storeDetailH5Url;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStoreDistance() {
        return storeDistance;
    }

    public long getOrderNum() {
        return orderNum;
    }

    public int getStowStatus() {
        return stowStatus;
    }

    public boolean isHaveCoupon() {
        return haveCoupon;
    }

    public StoreOperateStatus getOperatingObject() {
        return operatingObject;
    }

    public String getStoreTypeName() {
        return storeTypeName;
    }

    public String getStoreCooperationTag() {
        return storeCooperationTag;
    }

    public boolean isExperience() {
        return experience;
    }

    public String getToastText() {
        return toastText;
    }

    public int getBusStatus() {
        return busStatus;
    }

    public List<ProductBean> getProducts() {
        return products;
    }

    public List<ServiceBean> getPromotions() {
        return promotions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The bean crosses a parcel as its JSON (the same form the server sends). */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<StoreDetailBean> CREATOR = new Creator<StoreDetailBean>() {
        @Override
        public StoreDetailBean createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), StoreDetailBean.class);
        }

        @Override
        public StoreDetailBean[] newArray(int size) {
            return new StoreDetailBean[size];
        }
    };
}
