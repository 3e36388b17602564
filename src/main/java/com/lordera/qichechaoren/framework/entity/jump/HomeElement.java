/*
 * One tappable element of a home page module. It adds display text, colours, image, a red-dot
 * flag, online and offline times and its place in the module to JumpElement's jump data. The two
 * colour getters turn stored hex strings into Android colour ints, with fixed fallbacks. getOnlyId
 * joins the inherited type with the element id into a key. Parcel support writes the JumpElement
 * fields first through the superclass and then these fields, and the reading constructor consumes
 * them in that same order; any new field must sit at the same point in both.
 */
package com.lordera.qichechaoren.framework.entity.jump;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

/**
 *  模块数据
 */
public class HomeElement extends JumpElement implements Parcelable {

    private String elementId="";

    private String elementName="";

    /**
     * Public and also reached through its getter and setter. getElementNameColor may rewrite it
     * with a leading "#".
     */
    public String elementContentColor="";

    public String extField1Color="";

    private long eupdateTime;

    /**
     * String time, kept separate from the long eupdateTime; both travel through the Parcel.
     */
    private String updateTime;

    private String imageUrl="";

    private String description="";

    private boolean showRedPo;
    /**
     * 上线时间
     */
    private String onlineTime="";
    /**
     * 下线时间
     */
    private String offlineTime="";

    /**在当前模块中的位置*/
    private int position;

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getModulePosition() {
        return modulePosition;
    }

    public void setModulePosition(int modulePosition) {
        this.modulePosition = modulePosition;
    }

    /**所在模块的id*/
    private int moduleId;

    /**所在模块的位置*/
    private int modulePosition;

    public HomeElement() {


    }

    public String getDescription() {
        return description;
    }

    public String getElementContentColor() {
        return elementContentColor;
    }

    public String getElementId() {
        return elementId;
    }

    public String getElementName() {
        return elementName;
    }

    /**
     * Adds a missing "#" and stores the result back into the field, so "FF0000" becomes "#FF0000"
     * before parsing. A string Color.parseColor rejects, such as an empty one turned into "#",
     * lands in the catch. A null field also lands there, through the NullPointerException from
     * contains. Either way the fixed opaque fallback is returned.
     */
    public int getElementNameColor() {
        try {
            if (!getElementContentColor().contains("#")) {
                setElementContentColor("#" + getElementContentColor());
            }
            return Color.parseColor(getElementContentColor());
        } catch (Exception e) {
            return 0xFF333333;
        }
    }

    public long getEupdateTime() {
        return eupdateTime;
    }

    public String getExtField1Color() {
        return extField1Color;
    }

    /**
     * Applies the same steps to extField1Color, with its own fallback value.
     */
    public int getHintColor(){
        try {
            if (!getExtField1Color().contains("#")) {
                setExtField1Color("#" + getExtField1Color());
            }
            return Color.parseColor(getExtField1Color());
        } catch (Exception e) {
            return 0xFF999999;
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOfflineTime() {
        return offlineTime;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    /**
     * 该字段用于用户区分首页模块元素
     */
    public String getOnlyId(){
        // Type 3 with id "12" gives "3_12", which keeps apart elements of different types that
        // share an id.
        return getElementType() + "_" + getElementId();
    }

    protected HomeElement(Parcel in) {
        // Must run first, because writeToParcel writes the superclass fields before these.
        super(in);
        elementId = in.readString();
        elementName = in.readString();
        elementContentColor = in.readString();
        extField1Color = in.readString();
        eupdateTime = in.readLong();
        updateTime = in.readString();
        imageUrl = in.readString();
        description = in.readString();
        // The boolean travels as one byte: any nonzero value reads as true, matching the 1 or 0
        // written below.
        showRedPo = in.readByte() != 0;
        onlineTime = in.readString();
        offlineTime = in.readString();
        position = in.readInt();
        moduleId = in.readInt();
        modulePosition = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first so the layout matches the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(elementId);
        dest.writeString(elementName);
        dest.writeString(elementContentColor);
        dest.writeString(extField1Color);
        dest.writeLong(eupdateTime);
        dest.writeString(updateTime);
        dest.writeString(imageUrl);
        dest.writeString(description);
        dest.writeByte((byte) (showRedPo ? 1 : 0));
        dest.writeString(onlineTime);
        dest.writeString(offlineTime);
        dest.writeInt(position);
        dest.writeInt(moduleId);
        dest.writeInt(modulePosition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild a HomeElement from a Parcel, through the protected Parcel
     * constructor.
     */
    public static final Creator<HomeElement> CREATOR = new Creator<HomeElement>() {
        @Override
        public HomeElement createFromParcel(Parcel in) {
            return new HomeElement(in);
        }

        @Override
        public HomeElement[] newArray(int size) {
            return new HomeElement[size];
        }
    };

    public int getPosition() {
        return position;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setElementContentColor(String elementContentColor) {
        this.elementContentColor = elementContentColor;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public void setEupdateTime(long eupdateTime) {
        this.eupdateTime = eupdateTime;
    }

    public void setExtField1Color(String extField1Color) {
        this.extField1Color = extField1Color;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOfflineTime(String offlineTime) {
        this.offlineTime = offlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isShowRedPo() {
        return showRedPo;
    }

    public void setShowRedPo(boolean showRedPo) {
        this.showRedPo = showRedPo;
    }
}
