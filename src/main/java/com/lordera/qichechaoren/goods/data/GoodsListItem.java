/*
 * Product summary for goods lists. Gson fills it from JSON, mapping the server keys
 * isRecommendatory, itemId, mediumImg, svid and tags onto differently named fields. It implements
 * Parcelable so it can be passed between Android components, and getAppPrice formats the stored
 * sale price for display.
 */
package com.lordera.qichechaoren.goods.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lordera.qichechaoren.bean.GoodTagBean;
import com.lordera.qichechaoren.utils.StringUtils;

import java.util.List;

public class GoodsListItem implements Parcelable {

    @SerializedName("isRecommendatory")
    private boolean isRecom;

    @SerializedName("itemId")
    private long id;

    private String itemName;

    @SerializedName("mediumImg")
    private String pic1;

    /**
     * Kept as a raw long; display text comes from getAppPrice rather than from this value
     * directly.
     */
    private long salePrice;

    private long saleCount;

    private long commentCount;

    @SerializedName("svid")
    private long serverId;

    @SerializedName("tags")
    private List<GoodTagBean> tagList;

    private boolean isOriginal;

    public boolean isRecom() {
        return isRecom;
    }

    public void setRecom(boolean isRecom) {
        this.isRecom = isRecom;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(long salePrice) {
        this.salePrice = salePrice;
    }

    public long getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(long saleCount) {
        this.saleCount = saleCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public List<GoodTagBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<GoodTagBean> tagList) {
        this.tagList = tagList;
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public void setOriginal(boolean original) {
        isOriginal = original;
    }

    /**
     * Derived on every call from salePrice through StringUtils.formatPrice, so it always reflects
     * the latest setSalePrice.
     */
    public String getAppPrice() {
        return StringUtils.formatPrice(salePrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor exactly. Booleans go out
     * as bytes 1 or 0, and tagList is written through writeTypedList, so its elements must be
     * Parcelable GoodTagBean objects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isRecom ? (byte) 1 : (byte) 0);
        dest.writeLong(this.id);
        dest.writeString(this.itemName);
        dest.writeString(this.pic1);
        dest.writeLong(this.salePrice);
        dest.writeLong(this.saleCount);
        dest.writeLong(this.commentCount);
        dest.writeLong(this.serverId);
        dest.writeTypedList(this.tagList);
        dest.writeByte(this.isOriginal ? (byte) 1 : (byte) 0);
    }

    public GoodsListItem() {
    }

    /**
     * Reads fields in the same sequence writeToParcel wrote them; any non-zero byte counts as
     * true. A null tag list written by writeTypedList comes back as null from
     * createTypedArrayList.
     */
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
        this.isOriginal = in.readByte() != 0;
    }

    /**
     * Used by Android to rebuild instances from a Parcel and to allocate typed arrays of the
     * requested size.
     */
    public static final Parcelable.Creator<GoodsListItem> CREATOR = new Parcelable.Creator<GoodsListItem>() {
        @Override
        public GoodsListItem createFromParcel(Parcel source) {
            return new GoodsListItem(source);
        }

        @Override
        public GoodsListItem[] newArray(int size) {
            return new GoodsListItem[size];
        }
    };
}
