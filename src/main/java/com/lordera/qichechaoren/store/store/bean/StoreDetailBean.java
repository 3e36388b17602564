package com.lordera.qichechaoren.store.store.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A store as the store information page gets it (extra "StoreDetail"). */
public class StoreDetailBean implements Serializable {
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
}
