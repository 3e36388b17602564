/*
 * Describes one search entry with a title, subtitle, image URL and route path. It can be filled
 * from JSON, where the annotated key url maps onto routePath, through the fluent Builder, or from
 * a Parcel. isStore checks the route path to tell store entries apart from the others.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchComponent implements Parcelable {
    private String title;

    private String subTitle;

    private String imageUrl;
    @SerializedName("url")
    private String routePath;

    public SearchComponent() {

    }

    /**
     * Copies each of the four Builder values through the matching setter; nothing is checked, so
     * any value that was never set stays null.
     */
    private SearchComponent(Builder builder) {
        setTitle(builder.title);
        setSubTitle(builder.subTitle);
        setImageUrl(builder.imageUrl);
        setRoutePath(builder.routePath);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRoutePath() {
        return routePath;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * True only when routePath is non-null and contains storefront/search anywhere,
     * case-sensitively. For example, /storefront/search?id=5 gives true, while null or
     * /goods/detail gives false.
     */
    public boolean isStore() {
        return routePath != null && routePath.contains("storefront/search");
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRoutePath(String routePath) {
        this.routePath = routePath;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Builds JSON-like text that uses = instead of a colon and escapes nothing; a null field
        // prints as "null" inside the quotes.
        return "{\"title\"=\"" + title + "\", \"subTitle\"=\"" + subTitle + "\", \"imageUrl\"=\"" + imageUrl + "\", \"routePath\"=\"" + routePath + "\"}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.imageUrl);
        dest.writeString(this.routePath);
    }


    protected SearchComponent(Parcel in) {
        this.title = in.readString();
        this.subTitle = in.readString();
        this.imageUrl = in.readString();
        this.routePath = in.readString();
    }

    public static final Creator<SearchComponent> CREATOR = new Creator<SearchComponent>() {
        @Override
        public SearchComponent createFromParcel(Parcel source) {
            return new SearchComponent(source);
        }

        @Override
        public SearchComponent[] newArray(int size) {
            return new SearchComponent[size];
        }
    };

    /**
     * Each setter stores its value and returns this same Builder so that calls can chain. build
     * can be called again and gives a new object each time.
     */
    public static final class Builder {
        private String title;
        private String subTitle;
        private String imageUrl;
        private String routePath;

        public Builder() {
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder subTitle(String val) {
            subTitle = val;
            return this;
        }

        public Builder imageUrl(String val) {
            imageUrl = val;
            return this;
        }

        public Builder routePath(String val) {
            routePath = val;
            return this;
        }

        public SearchComponent build() {
            return new SearchComponent(this);
        }
    }
}
