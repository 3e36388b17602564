/*
 * Carries a page jump's url, title and string parameter map through a Parcel so it can travel in
 * an Intent or Bundle; writeToParcel and CREATOR must agree on the field order: url, then title,
 * then the map.
 */
package com.lordera.weex.extend.module.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class WeexJumpArgs implements Parcelable {

    private String url;

    private String title;

    /**
     * getParams hands out this same map instance, so a caller's edits change this object.
     */
    private HashMap<String,String> params;

    public WeexJumpArgs(String url, String title, HashMap<String, String> params) {
        this.url = url;
        this.title = title;
        this.params = params;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match createFromParcel exactly; adding or reordering a field on only
        // one side shifts every later read.
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeMap(this.params);
    }


    public static final Creator<WeexJumpArgs> CREATOR = new Creator<WeexJumpArgs>() {
        @Override
        public WeexJumpArgs createFromParcel(Parcel source) {
            String url = source.readString();
            String title = source.readString();
            // readHashMap returns a raw map, hence the unchecked cast to string keys and values.
            HashMap<String, String> params = (HashMap<String, String>) source.readHashMap(HashMap.class.getClassLoader());
            return new WeexJumpArgs(url, title, params);
        }

        @Override
        public WeexJumpArgs[] newArray(int size) {
            return null;
        }
    };

    public Map<String,String> getParams() {
        return params;
    }

    public String getTitle() {
        return title;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public WeexJumpArgs() {
    }
}
