/*
 * Parcelable holder for goods search results: the matched goods, a tip string and a second list of
 * recommended goods. writeToParcel and the Parcel constructor must handle the three fields in the
 * same order, because a Parcel is read back strictly in sequence. Bundling the two lists with the
 * tip lets one object pass between Android components.
 */
package com.lordera.qichechaoren.search.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.lordera.qichechaoren.bean.GoodsWrapper;

import java.util.List;

@Keep
public class SearchGoods implements Parcelable{

    private List<GoodsWrapper> searchGoods;
    private String recommendTip;
    private List<GoodsWrapper> recommondGoods;

    public SearchGoods(){}

    /**
     * Android looks up a public static field named exactly CREATOR to rebuild a Parcelable; here
     * SearchGoodsCreator supplies it.
     */
    public static final Creator<SearchGoods> CREATOR = new SearchGoodsCreator();

    /**
     * Reads searchGoods, recommendTip, then recommondGoods, mirroring writeToParcel. Swapping any
     * two reads would misinterpret the bytes. A list written as null comes back as null from
     * createTypedArrayList.
     */
    protected SearchGoods(Parcel in) {
        searchGoods = in.createTypedArrayList(GoodsWrapper.CREATOR);
        recommendTip = in.readString();
        recommondGoods = in.createTypedArrayList(GoodsWrapper.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each GoodsWrapper is written through its own writeToParcel, so GoodsWrapper must be
        // Parcelable with a matching CREATOR.
        dest.writeTypedList(searchGoods);
        dest.writeString(recommendTip);
        dest.writeTypedList(recommondGoods);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<GoodsWrapper> getSearchGoods() {
        return searchGoods;
    }

    public void setSearchGoods(List<GoodsWrapper> searchGoods) {
        this.searchGoods = searchGoods;
    }

    public String getRecommendTip() {
        return recommendTip;
    }

    public void setRecommendTip(String recommendTip) {
        this.recommendTip = recommendTip;
    }

    /**
     * The getter and setter pair named RecommendGoods read and write the field recommondGoods.
     */
    public List<GoodsWrapper> getRecommendGoods() {
        return recommondGoods;
    }

    public void setRecommendGoods(List<GoodsWrapper> recommondGoods) {
        this.recommondGoods = recommondGoods;
    }

    @Override
    public String toString() {
        return "SearchGoods{" +
                "searchGoods=" + searchGoods +
                ", recommendTip='" + recommendTip + '\'' +
                ", recommendGoods=" + recommondGoods +
                '}';
    }
}
