/*
 * Describes one service ordered on its own at order confirmation. It holds the service store and
 * goods store ids, a name, two prices, activity and promotion data, an optional nested Coupon, a
 * quantity and a package id. Both this class and the nested Coupon are Parcelable. The outer
 * writeToParcel embeds the coupon with writeParcelable, and the Parcel constructor restores it
 * with readParcelable, so each class keeps its own field order in step. buyNum starts at 1 on
 * construction and is replaced by the parceled value when unparceled.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单确认页面，单独下单项目
 */
public class OrderSureOnlyServiceVo implements Parcelable {
    private long serverStoreId;         //服务门店id
    private long storeId;               //商品门店id
    private String goodName;
    private long sprice;
    private long offPrice;
    private String serverId;
    private long activityId;
    private String activityName;
    private Coupon coupon;
    private String storeName;
    private int promotionType;
    private long productId;       //产品ID
    private String newSecondCategoryCode; //新二级分类code
    /**
     * Parceled as one byte, 1 for true and 0 for false.
     */
    private boolean experience;

    /**
     * Field initializers run before this body, so a new instance starts with buyNum 1 and every
     * other field at its default.
     */
    public OrderSureOnlyServiceVo() {
    }

    public long getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getNewSecondCategoryCode() {
        return newSecondCategoryCode;
    }

    public long getOffPrice() {
        return offPrice;
    }

    public String getPackageId() {
        return packageId;
    }

    public long getProductId() {
        return productId;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public String getServerId() {
        return serverId;
    }

    public long getServerStoreId() {
        return serverStoreId;
    }

    public long getSprice() {
        return sprice;
    }

    public long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public boolean isExperience() {
        return experience;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public void setExperience(boolean experience) {
        this.experience = experience;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public void setNewSecondCategoryCode(String newSecondCategoryCode) {
        this.newSecondCategoryCode = newSecondCategoryCode;
    }

    public void setOffPrice(long offPrice) {
        this.offPrice = offPrice;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerStoreId(long serverStoreId) {
        this.serverStoreId = serverStoreId;
    }

    public void setSprice(long sprice) {
        this.sprice = sprice;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * The initializer applies in both constructors. The Parcel constructor then overwrites it with
     * readInt, so a parcel can carry any count, including 0.
     */
    private int buyNum = 1;      //服务个数
    private String packageId;         //服务包ID


    /**
     * Prints a labelled summary of the first eleven declared fields. productId,
     * newSecondCategoryCode, experience, buyNum and packageId are not shown. coupon prints through
     * Object.toString, since Coupon does not override it.
     */
    @Override
    public String toString() {
        return "OrderSureOnlyServiceVo{" +
                "serverStoreId=" + serverStoreId +
                ", storeId=" + storeId +
                ", goodName='" + goodName + '\'' +
                ", sprice=" + sprice +
                ", offPrice=" + offPrice +
                ", serverId=" + serverId +
                ", activityId=" + activityId +
                ", activityName='" + activityName + '\'' +
                ", coupon=" + coupon +
                ", storeName='" + storeName + '\'' +
                ", promotionType=" + promotionType +
                '}';
    }

    /**
     * Coupon data attached to the service, made of six string fields. status, serverId, type,
     * storeId and cityId have accessors, while totalMoney is only carried through parcels.
     */
    public static class Coupon implements Parcelable {
        private String status;
        private String serverId;
        private String type;
        private String storeId;
        private String cityId;

        public String getCityId() {
            return cityId;
        }

        public String getServerId() {
            return serverId;
        }

        public String getStatus() {
            return status;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getType() {
            return type;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setServerId(String serverId) {
            this.serverId = serverId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Has no getter or setter, so it stays null unless an instance is rebuilt from a parcel
         * that carried a value.
         */
        private String totalMoney;


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes status, serverId, type, storeId, totalMoney, cityId; Coupon(Parcel) must read
         * them in this same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.status);
            dest.writeString(this.serverId);
            dest.writeString(this.type);
            dest.writeString(this.storeId);
            dest.writeString(this.totalMoney);
            dest.writeString(this.cityId);
        }

        public Coupon() {
        }

        protected Coupon(Parcel in) {
            this.status = in.readString();
            this.serverId = in.readString();
            this.type = in.readString();
            this.storeId = in.readString();
            this.totalMoney = in.readString();
            this.cityId = in.readString();
        }

        /**
         * readParcelable in the outer Parcel constructor reaches this CREATOR through the class
         * name that writeParcelable stored.
         */
        public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
            @Override
            public Coupon createFromParcel(Parcel source) {
                return new Coupon(source);
            }

            @Override
            public Coupon[] newArray(int size) {
                return new Coupon[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields from serverStoreId to newSecondCategoryCode in declaration order, then
     * experience, buyNum and packageId last. The Parcel constructor mirrors this whole sequence by
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.serverStoreId);
        dest.writeLong(this.storeId);
        dest.writeString(this.goodName);
        dest.writeLong(this.sprice);
        dest.writeLong(this.offPrice);
        dest.writeString(this.serverId);
        dest.writeLong(this.activityId);
        dest.writeString(this.activityName);
        // writeParcelable stores the Coupon class name and then its fields, or a null marker when
        // coupon is null, so an absent coupon comes back as null.
        dest.writeParcelable(this.coupon, flags);
        dest.writeString(this.storeName);
        dest.writeInt(this.promotionType);
        dest.writeLong(this.productId);
        dest.writeString(this.newSecondCategoryCode);
        // The flag is encoded as a single byte; the reader treats any nonzero byte as true.
        dest.writeByte(experience ? (byte) 1 : (byte) 0);
        dest.writeInt(this.buyNum);
        dest.writeString(this.packageId);
    }

    /**
     * Restores the fields in write order. buyNum is 1 from its initializer until readInt replaces
     * it.
     */
    protected OrderSureOnlyServiceVo(Parcel in) {
        this.serverStoreId = in.readLong();
        this.storeId = in.readLong();
        this.goodName = in.readString();
        this.sprice = in.readLong();
        this.offPrice = in.readLong();
        this.serverId = in.readString();
        this.activityId = in.readLong();
        this.activityName = in.readString();
        // Coupon's class loader is passed so the parcel can resolve the class name written by
        // writeParcelable and find Coupon's CREATOR.
        this.coupon = in.readParcelable(Coupon.class.getClassLoader());
        this.storeName = in.readString();
        this.promotionType = in.readInt();
        this.productId = in.readLong();
        this.newSecondCategoryCode = in.readString();
        this.experience = in.readByte() != 0;
        this.buyNum = in.readInt();
        this.packageId = in.readString();
    }

    /**
     * The platform calls createFromParcel to rebuild an instance from a parcel and newArray to
     * allocate typed arrays.
     */
    public static final Creator<OrderSureOnlyServiceVo> CREATOR = new Creator<OrderSureOnlyServiceVo>() {
        @Override
        public OrderSureOnlyServiceVo createFromParcel(Parcel source) {
            return new OrderSureOnlyServiceVo(source);
        }

        @Override
        public OrderSureOnlyServiceVo[] newArray(int size) {
            return new OrderSureOnlyServiceVo[size];
        }
    };
}
