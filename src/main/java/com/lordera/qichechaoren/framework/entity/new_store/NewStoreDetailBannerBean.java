/*
 * Describes one store banner: a title, an image, a jump target, numeric service and item type
 * codes, and a display position. It is Parcelable, with writeToParcel and the Parcel constructor
 * sharing one field order. NewStoreBaseBean rebuilds its banner list through CREATOR.
 */
package com.lordera.qichechaoren.framework.entity.new_store;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Q站服务的首页Banner
 */
public class NewStoreDetailBannerBean implements Parcelable {

    /**
     * The strings default to empty. The int codes default to 0, which is outside the listed code
     * values, so a bean whose codes were never set matches no known type.
     */
    private String bannerTitle = "";//：标题
    private int bannerServiceType;//: 服务类型 1: Q站、2: 4S、3: 美容养车 、4: 社区店 、5: 新车小镇
    private int bannerType;//: 商品类型 1: 商品、2: 服务包、3: H5
    private String imgUrl = "";//: 图片url
    private String bannerJumpUrl = "";//: banner跳转url
    /**
     * The position value is kept as received; nothing in this class sorts banners by it.
     */
    private int showOrder;//: 展示顺序


    public String getBannerJumpUrl() {
        return bannerJumpUrl;
    }

    public int getBannerServiceType() {
        return bannerServiceType;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public int getBannerType() {
        return bannerType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getShowOrder() {
        return showOrder;
    }

    public void setBannerJumpUrl(String bannerJumpUrl) {
        this.bannerJumpUrl = bannerJumpUrl;
    }

    public void setBannerServiceType(int bannerServiceType) {
        this.bannerServiceType = bannerServiceType;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setShowOrder(int showOrder) {
        this.showOrder = showOrder;
    }

    public NewStoreDetailBannerBean() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is title, service type, banner type, image, jump URL, then show order, and the
        // constructor reads in that exact sequence.
        dest.writeString(this.bannerTitle);
        dest.writeInt(this.bannerServiceType);
        dest.writeInt(this.bannerType);
        dest.writeString(this.imgUrl);
        dest.writeString(this.bannerJumpUrl);
        dest.writeInt(this.showOrder);
    }

    protected NewStoreDetailBannerBean(Parcel in) {
        this.bannerTitle = in.readString();
        this.bannerServiceType = in.readInt();
        this.bannerType = in.readInt();
        this.imgUrl = in.readString();
        this.bannerJumpUrl = in.readString();
        this.showOrder = in.readInt();
    }

    /**
     * NewStoreBaseBean passes this to createTypedArrayList. newArray only allocates an array of
     * the given size.
     */
    public static final Parcelable.Creator<NewStoreDetailBannerBean> CREATOR = new Parcelable.Creator<NewStoreDetailBannerBean>() {
        @Override
        public NewStoreDetailBannerBean createFromParcel(Parcel source) {
            return new NewStoreDetailBannerBean(source);
        }

        @Override
        public NewStoreDetailBannerBean[] newArray(int size) {
            return new NewStoreDetailBannerBean[size];
        }
    };
}
