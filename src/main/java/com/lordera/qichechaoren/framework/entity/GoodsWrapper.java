/*
 * Turns a GoodsListItem into one of three list row kinds, chosen by itemType: a goods row, an
 * empty-data notice or a recommendation tip header. The static factories build the two non-goods
 * rows. They fill only the matching text and leave every inherited goods field at its default.
 * writeToParcel calls the parent first and then appends the three wrapper fields, and the Parcel
 * constructor reads them back in that order.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsWrapper extends GoodsListItem implements Parcelable {
    public static final int TYPE_GOODS = 0;// 商品
    public static final int TYPE_EMPTY = 1;// 提示“暂无数据”
    public static final int TYPE_RECOMMEND_TIP = 2;// “猜你喜欢”模块的提示

    /**
     * Defaults to 0, which is TYPE_GOODS, so a wrapper built with the public constructor counts as
     * a goods row until setItemType changes it.
     */
    private int itemType;
    //TYPE_EMPTY时的提示
    private String emptyText;
    //TYPE_RECOMMEND_TIP时的提示
    private String recommendText;

    protected GoodsWrapper(Parcel in) {
        super(in);
        itemType = in.readInt();
        emptyText = in.readString();
        recommendText = in.readString();
    }

    public static GoodsWrapper obtainEmpty(String emptyText) {
        GoodsWrapper wrapper = new GoodsWrapper();
        wrapper.setItemType(TYPE_EMPTY);
        wrapper.setEmptyText(emptyText);
        return wrapper;
    }

    public static GoodsWrapper obtainTip(String recommendText) {
        GoodsWrapper wrapper = new GoodsWrapper();
        wrapper.setItemType(TYPE_RECOMMEND_TIP);
        wrapper.setRecommendText(recommendText);
        return wrapper;
    }

    public String getEmptyText() {
        return emptyText;
    }

    public int getItemType() {
        return itemType;
    }

    public String getRecommendText() {
        return recommendText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setRecommendText(String recommendText) {
        this.recommendText = recommendText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.itemType);
        dest.writeString(this.emptyText);
        dest.writeString(this.recommendText);
    }

    public GoodsWrapper() {
    }

    /**
     * Declared apart from the parent's CREATOR, so reading through GoodsWrapper.CREATOR rebuilds a
     * wrapper with its extra fields rather than a plain GoodsListItem.
     */
    public static final Creator<GoodsWrapper> CREATOR = new Creator<GoodsWrapper>() {
        @Override
        public GoodsWrapper createFromParcel(Parcel in) {
            return new GoodsWrapper(in);
        }

        @Override
        public GoodsWrapper[] newArray(int size) {
            return new GoodsWrapper[size];
        }
    };
}
