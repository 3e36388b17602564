/*
 * Holds one purchasable item under a sub-category and moves it through an Android Parcel. It
 * carries category ids and names, product and promotion ids, the long counts leftNum and totalNum,
 * prices, label type and purchase flags. ServiceBean rebuilds its twofenleis list through this
 * class's CREATOR.
 */
package com.lordera.qichechaoren.store.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 所有子项目列表 对象
 */
public class ServiceItemBean implements Parcelable {
    public String firstCategoryId;
    public String promotionIconUrl;
    public String secondCategoryId;
    public long leftNum;
    public String productID;
    public String promomtionID;
    public int labelTypeInt;//套餐类型 -1标品 1普通图片标签 2营销图片标签
    public String firstCategoryName;
    public String secondCategoryName;
    public long totalNum;
    public String labelType;//套餐类型
    public String promotionName;
    public String categoryDesc;
    /**
     * Prices are kept as strings here, while StoreDetailPopBean keeps its price fields as long
     * values.
     */
    public String originPriceCent;
    public String discountPriceCent;
    public boolean hasSelected;//是否已经选中了
    public int userCanBuy;//0:用户首购，可以购买 1:仅新用户且符合年龄时可以购买  2:仅新用户且符合年龄时可以购买(已超龄) 3:白名单可购买 4:白名单不可购买(已超过白名单限购数)5:上传身份证或驾驶证照片
    public boolean hasBegun;//是否开始出售 true开始 false 未开始
    public boolean sale;//true是可卖的 false是不卖

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly. Longs, ints, strings and
     * bytes are read back by position with no tags, so adding a field to only one side shifts
     * every value after it. For example, a missing writeLong for leftNum would make productID read
     * the bytes of a long.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstCategoryId);
        dest.writeString(this.promotionIconUrl);
        dest.writeString(this.secondCategoryId);
        dest.writeLong(this.leftNum);
        dest.writeString(this.productID);
        dest.writeString(this.promomtionID);
        dest.writeInt(this.labelTypeInt);
        dest.writeString(this.firstCategoryName);
        dest.writeString(this.secondCategoryName);
        dest.writeLong(this.totalNum);
        dest.writeString(this.labelType);
        dest.writeString(this.promotionName);
        dest.writeString(this.categoryDesc);
        dest.writeString(this.originPriceCent);
        dest.writeString(this.discountPriceCent);
        // Each flag is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.hasSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userCanBuy);
        dest.writeByte(this.hasBegun ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sale ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every string null, the counts and userCanBuy at 0, and every flag false.
     */
    public ServiceItemBean() {
    }

    protected ServiceItemBean(Parcel in) {
        this.firstCategoryId = in.readString();
        this.promotionIconUrl = in.readString();
        this.secondCategoryId = in.readString();
        this.leftNum = in.readLong();
        this.productID = in.readString();
        this.promomtionID = in.readString();
        this.labelTypeInt = in.readInt();
        this.firstCategoryName = in.readString();
        this.secondCategoryName = in.readString();
        this.totalNum = in.readLong();
        this.labelType = in.readString();
        this.promotionName = in.readString();
        this.categoryDesc = in.readString();
        this.originPriceCent = in.readString();
        this.discountPriceCent = in.readString();
        // Any nonzero byte is read as true, which matches the 1 or 0 written above.
        this.hasSelected = in.readByte() != 0;
        this.userCanBuy = in.readInt();
        this.hasBegun = in.readByte() != 0;
        this.sale = in.readByte() != 0;
    }

    /**
     * createFromParcel uses the protected constructor, and newArray only allocates an empty array
     * of the requested size.
     */
    public static final Parcelable.Creator<ServiceItemBean> CREATOR = new Parcelable.Creator<ServiceItemBean>() {
        @Override
        public ServiceItemBean createFromParcel(Parcel source) {
            return new ServiceItemBean(source);
        }

        @Override
        public ServiceItemBean[] newArray(int size) {
            return new ServiceItemBean[size];
        }
    };
}
