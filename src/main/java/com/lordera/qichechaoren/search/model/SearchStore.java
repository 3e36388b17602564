/*
 * Parcelable holder for store search results: the matched stores, a tip string and a list of
 * recommended stores. The write and read sides must keep the same field order, since a Parcel is
 * consumed in sequence. The accessor names do not all match the field names, so go by which field
 * each one touches.
 */
package com.lordera.qichechaoren.search.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.lordera.qichechaoren.bean.StoreWrapper;

import java.util.List;

@Keep
public class SearchStore implements Parcelable{

    private List<StoreWrapper> searchStores;
    private String recommendTip;
    private List<StoreWrapper> recommondStores;

    public SearchStore(){}

    /**
     * Android rebuilds the object through this public static CREATOR field; SearchStoreCreator
     * provides the implementation.
     */
    public static final Creator<SearchStore> CREATOR = new SearchStoreCreator();

    protected SearchStore(Parcel in) {
        // Reads searchStores, recommendTip, then recommondStores, the same order writeToParcel
        // uses. A list written as null comes back as null.
        searchStores = in.createTypedArrayList(StoreWrapper.CREATOR);
        recommendTip = in.readString();
        recommondStores = in.createTypedArrayList(StoreWrapper.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // StoreWrapper items are written with their own writeToParcel, so StoreWrapper must
        // provide a matching CREATOR for the reads above.
        dest.writeTypedList(searchStores);
        dest.writeString(recommendTip);
        dest.writeTypedList(recommondStores);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<StoreWrapper> getSearchStore() {
        return searchStores;
    }

    /**
     * Despite its name, this setter stores the list read by getSearchStore.
     */
    public void setSearchWrapper(List<StoreWrapper> searchStores) {
        this.searchStores = searchStores;
    }

    public String getRecommendTip() {
        return recommendTip;
    }

    public void setRecommendTip(String recommendTip) {
        this.recommendTip = recommendTip;
    }

    /**
     * getRecommendStore and setRecommendStore access the field recommondStores.
     */
    public List<StoreWrapper> getRecommendStore() {
        return recommondStores;
    }

    public void setRecommendStore(List<StoreWrapper> recommondStores) {
        this.recommondStores = recommondStores;
    }

    @Override
    public String toString() {
        return "SearchGoods{" +
                "searchStore=" + searchStores +
                ", recommendTip='" + recommendTip + '\'' +
                ", recommendStore=" + recommondStores +
                '}';
    }
}
