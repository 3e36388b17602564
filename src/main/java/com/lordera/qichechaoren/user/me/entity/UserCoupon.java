/*
 * Models a user's coupon list: an illustration url, a flag for invalid coupons and a list of
 * UserCouponItem entries. UserCoupon itself is not Parcelable; only the nested items can pass
 * through a Parcel. Their writeToParcel and Parcel constructor must keep the same field order. The
 * item status values 1, 2 and 3 are named by the COUPIN_ constants.
 */
package com.lordera.qichechaoren.user.me.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.framework.entity.jump.HomeElement;

import java.util.List;

/**
 * 用户可使用优惠券
 */

public class UserCoupon {

    private String counponIllustrateUrl;
    /**
     * Set on its own; nothing here derives it from the statuses in coupons.
     */
    private boolean hasInvalidCoupon;
    private List<UserCouponItem> coupons;

    public void setHasInvalidCoupon(boolean hasInvalidCoupon) {
        this.hasInvalidCoupon = hasInvalidCoupon;
    }

    public String getCounponIllustrateUrl() {
        return counponIllustrateUrl;
    }

    public void setCounponIllustrateUrl(String counponIllustrateUrl) {
        this.counponIllustrateUrl = counponIllustrateUrl;
    }

    public List<UserCouponItem> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<UserCouponItem> coupons) {
        this.coupons = coupons;
    }

    public boolean isHasInvalidCoupon() {
        return hasInvalidCoupon;
    }

    /**
     * Static nested class, so its static CREATOR can read it back from a parcel.
     */
    public static class UserCouponItem implements Parcelable {

        /**
         * Its setter is setAbleGetIdCode and its getter isAbleGetIdCode. It is the first value in
         * the parcel, written as one byte: 1 for true, 0 for false.
         */
        private boolean isAbleGetIdCode;
        private String storeName;
        private long couponId;
        private String name;
        /**
         * Kept as a long and written with writeLong, so its full range survives a parcel round
         * trip.
         */
        private long newMoney;
        /**
         * 1 可使用，2 已使用 3 已过期
         */
        private int status;
        private String deadline;
        private String beginTime;
        private String ruleDesc;
        private String idCode;
        private long enableAmountMoney;
        private int labelType;
        private String applyCity;
        /**
         * The only nested Parcelable among the parcelled fields. It may be null, since
         * writeParcelable and readParcelable carry null through.
         */
        private HomeElement couponJumpElement;
        private String useTip;

        public void setUseTip(String useTip) {
            this.useTip = useTip;
        }


        /**
         * These three fields are the last ones written to the parcel, in this order.
         */
        private boolean showRuleDesc;
        private int couponType;
        private boolean firstExpiredCoupon;

        /** 1: an exchange coupon (no 去使用 button). */
        public int getCouponType() {
            return couponType;
        }

        /** The first of the coupons no longer usable, under which the list says so. */
        public boolean isFirstExpiredCoupon() {
            return firstExpiredCoupon;
        }
        /**
         * The no-argument constructor builds items through setters. It leaves every field at its
         * Java default: false, 0 or null.
         */
        public UserCouponItem(){}
        /**
         * The named values for status. Nothing in this class checks that status holds one of them.
         */
        public static final int COUPIN_CAN_USE=1;
        public static final int COUPIN_HAS_USE=2;
        public static final int COUPIN_HAS_EXPIRED=3;


        public void setAbleGetIdCode(boolean ableGetIdCode) {
            isAbleGetIdCode = ableGetIdCode;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setIdCode(String idCode) {
            this.idCode = idCode;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setRuleDesc(String ruleDesc) {
            this.ruleDesc = ruleDesc;
        }

        public void setCouponJumpElement(HomeElement couponJumpElement) {
            this.couponJumpElement = couponJumpElement;
        }

        public void setCouponId(long couponId) {
            this.couponId = couponId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNewMoney(long newMoney) {
            this.newMoney = newMoney;


        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isAbleGetIdCode() {
            return isAbleGetIdCode;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getIdCode() {
            return idCode;
        }

        public String getDeadline() {
            return deadline;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getRuleDesc() {
            return ruleDesc;
        }

        public HomeElement getCouponJumpElement() {
            return couponJumpElement;
        }

        public long getCouponId() {
            return couponId;
        }

        public String getName() {
            return name;
        }

        public long getNewMoney() {
            return newMoney;
        }

        public int getStatus() {
            return status;
        }

        public String getUseTip() {
            return useTip;
        }

        public void setShowRuleDesc(boolean showRuleDesc) {
            this.showRuleDesc = showRuleDesc;
        }

        public boolean isShowRuleDesc() {
            return showRuleDesc;
        }

        public int getLabelType() {
            return labelType;
        }

        public void setLabelType(int labelType) {
            this.labelType = labelType;
        }

        public String getApplyCity() {
            return applyCity;
        }

        public void setApplyCity(String applyCity) {
            this.applyCity = applyCity;
        }

        public long getEnableAmountMoney() {
            return enableAmountMoney;
        }

        public void setEnableAmountMoney(long enableAmountMoney) {
            this.enableAmountMoney = enableAmountMoney;
        }

        @Override
        public int describeContents() {
            // Returns 0, so no special contents such as file descriptors are declared for this
            // item.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.isAbleGetIdCode ? (byte) 1 : (byte) 0);
            dest.writeString(this.storeName);
            dest.writeLong(this.couponId);
            dest.writeString(this.name);
            dest.writeLong(this.newMoney);
            dest.writeInt(this.status);
            dest.writeString(this.deadline);
            dest.writeString(this.beginTime);
            dest.writeString(this.ruleDesc);
            dest.writeString(this.idCode);
            dest.writeLong(this.enableAmountMoney);
            dest.writeInt(this.labelType);
            dest.writeString(this.applyCity);
            dest.writeParcelable(this.couponJumpElement, flags);
            dest.writeString(this.useTip);
            dest.writeByte(this.showRuleDesc ? (byte) 1 : (byte) 0);
            dest.writeInt(this.couponType);
            dest.writeByte(this.firstExpiredCoupon ? (byte) 1 : (byte) 0);
        }

        /**
         * Protected, so code outside the class and its subclasses rebuilds items through CREATOR.
         * Reads must follow exactly the order writeToParcel uses.
         */
        protected UserCouponItem(Parcel in) {
            this.isAbleGetIdCode = in.readByte() != 0;
            this.storeName = in.readString();
            this.couponId = in.readLong();
            this.name = in.readString();
            this.newMoney = in.readLong();
            this.status = in.readInt();
            this.deadline = in.readString();
            this.beginTime = in.readString();
            this.ruleDesc = in.readString();
            this.idCode = in.readString();
            this.enableAmountMoney = in.readLong();
            this.labelType = in.readInt();
            this.applyCity = in.readString();
            // Passes HomeElement's class loader so the nested Parcelable's own CREATOR can be
            // found while reading.
            this.couponJumpElement = in.readParcelable(HomeElement.class.getClassLoader());
            this.useTip = in.readString();
            this.showRuleDesc = in.readByte() != 0;
            this.couponType = in.readInt();
            this.firstExpiredCoupon = in.readByte() != 0;
        }

        /**
         * Android's Parcelable contract requires a public static final field named CREATOR, which
         * the framework looks up by reflection to rebuild items.
         */
        public static final Parcelable.Creator<UserCouponItem> CREATOR = new Parcelable.Creator<UserCouponItem>() {
            @Override
            public UserCouponItem createFromParcel(Parcel source) {
                return new UserCouponItem(source);
            }

            @Override
            public UserCouponItem[] newArray(int size) {
                // Returns an array of the given size with every slot null, for the caller to fill.
                return new UserCouponItem[size];
            }
        };
    }
}
