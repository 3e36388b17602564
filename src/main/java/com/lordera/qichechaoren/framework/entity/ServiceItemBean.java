/*
 * Models one purchasable service item with category ids and names, promotion label data, stock
 * counts, prices as strings of cents, and an optional list of child items of the same type.
 * getDiscountPrice turns the cent strings into a display price. It formats either this item's
 * discount price or, when children exist, the range from the cheapest child to the dearest, and
 * sorts the child list in place along the way. writeToParcel and the Parcel constructor move the
 * fields in one fixed order, and the child list is parceled recursively through this class's own
 * CREATOR.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lordera.qichechaoren.framework.util.PriceFormatter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ServiceItemBean implements Parcelable {

    private boolean hasBegun;

    private boolean sale;
    //分类相关
    private String firstCategoryId;
    private String secondCategoryId;
    private String secondCategoryCode;
    private String newSecondCategoryCode;
    private String secondCategoryName;
    private String firstCategoryName;

    //promotion标签相关
    private String promotionIconUrl;
    private String promomtionID;
    private String productID;
    private String promotionName;
    private int labelTypeInt;
    //库存相关
    private long leftNum;
    private long totalNum;
    /**
     * buyNum and userCanBuy are ints while leftNum and totalNum are longs; the parcel code uses
     * the matching writeInt or writeLong for each, so changing a type means changing both sides.
     */
    private int buyNum;
    private int userCanBuy;

    /**
     * labelType is a string and labelTypeInt a separate int; both are stored and parceled
     * independently, and nothing here keeps them in agreement.
     */
    private String labelType;
    private String categoryDesc;
    private String operationDesc;
    private boolean hasSelected;
    /**
     * Child items of this same class; getDiscountPrice reorders this list, so a caller holding it
     * sees it sorted by discount price afterward.
     */
    private List<ServiceItemBean> twofenleiToasts;

    //原价 折扣价
    private String originPriceCent;
    private String discountPriceCent;

    public boolean isHasSelected() {
        return hasSelected;
    }

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getFirstCategoryId() {
        return firstCategoryId;
    }

    public void setFirstCategoryId(String firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    public String getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(String secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    public String getNewSecondCategoryCode() {
        return newSecondCategoryCode;
    }

    public void setNewSecondCategoryCode(String newSecondCategoryCode) {
        this.newSecondCategoryCode = newSecondCategoryCode;
    }


    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public String getFirstCategoryName() {
        return firstCategoryName;
    }

    public void setFirstCategoryName(String firstCategoryName) {
        this.firstCategoryName = firstCategoryName;
    }

    public long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }

    public String getPromotionIconUrl() {
        return promotionIconUrl;
    }

    public void setPromotionIconUrl(String promotionIconUrl) {
        this.promotionIconUrl = promotionIconUrl;
    }

    public String getPromomtionID() {
        return promomtionID;
    }

    public void setPromomtionID(String promomtionID) {
        this.promomtionID = promomtionID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }


    public long getLeftNum() {
        return leftNum;
    }

    public void setLeftNum(long leftNum) {
        this.leftNum = leftNum;
    }

    public String getSecondCategoryCode() {
        return secondCategoryCode;
    }

    public void setSecondCategoryCode(String secondCategoryCode) {
        this.secondCategoryCode = secondCategoryCode;
    }

    public String getLabelType() {
        return labelType;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public String getOriginPriceCent() {
        return originPriceCent;
    }

    public void setOriginPriceCent(String originPriceCent) {
        this.originPriceCent = originPriceCent;
    }

    public String getDiscountPriceCent() {
        return discountPriceCent;
    }

    public void setDiscountPriceCent(String discountPriceCent) {
        this.discountPriceCent = discountPriceCent;
    }



    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public String getOperationDesc() {
        return operationDesc;
    }

    public void setOperationDesc(String operationDesc) {
        this.operationDesc = operationDesc;
    }


    /**
     * Returns the live list, not a copy, so the sorting done by getDiscountPrice is visible
     * through it.
     */
    public List<ServiceItemBean> getTwofenleiToasts() {
        return twofenleiToasts;
    }

    public void setTwofenleiToasts(List<ServiceItemBean> twofenleiToasts) {
        this.twofenleiToasts = twofenleiToasts;
    }

    public int getUserCanBuy() {
        return userCanBuy;
    }

    public void setUserCanBuy(int userCanBuy) {
        this.userCanBuy = userCanBuy;
    }

    public boolean isHasBegun() {
        return hasBegun;
    }

    public void setHasBegun(boolean hasBegun) {
        this.hasBegun = hasBegun;
    }

    public boolean isSale() {
        return sale;
    }

    public void setSale(boolean sale) {
        this.sale = sale;
    }

    public int getLabelTypeInt() {
        return labelTypeInt;
    }

    public void setLabelTypeInt(int labelTypeInt) {
        this.labelTypeInt = labelTypeInt;
    }

    //取折扣价, 有子项时取子项折扣价的区间
    public String getDiscountPrice() {

        String discountPrice;
        // The item's own discount price is always parsed and formatted first, even when children
        // will replace it, so a non-numeric discountPriceCent throws here whether or not there are
        // children.
        discountPrice =  PriceFormatter.formatAmount(Long.parseLong(String.valueOf(TextUtils.isEmpty(discountPriceCent) ? "0" : discountPriceCent)));
        //有子项时取最小值到最大值
        if (getTwofenleiToasts() != null && getTwofenleiToasts().size() > 0) {
            //排序
            Collections.sort(twofenleiToasts, new Comparator<ServiceItemBean>() {
                // Orders children by ascending parsed discount cents, with null or empty counting
                // as 0; for 1200 and 3000 it returns -1800, which puts 1200 first.
                @Override
                public int compare(ServiceItemBean e1, ServiceItemBean e2) {

                    int el = (int) (Long.parseLong(TextUtils.isEmpty(e1.getDiscountPriceCent()) ? "0" : e1.getDiscountPriceCent())
                            - Long.parseLong(TextUtils.isEmpty(e2.getDiscountPriceCent()) ? "0" : e2.getDiscountPriceCent()));
                    return el;
                }
            });

            // After sorting, the first child holds the lowest price and the last the highest. For
            // children with "3000", "" and "2500", the sorted order is "", "2500", "3000", so from
            // is "0" and to is "3000"; with a single child, both ends are the same value.
            String from = String.valueOf(Long.parseLong(TextUtils.isEmpty(twofenleiToasts.get(0).getDiscountPriceCent()) ? "0" : twofenleiToasts.get(0).getDiscountPriceCent()));
            String to = String.valueOf(Long.parseLong(TextUtils.isEmpty(twofenleiToasts.get(twofenleiToasts.size() - 1).getDiscountPriceCent()) ? "0" : twofenleiToasts.get(twofenleiToasts.size() - 1).getDiscountPriceCent()));
            // Both ends go through PriceFormatter the same way the single price does (yuan, no sign), joined by
            // "-".
            discountPrice = PriceFormatter.formatAmount(Long.parseLong(from)) + "-" + PriceFormatter.formatAmount(Long.parseLong(to));
        }

        // The yuan sign is prefixed once to the whole result, so a range reads as ￥low-high, not
        // ￥low-￥high.
        return "￥" + discountPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.secondCategoryCode);
        dest.writeString(this.newSecondCategoryCode);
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
        dest.writeByte(this.hasSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userCanBuy);
        dest.writeByte(this.hasBegun ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sale ? (byte) 1 : (byte) 0);
        // Each child is written through this same method, so nested children are flattened
        // depth-first; a null list is written as -1 and restores as null.
        dest.writeTypedList(this.twofenleiToasts);
        dest.writeString(this.operationDesc);
        dest.writeInt(this.buyNum);
    }

    public ServiceItemBean() {
    }

    /**
     * Reads in exactly writeToParcel's order; for example, the long leftNum is the sixth value,
     * after five strings, so inserting a field before it shifts every later read.
     */
    protected ServiceItemBean(Parcel in) {
        this.secondCategoryCode = in.readString();
        this.newSecondCategoryCode = in.readString();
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
        this.hasSelected = in.readByte() != 0;
        this.userCanBuy = in.readInt();
        this.hasBegun = in.readByte() != 0;
        this.sale = in.readByte() != 0;
        // Recurses through CREATOR to rebuild each child, which may itself carry children.
        this.twofenleiToasts = in.createTypedArrayList(ServiceItemBean.CREATOR);
        this.operationDesc = in.readString();
        this.buyNum = in.readInt();
    }

    /**
     * Used both by the Android framework and by ServiceBean's Parcel constructor to rebuild items.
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
