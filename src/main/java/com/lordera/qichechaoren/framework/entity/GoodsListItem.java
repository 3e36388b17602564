/*
 * Models one row of a goods list. Gson fills it from JSON, using @SerializedName where the key
 * differs and the plain field name elsewhere. The Parcelable methods let an item travel between
 * Android components. writeToParcel and the Parcel constructor are a pair that must keep the same
 * field order, and GoodsWrapper appends its own fields after this layout. getAppPrice is the only
 * derived value; everything else is a stored field.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

import java.util.List;

public class GoodsListItem implements Parcelable {

    @SerializedName("itemId")
    private long id;
    @SerializedName("svid")
    private long serverId;
    private String itemName;
    @SerializedName("isRecommendatory")
    private boolean isRecom;//是否是推荐商品
    private boolean isOriginal;//是否是原厂件
    @SerializedName("mediumImg")
    private String pic1;
    /**
     * Kept as a long. getSalePrice returns it raw, while getAppPrice passes it to PriceFormatter
     * for display.
     */
    private long salePrice;
    private long saleCount;
    private long commentCount;
    @SerializedName("tags")
    private List<GoodTagBean> tagList;
    private List<GoodsTag> promotionTag;
    private List<GoodsTag> serviceTag;

    public static final Creator<GoodsListItem> CREATOR = new Creator<GoodsListItem>() {
        @Override
        public GoodsListItem createFromParcel(Parcel in) {
            return new GoodsListItem(in);
        }

        @Override
        public GoodsListItem[] newArray(int size) {
            return new GoodsListItem[size];
        }
    };

    public GoodsListItem() {
    }

    /**
     * Formats on every call instead of caching, so a later setSalePrice shows up immediately.
     */
    public String getAppPrice() {
        return PriceFormatter.format(salePrice);
    }

    public long getCommentCount() {
        return commentCount;
    }

    public long getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getPic1() {
        return pic1;
    }

    public List<GoodsTag> getPromotionTag() {
        return promotionTag;
    }

    public long getSaleCount() {
        return saleCount;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public long getServerId() {
        return serverId;
    }

    public List<GoodsTag> getServiceTag() {
        return serviceTag;
    }

    /**
     * 商品标签
     */
    public List<GoodTagBean> getTagList() {
        return tagList;
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public boolean isRecom() {
        return isRecom;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setOriginal(boolean original) {
        isOriginal = original;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPromotionTag(List<GoodsTag> promotionTag) {
        this.promotionTag = promotionTag;
    }

    public void setRecom(boolean recom) {
        isRecom = recom;
    }

    public void setSaleCount(long saleCount) {
        this.saleCount = saleCount;
    }

    public void setSalePrice(long salePrice) {
        this.salePrice = salePrice;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public void setServiceTag(List<GoodsTag> serviceTag) {
        this.serviceTag = serviceTag;
    }

    public void setTagList(List<GoodTagBean> tagList) {
        this.tagList = tagList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire layout: isRecom, id, name, picture, three counts and
        // prices, serverId, the three lists, then isOriginal. The Parcel constructor reads back in
        // exactly this order, so any change here must be mirrored there, and GoodsWrapper's fields
        // must still follow after it.
        dest.writeByte(this.isRecom ? (byte) 1 : (byte) 0);
        dest.writeLong(this.id);
        dest.writeString(this.itemName);
        dest.writeString(this.pic1);
        dest.writeLong(this.salePrice);
        dest.writeLong(this.saleCount);
        dest.writeLong(this.commentCount);
        dest.writeLong(this.serverId);
        // writeTypedList on a null list writes a -1 count, which createTypedArrayList turns back
        // into null, so null and empty lists stay distinct after the round trip.
        dest.writeTypedList(tagList);
        dest.writeTypedList(this.promotionTag);
        dest.writeTypedList(this.serviceTag);
        dest.writeByte(this.isOriginal ? (byte) 1 : (byte) 0);
    }

    protected GoodsListItem(Parcel in) {
        this.isRecom = in.readByte() != 0;
        this.id = in.readLong();
        this.itemName = in.readString();
        this.pic1 = in.readString();
        this.salePrice = in.readLong();
        this.saleCount = in.readLong();
        this.commentCount = in.readLong();
        this.serverId = in.readLong();
        this.tagList = in.createTypedArrayList(GoodTagBean.CREATOR);
        this.promotionTag = in.createTypedArrayList(GoodsTag.CREATOR);
        this.serviceTag = in.createTypedArrayList(GoodsTag.CREATOR);
        this.isOriginal = in.readByte() != 0;
    }
}
