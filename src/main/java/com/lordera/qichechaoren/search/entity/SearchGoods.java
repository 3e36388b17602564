/*
 * Search result goods item that holds images, three tag lists, an id, counts and a price kept as
 * strings, and four yes/no flags. It is Parcelable: writeToParcel and the protected Parcel
 * constructor walk the fields in one fixed order, and CREATOR joins them so the object can be
 * written to a Parcel and rebuilt. Every field changes only through its plain setter, and lists
 * are stored as given.
 */
package com.lordera.qichechaoren.search.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 搜索商品相关bean
 */
public class SearchGoods implements Parcelable {

    private boolean isRSC;
    private String mediumImg;
    private String thumbnailImg;
    /**
     * Each tag list holds GoodsTag entries, which must be Parcelable because they are parceled
     * with GoodsTag.CREATOR.
     */
    private List<GoodsTag> capabilityTag;// 服务能力电子券
    private List<GoodsTag> dynamicTag;// 动态标签
    private List<GoodsTag> promotionTag;// 促销标签

    private long itemId;
    private String itemName;
    /**
     * The counts and the sale price are strings, so this class does no numeric formatting or
     * arithmetic on them.
     */
    private String commentCount;
    private String saleCount;

    private String tagIcon;// 商品标签相关
    private String tagName;
    private String caption;
    private String salePrice;

    private boolean isOriginal;//是否是原厂件
    private boolean isRecommendatory;//是否推荐
    private boolean isSnowTyre;//是否雪地轮胎
    private boolean hasStorage;//是否有货

    public boolean isRSC() {
        return isRSC;
    }

    public void setRSC(boolean RSC) {
        isRSC = RSC;
    }

    public String getMediumImg() {
        return mediumImg;
    }

    public void setMediumImg(String mediumImg) {
        this.mediumImg = mediumImg;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public List<GoodsTag> getCapabilityTag() {
        return capabilityTag;
    }

    public void setCapabilityTag(List<GoodsTag> capabilityTag) {
        this.capabilityTag = capabilityTag;
    }

    public List<GoodsTag> getDynamicTag() {
        return dynamicTag;
    }

    public void setDynamicTag(List<GoodsTag> dynamicTag) {
        this.dynamicTag = dynamicTag;
    }

    public List<GoodsTag> getPromotionTag() {
        return promotionTag;
    }

    public void setPromotionTag(List<GoodsTag> promotionTag) {
        this.promotionTag = promotionTag;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public String getTagIcon() {
        return tagIcon;
    }

    public void setTagIcon(String tagIcon) {
        this.tagIcon = tagIcon;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public void setOriginal(boolean original) {
        isOriginal = original;
    }

    public boolean isRecommendatory() {
        return isRecommendatory;
    }

    public void setRecommendatory(boolean recommendatory) {
        isRecommendatory = recommendatory;
    }

    public boolean isSnowTyre() {
        return isSnowTyre;
    }

    public void setSnowTyre(boolean snowTyre) {
        isSnowTyre = snowTyre;
    }

    public boolean hasStorage() {
        return hasStorage;
    }

    public void setHasStorage(boolean hasStorage) {
        this.hasStorage = hasStorage;
    }

    @Override
    public String toString() {
        // Builds a quoted key=value text of every field; lists appear through their own toString,
        // and null fields print as null.
        return "{" +
                "isRSC\"=" + isRSC +
                ", \"mediumImg\"=\"" + mediumImg + '\"' +
                ", \"thumbnailImg\"=\"" + thumbnailImg + '\"' +
                ", \"capabilityTag\"=" + capabilityTag +
                ", \"dynamicTag\"=" + dynamicTag +
                ", \"promotionTag\"=" + promotionTag +
                ", \"itemId\"=\"" + itemId + '\"' +
                ", \"itemName\"=\"" + itemName + '\"' +
                ", \"commentCount\"=\"" + commentCount + '\"' +
                ", \"saleCount\"=\"" + saleCount + '\"' +
                ", \"tagIcon\"=\"" + tagIcon + '\"' +
                ", \"tagName\"=\"" + tagName + '\"' +
                ", \"caption\"=\"" + caption + '\"' +
                ", \"salePrice\"=\"" + salePrice + '\"' +
                ", \"isOriginal\"=" + isOriginal +
                ", \"isRecommendatory\"=" + isRecommendatory +
                ", \"isSnowTyre\"=" + isSnowTyre +
                ", \"hasStorage\"=" + hasStorage +
                '}';
    }

    /**
     * The no-arg constructor leaves the lists and strings null and the flags false until setters
     * run.
     */
    public SearchGoods() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * The order here is the wire format: the isRSC byte, two image strings, three tag lists, the
     * itemId long, six strings, then four flag bytes. The Parcel constructor must read the same
     * sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, isRSC true writes byte 1. Reading compares the byte with 0, so any non-zero
        // byte comes back true.
        dest.writeByte(this.isRSC ? (byte) 1 : (byte) 0);
        dest.writeString(this.mediumImg);
        dest.writeString(this.thumbnailImg);
        // writeTypedList also accepts a null list, and createTypedArrayList turns that back into
        // null on the reading side.
        dest.writeTypedList(this.capabilityTag);
        dest.writeTypedList(this.dynamicTag);
        dest.writeTypedList(this.promotionTag);
        dest.writeLong(this.itemId);
        dest.writeString(this.itemName);
        dest.writeString(this.commentCount);
        dest.writeString(this.saleCount);
        dest.writeString(this.tagIcon);
        dest.writeString(this.tagName);
        dest.writeString(this.caption);
        dest.writeString(this.salePrice);
        dest.writeByte(this.isOriginal ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRecommendatory ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSnowTyre ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasStorage ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads exactly the sequence that writeToParcel writes. Adding, dropping or swapping a field
     * on one side shifts every later read; itemId, for example, would then be read from string
     * bytes.
     */
    protected SearchGoods(Parcel in) {
        this.isRSC = in.readByte() != 0;
        this.mediumImg = in.readString();
        this.thumbnailImg = in.readString();
        // Rebuilds each tag list as a new ArrayList through GoodsTag.CREATOR, so the result is a
        // fresh list, not the instance that was written.
        this.capabilityTag = in.createTypedArrayList(GoodsTag.CREATOR);
        this.dynamicTag = in.createTypedArrayList(GoodsTag.CREATOR);
        this.promotionTag = in.createTypedArrayList(GoodsTag.CREATOR);
        // Read as a long because it was written with writeLong, between the tag lists and the
        // strings.
        this.itemId = in.readLong();
        this.itemName = in.readString();
        this.commentCount = in.readString();
        this.saleCount = in.readString();
        this.tagIcon = in.readString();
        this.tagName = in.readString();
        this.caption = in.readString();
        this.salePrice = in.readString();
        // The four flags come last, in the same order as the writes: isOriginal, isRecommendatory,
        // isSnowTyre, hasStorage.
        this.isOriginal = in.readByte() != 0;
        this.isRecommendatory = in.readByte() != 0;
        this.isSnowTyre = in.readByte() != 0;
        this.hasStorage = in.readByte() != 0;
    }

    /**
     * Lets Parcel rebuild single SearchGoods objects and arrays; newArray only allocates an array
     * of nulls of the requested size.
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
