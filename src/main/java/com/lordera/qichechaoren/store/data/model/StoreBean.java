package com.lordera.qichechaoren.store.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.framework.entity.ServerStoreBean;

import java.util.List;

/**
 * A store as the older store pages read it (detail, list rows, search rows). Gson fills the fields
 * by name from the server's store answers. Parcelable, as the older detail page reads it from the
 * "store" extra.
 */
public class StoreBean implements Parcelable {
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
    private double latitude;
    private double longitude;

    public StoreBean() {
    }

    protected StoreBean(Parcel in) {
        storeId = in.readLong();
        storeName = in.readString();
        storeAdd = in.readString();
        storeTel = in.readString();
        officeTime = in.readString();
        imgUrl = in.readString();
        distance = in.readString();
        average = in.readFloat();
        commentCount = in.readInt();
        buyCount = in.readLong();
        busStatus = in.readInt();
        showDetail = in.readByte() != 0;
        serverPriceUrl = in.readString();
        detailPhotoPath = in.createStringArrayList();
        storeInfoTagList = in.createTypedArrayList(ImgTag.CREATOR);
        bussStatusTagList = in.createTypedArrayList(ImgTag.CREATOR);
        storeLevelTagList = in.createTypedArrayList(ImgTag.CREATOR);
        storeServerTagList = in.createTypedArrayList(ImgTag.CREATOR);
        storeListTagList = in.createTypedArrayList(ImgTag.CREATOR);
        serviceList = in.createTypedArrayList(ServerStoreBean.CREATOR);
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    /** Written in the order the Parcel constructor reads. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(storeId);
        dest.writeString(storeName);
        dest.writeString(storeAdd);
        dest.writeString(storeTel);
        dest.writeString(officeTime);
        dest.writeString(imgUrl);
        dest.writeString(distance);
        dest.writeFloat(average);
        dest.writeInt(commentCount);
        dest.writeLong(buyCount);
        dest.writeInt(busStatus);
        dest.writeByte((byte) (showDetail ? 1 : 0));
        dest.writeString(serverPriceUrl);
        dest.writeStringList(detailPhotoPath);
        dest.writeTypedList(storeInfoTagList);
        dest.writeTypedList(bussStatusTagList);
        dest.writeTypedList(storeLevelTagList);
        dest.writeTypedList(storeServerTagList);
        dest.writeTypedList(storeListTagList);
        dest.writeTypedList(serviceList);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StoreBean> CREATOR = new Creator<StoreBean>() {
        @Override
        public StoreBean createFromParcel(Parcel source) {
            return new StoreBean(source);
        }

        @Override
        public StoreBean[] newArray(int size) {
            return new StoreBean[size];
        }
    };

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

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** A tag drawn as a picture. */
    public static class ImgTag implements Parcelable {
        private String url;

        public String getUrl() {
            return url;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ImgTag> CREATOR = new Creator<ImgTag>() {
            @Override
            public ImgTag createFromParcel(Parcel source) {
                ImgTag tag = new ImgTag();
                tag.url = source.readString();
                return tag;
            }

            @Override
            public ImgTag[] newArray(int size) {
                return new ImgTag[size];
            }
        };
    }
}
