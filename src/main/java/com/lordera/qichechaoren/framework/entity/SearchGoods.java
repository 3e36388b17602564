/*
 * Holds one product row of a search result: two image URLs, four lists of GoodsTag, id, name,
 * counts, price text, tag text and five boolean flags. The getters and setters only store and
 * return values. The part that needs care is the Parcelable round trip. writeToParcel and the
 * Parcel constructor walk the nineteen fields in the same fixed order, and each boolean travels as
 * a single byte.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SearchGoods implements Parcelable {
    private boolean isRSC;

    private String mediumImg;//商品预览图

    private String thumbnailImg;//商品缩略图

    private List<GoodsTag> capabilityTag;//商品能力标签

    private List<GoodsTag> dynamicTag;//商品动态标签

    private List<GoodsTag> promotionTag;//商品促销标签

    private List<GoodsTag> serviceTag;//商品服务标签

    private long itemId;//商品id

    private String itemName;//商品名称

    /**
     * Stored as a String, unlike saleCount, so no numeric parsing or checking is done on it here.
     */
    private String commentCount;//评论数

    private long saleCount;//销量

    private String tagIcon;//标签图标

    private String tagName;//标签名称

    private String caption;//商品描述

    /**
     * The price is kept as text; this class does no rounding, currency handling or numeric checks
     * on it.
     */
    private String salePrice;//商品价格

    private boolean isOriginal;//是否是原厂

    private boolean isRecommendatory;//是否是推荐商品

    private boolean isSnowTyre;//是否是雪地胎

    private boolean hasStorage;//是否有库存

    public List<GoodsTag> getCapabilityTag() {
        return capabilityTag;
    }

    public String getCaption() {
        return caption;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public List<GoodsTag> getDynamicTag() {
        return dynamicTag;
    }

    public long getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getMediumImg() {
        return mediumImg;
    }

    public List<GoodsTag> getPromotionTag() {
        return promotionTag;
    }

    public long getSaleCount() {
        return saleCount;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public List<GoodsTag> getServiceTag() {
        return serviceTag;
    }

    public String getTagIcon() {
        return tagIcon;
    }

    public String getTagName() {
        return tagName;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    /**
     * The getter takes the field's own name instead of a get or is prefix, while its setter is
     * setHasStorage.
     */
    public boolean hasStorage() {
        return hasStorage;
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public boolean isRSC() {
        return isRSC;
    }

    public boolean isRecommendatory() {
        return isRecommendatory;
    }

    public boolean isSnowTyre() {
        return isSnowTyre;
    }

    public void setCapabilityTag(List<GoodsTag> capabilityTag) {
        this.capabilityTag = capabilityTag;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setDynamicTag(List<GoodsTag> dynamicTag) {
        this.dynamicTag = dynamicTag;
    }

    public void setHasStorage(boolean hasStorage) {
        this.hasStorage = hasStorage;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setMediumImg(String mediumImg) {
        this.mediumImg = mediumImg;
    }

    /**
     * Boolean setters drop the is prefix of the field: setOriginal sets isOriginal and setRSC sets
     * isRSC.
     */
    public void setOriginal(boolean original) {
        isOriginal = original;
    }

    public void setPromotionTag(List<GoodsTag> promotionTag) {
        this.promotionTag = promotionTag;
    }

    public void setRSC(boolean RSC) {
        isRSC = RSC;
    }

    public void setRecommendatory(boolean recommendatory) {
        isRecommendatory = recommendatory;
    }

    public void setSaleCount(long saleCount) {
        this.saleCount = saleCount;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setServiceTag(List<GoodsTag> serviceTag) {
        this.serviceTag = serviceTag;
    }

    public void setSnowTyre(boolean snowTyre) {
        isSnowTyre = snowTyre;
    }

    public void setTagIcon(String tagIcon) {
        this.tagIcon = tagIcon;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    @Override
    public String toString() {
        // Produces a JSON-like dump with = as the separator. itemId and saleCount are quoted,
        // while booleans and tag lists are not, and each list prints through its List.toString.
        return "{" +
                "isRSC\"=" + isRSC +
                ", \"mediumImg\"=\"" + mediumImg + "\"" +
                ", \"thumbnailImg\"=\"" + thumbnailImg + "\"" +
                ", \"capabilityTag\"=" + capabilityTag +
                ", \"dynamicTag\"=" + dynamicTag +
                ", \"promotionTag\"=" + promotionTag +
                ", \"itemId\"=\"" + itemId + "\"" +
                ", \"itemName\"=\"" + itemName + "\"" +
                ", \"commentCount\"=\"" + commentCount + "\"" +
                ", \"saleCount\"=\"" + saleCount + "\"" +
                ", \"tagIcon\"=\"" + tagIcon + "\"" +
                ", \"tagName\"=\"" + tagName + "\"" +
                ", \"caption\"=\"" + caption + "\"" +
                ", \"salePrice\"=\"" + salePrice + "\"" +
                ", \"isOriginal\"=" + isOriginal +
                ", \"isRecommendatory\"=" + isRecommendatory +
                ", \"isSnowTyre\"=" + isSnowTyre +
                ", \"hasStorage\"=" + hasStorage +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isRSC ? (byte) 1 : (byte) 0);
        dest.writeString(this.mediumImg);
        dest.writeString(this.thumbnailImg);
        // Each tag list goes through writeTypedList, so a null list is written as a count of -1
        // and reads back as null rather than as an empty list.
        dest.writeTypedList(this.capabilityTag);
        dest.writeTypedList(this.dynamicTag);
        dest.writeTypedList(this.promotionTag);
        dest.writeTypedList(this.serviceTag);
        dest.writeLong(this.itemId);
        dest.writeString(this.itemName);
        dest.writeString(this.commentCount);
        dest.writeLong(this.saleCount);
        dest.writeString(this.tagIcon);
        dest.writeString(this.tagName);
        dest.writeString(this.caption);
        dest.writeString(this.salePrice);
        dest.writeByte(this.isOriginal ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRecommendatory ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSnowTyre ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasStorage ? (byte) 1 : (byte) 0);
    }

    public SearchGoods() {
    }

    /**
     * Reads exactly the slots that writeToParcel wrote, in the same order. A flag byte counts as
     * true for any non-zero value, so 1 reads as true and 0 as false.
     */
    protected SearchGoods(Parcel in) {
        this.isRSC = in.readByte() != 0;
        this.mediumImg = in.readString();
        this.thumbnailImg = in.readString();
        // These four reads must stay in the order capabilityTag, dynamicTag, promotionTag,
        // serviceTag. All four are GoodsTag lists, so a swap would exchange their contents with no
        // error.
        this.capabilityTag = in.createTypedArrayList(GoodsTag.CREATOR);
        this.dynamicTag = in.createTypedArrayList(GoodsTag.CREATOR);
        this.promotionTag = in.createTypedArrayList(GoodsTag.CREATOR);
        this.serviceTag = in.createTypedArrayList(GoodsTag.CREATOR);
        this.itemId = in.readLong();
        this.itemName = in.readString();
        this.commentCount = in.readString();
        this.saleCount = in.readLong();
        this.tagIcon = in.readString();
        this.tagName = in.readString();
        this.caption = in.readString();
        this.salePrice = in.readString();
        this.isOriginal = in.readByte() != 0;
        this.isRecommendatory = in.readByte() != 0;
        this.isSnowTyre = in.readByte() != 0;
        this.hasStorage = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild a SearchGoods from a parcel and to create typed arrays of it.
     */
    public static final Creator<SearchGoods> CREATOR = new Creator<SearchGoods>() {
        @Override
        public SearchGoods createFromParcel(Parcel source) {
            return new SearchGoods(source);
        }

        @Override
        public SearchGoods[] newArray(int size) {
            return new SearchGoods[size];
        }
    };
}
