package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.goods.data.GoodsListItem;

/**
 * Wraps a GoodsListItem so a goods list can also hold non-goods rows: an empty-state row with its
 * text, or a recommendation tip row with its text. itemType holds one of the three TYPE_ constants
 * to say which kind a row is. obtainEmpty and obtainTip build the two special kinds. Parcel
 * support writes the parent's data first and then this class's three fields. The no-arg
 * constructor leaves itemType at 0, which is TYPE_GOODS, so plain instances count as goods rows.
 */
public class GoodsWrapper extends GoodsListItem implements Parcelable {

    /**
     * 商品类型
     */
    public static final int TYPE_GOODS = 0;
    /**
     * 空view
     */
    public static final int TYPE_EMPTY = 1;
    /**
     * 车型对应商品
     */
    public static final int TYPE_RECOMMEND_TIP = 2;
    /**
     * 空view上显示的文本
     */
    private String emptyText;
    /**
     * 商品类型
     */
    private int itemType;

    /**
     * 车型对应商品的提示文本
     */
    private String recommendText;

    /**
     * Must mirror writeToParcel: let the parent read its part first, then read itemType, emptyText
     * and recommendText in that order.
     */
    protected GoodsWrapper(Parcel in) {
        super(in);
        itemType = in.readInt();
        emptyText = in.readString();
        recommendText = in.readString();

    }

    public String getRecommendText() {
        return recommendText;
    }

    public void setRecommendText(String recommendText) {
        this.recommendText = recommendText;
    }

    public String getEmptyText() {
        return emptyText;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, so the subclass fields follow its data in the parcel.
        // Changing this order breaks the constructor above.
        super.writeToParcel(dest, flags);
        dest.writeInt(itemType);
        dest.writeString(emptyText);
        dest.writeString(recommendText);
    }

    @Override public int describeContents() {
        return 0;
    }

    public static final Creator<GoodsWrapper> CREATOR = new Creator<GoodsWrapper>() {
        @Override public GoodsWrapper createFromParcel(Parcel source) {
            return new GoodsWrapper(source);
        }

        @Override public GoodsWrapper[] newArray(int size) {
            return new GoodsWrapper[size];
        }
    };

    public GoodsWrapper() {
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * 构造空对象
     *
     * @param text 显示文字
     */
    public static GoodsWrapper obtainEmpty(String text) {
        // Only itemType and emptyText are set. Every GoodsListItem field keeps its default, so
        // code handling TYPE_EMPTY rows should not read goods data.
        GoodsWrapper goodsWrapper = new GoodsWrapper();
        goodsWrapper.setItemType(TYPE_EMPTY);
        goodsWrapper.setEmptyText(text);
        return goodsWrapper;
    }

    /**
     * 构造车型对应商品
     *
     * @param text 显示文字
     */
    public static GoodsWrapper obtainTip(String text) {
        // Sets itemType to TYPE_RECOMMEND_TIP and only the recommendation text. Goods fields stay
        // at their defaults.
        GoodsWrapper goodsWrapper = new GoodsWrapper();
        goodsWrapper.setItemType(TYPE_RECOMMEND_TIP);
        goodsWrapper.setRecommendText(text);

        return goodsWrapper;
    }

}
