package com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The share of a violation query result: title, text, picture, link.
 */
public class ShareInfo implements Parcelable {
    private String title;
    private String desc;
    private String imgUrl;
    private String url;

    public ShareInfo() {
    }

    protected ShareInfo(Parcel in) {
        title = in.readString();
        desc = in.readString();
        imgUrl = in.readString();
        url = in.readString();
    }

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(imgUrl);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
