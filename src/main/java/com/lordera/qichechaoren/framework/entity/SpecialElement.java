/*
 * Holds one option shown in a selection list, read from JSON by Gson and passed between Android
 * components as a Parcelable. The integer type selects behaviour: isStore and isMaintenance test
 * it against fixed codes, and getTypeDesc maps some codes to display labels. Parceling writes and
 * reads the four fields in the same order: type, image, content, title.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Description: 在线预约时进入Schedule的时候，显示的几个选项
 *
 */

public class SpecialElement implements Parcelable {

    //    type判断
    public boolean isStore() {
        return type == 8;
    }

    //    type判断
    public boolean isMaintenance() {
        return type == 4;
    }

    /**
     * type : 1
     * content : getStoreDetail成功回参content节点
     * title : 超人推荐
     * image : image.gif
     */

    private int type;
    //content : getStoreDetail成功回参content节点
    private String content;
    //title : 超人推荐
    @SerializedName("text")
    private String title;
    //image : image.gif
    private String image;

    public SpecialElement() {
    }

    public SpecialElement(int type, String image, String title, String content) {
        this.type = type;
        this.image = image;
        this.title = title;
        this.content = content;
    }

    @Override
    public String toString() {
        // Produces JSON-like text with = separators; string fields are wrapped in quotes without
        // escaping, so a null field prints as "null" inside quotes.
        return "{\"type\"=" + type +
                ", \"image\"=\"" + image + "\"" +
                ", \"content\"=\"" + content + "\"" +
                ", \"title\"=\"" + title + "\"" +
                "}";
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the value Gson read from the JSON key text, because of the annotation on the title
     * field.
     */
    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getTypeDesc() {
        // Only codes 1 and 2 have a label; any other type, including the default 0, falls through
        // to the empty string.
        switch (type){
            case 1:
                return "超人为您推荐附件洗车门店";
            case 2:
                return "保养";
        }
        return "";
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, since Parcel values carry no
        // names.
        dest.writeInt(this.type);
        dest.writeString(this.image);
        dest.writeString(this.content);
        dest.writeString(this.title);
    }

    protected SpecialElement(Parcel in) {
        this.type = in.readInt();
        this.image = in.readString();
        this.content = in.readString();
        this.title = in.readString();
    }

    public static final Creator<SpecialElement> CREATOR = new Creator<SpecialElement>() {
        @Override
        public SpecialElement createFromParcel(Parcel source) {
            return new SpecialElement(source);
        }

        @Override
        public SpecialElement[] newArray(int size) {
            return new SpecialElement[size];
        }
    };
}
