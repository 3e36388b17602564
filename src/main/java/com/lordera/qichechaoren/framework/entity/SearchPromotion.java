/*
 * Holds a promotion's banner image, title text and link, which the JSON keys activityImage,
 * activityText and activityUrl fill. It can also be built from a raw JSON string: the string is
 * parsed into a temporary SearchPromotion, and its three fields are copied over. In a Parcel it
 * travels as three strings in the order banner, title, link.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lordera.qichechaoren.framework.util.JsonUtils;

public class SearchPromotion implements Parcelable {
    @SerializedName("activityImage")
    private String banner;

    @SerializedName("activityText")
    private String title;

    @SerializedName("activityUrl")
    private String link;

    public SearchPromotion() {

    }

    /**
     * When JsonUtils.fromJson returns null, the constructor returns early and all three fields
     * stay null; otherwise each parsed value is copied through the getters.
     */
    public SearchPromotion(String jsonString) {
        SearchPromotion promotion = JsonUtils.fromJson(jsonString, SearchPromotion.class);
        if(promotion == null){
            return ;
        }
        this.banner = promotion.getBanner();
        this.title = promotion.getTitle();
        this.link = promotion.getLink();
    }

    public String getBanner() {
        return banner;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setLink(String link) {

        this.link = link;

    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "{\"banner\"=\"" + banner + "\", \"title\"=\"" + title + "\", \"link\"=\"" + link + "\"}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.banner);
        dest.writeString(this.title);
        dest.writeString(this.link);
    }


    protected SearchPromotion(Parcel in) {
        this.banner = in.readString();
        this.title = in.readString();
        this.link = in.readString();
    }

    public static final Creator<SearchPromotion> CREATOR = new Creator<SearchPromotion>() {
        @Override
        public SearchPromotion createFromParcel(Parcel source) {
            return new SearchPromotion(source);
        }

        @Override
        public SearchPromotion[] newArray(int size) {
            return new SearchPromotion[size];
        }
    };
}
