package com.lordera.qichechaoren.store.data.model;

import com.lordera.qichechaoren.framework.entity.ServerStoreBean;

import java.util.List;

/**
 * A store as the older store pages read it (detail, list rows, search rows). Gson fills the fields
 * by name from the server's store answers.
 */
public class StoreBean {
    private long storeId;
    private String storeName;
    private String storeAdd;
    private String storeTel;
    private String officeTime;
    private String imgUrl;
    private String distance;
    private float average;
    private int commentCount;
    private long buyCount;
    private int busStatus;
    private boolean showDetail;
    private String serverPriceUrl;
    private List<String> detailPhotoPath;
    private List<ImgTag> storeInfoTagList;
    private List<ImgTag> bussStatusTagList;
    private List<ImgTag> storeLevelTagList;
    private List<ImgTag> storeServerTagList;
    private List<ImgTag> storeListTagList;
    private List<ServerStoreBean> serviceList;

    public long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreAdd() {
        return storeAdd;
    }

    public String getStoreTel() {
        return storeTel;
    }

    public String getOfficeTime() {
        return officeTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDistance() {
        return distance;
    }

    public float getAverage() {
        return average;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public long getBuyCount() {
        return buyCount;
    }

    /** 1 when the store is open for business, 0 when closed. */
    public int getBusStatus() {
        return busStatus;
    }

    public boolean isShowDetail() {
        return showDetail;
    }

    public String getServerPriceUrl() {
        return serverPriceUrl;
    }

    public List<String> getDetailPhotoPath() {
        return detailPhotoPath;
    }

    public List<ImgTag> getStoreInfoTagList() {
        return storeInfoTagList;
    }

    public List<ImgTag> getBussStatusTagList() {
        return bussStatusTagList;
    }

    public List<ImgTag> getStoreLevelTagList() {
        return storeLevelTagList;
    }

    public List<ImgTag> getStoreServerTagList() {
        return storeServerTagList;
    }

    public List<ImgTag> getStoreListTagList() {
        return storeListTagList;
    }

    public List<ServerStoreBean> getServiceList() {
        return serviceList;
    }

    /** A tag drawn as a picture. */
    public static class ImgTag {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
