/*
 * Carries the options for a news query (article type, item count and sort order) plus a name, and
 * can be passed between Android components as a Parcel. HomeModel.getNewsInfo reads the three
 * option getters. These getters turn null into a single space.
 */
package com.lordera.qichechaoren.guide.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NewCarParam implements Parcelable {
    private String carArticleName;
    /**
     * These three start as empty strings, but the setters accept null. Their getters then return "
     * " rather than null, so callers can call equals on the result without a null check.
     * carArticleName has no default and its getter may return null.
     */
    private String carArticleType="";
    private String showNum="";
    private String showOrderType="";

    public NewCarParam() {
    }

    public String getCarArticleName() {
        return carArticleName;
    }

    public String getCarArticleType() {
        return carArticleType==null ? " ":carArticleType;
    }

    public String getShowNum() {
        return showNum==null ? " ":showNum;
    }

    public String getShowOrderType() {
        return showOrderType==null ? " ":showOrderType;
    }

    public void setCarArticleName(String carArticleName) {
        this.carArticleName = carArticleName;
    }

    public void setCarArticleType(String carArticleType) {
        this.carArticleType = carArticleType;
    }

    public void setShowNum(String showNum) {
        this.showNum = showNum;
    }

    public void setShowOrderType(String showOrderType) {
        this.showOrderType = showOrderType;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor; swapping one
        // without the other puts values in the wrong fields.
        dest.writeString(this.carArticleType);
        dest.writeString(this.showNum);
        dest.writeString(this.showOrderType);
        dest.writeString(this.carArticleName);
    }

    protected NewCarParam(Parcel in) {
        this.carArticleType = in.readString();
        this.showNum = in.readString();
        this.showOrderType = in.readString();
        this.carArticleName = in.readString();
    }

    public static final Creator<NewCarParam> CREATOR = new Creator<NewCarParam>() {
        @Override
        public NewCarParam createFromParcel(Parcel source) {
            return new NewCarParam(source);
        }

        @Override
        public NewCarParam[] newArray(int size) {
            return new NewCarParam[size];
        }
    };
}
