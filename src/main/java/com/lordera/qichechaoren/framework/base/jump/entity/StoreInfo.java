package com.lordera.qichechaoren.framework.base.jump.entity;

import java.io.Serializable;

/**
 * A store as scheme routes and the weex module pass it.
 */
public class StoreInfo implements Serializable {
    private String id;
    private String name;
    private String address;
    private String storeId;
    private String storeName;
    private String storeAddress;
    private String storeImg;
    private String score;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreImg() {
        return storeImg;
    }

    public void setStoreImg(String storeImg) {
        this.storeImg = storeImg;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }


    /** The store a store picker returned, as the weex pages take it. */
    public StoreInfo genateStoreInfo(com.lordera.qichechaoren.framework.entity.StoreBean_V2 store) {
        if (store == null) {
            return this;
        }
        setId(String.valueOf(store.getStoreId()));
        setName(store.getStoreName());
        setAddress(store.getStoreAddress());
        setStoreId(String.valueOf(store.getStoreId()));
        setStoreName(store.getStoreName());
        setStoreAddress(store.getStoreAddress());
        setScore(String.valueOf(store.getScore()));
        setStoreImg(store.getImgUrl());
        return this;
    }
}
