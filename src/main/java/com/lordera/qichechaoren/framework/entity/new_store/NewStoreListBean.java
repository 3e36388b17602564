/*
 * A store entry for the store list: the shared store fields plus an id, a NewStorePositionBean and
 * an int living value. Its parcel layout is the base block followed by these three fields.
 * toOldStoreBean copies into a StoreBean_V2 the same subset of fields that NewStoreDetailBean
 * copies.
 */
package com.lordera.qichechaoren.framework.entity.new_store;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.framework.entity.StoreBean_V2;

/**
 * Q站服务的店铺列表
 */
public class NewStoreListBean extends NewStoreBaseBean {

    private String id;
    private NewStorePositionBean storeServicePositionRo;
    private int living;


    public String getId() {
        return id;
    }



    public int getLiving() {
        return living;
    }

    public NewStorePositionBean getStoreServicePositionRo() {
        return storeServicePositionRo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiving(int living) {
        this.living = living;
    }

    public void setStoreServicePositionRo(NewStorePositionBean storeServicePositionRo) {
        this.storeServicePositionRo = storeServicePositionRo;
    }

    public NewStoreListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Long.parseLong throws NumberFormatException when id is null or not numeric. The image comes
     * only from the first banner, and only when the banner list is non-null and non-empty. The
     * double score is narrowed to float.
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
    public void writeToParcel(Parcel dest, int flags) {
        // Calling super first keeps the base block at the front of the parcel. The Parcel
        // constructor's super(in) expects it there before it reads the id, the position and
        // living.
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeParcelable(this.storeServicePositionRo, flags);
        dest.writeInt(this.living);
    }

    protected NewStoreListBean(Parcel in) {
        super(in);
        this.id = in.readString();
        this.storeServicePositionRo = in.readParcelable(NewStorePositionBean.class.getClassLoader());
        this.living = in.readInt();
    }

    public static final Parcelable.Creator<NewStoreListBean> CREATOR = new Parcelable.Creator<NewStoreListBean>() {
        @Override
        public NewStoreListBean createFromParcel(Parcel source) {
            return new NewStoreListBean(source);
        }

        @Override
        public NewStoreListBean[] newArray(int size) {
            return new NewStoreListBean[size];
        }
    };
}
