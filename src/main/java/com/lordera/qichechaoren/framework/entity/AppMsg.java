/*
 * Carries one app message: ids, timestamps, an int-typed payload, alert and display type codes,
 * title, brief, picture and an action with its link, behind getters and setters. It is Parcelable:
 * writeToParcel writes all thirteen fields in their declaration order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Adding or reordering a field means
 * changing both methods together, or values land in the wrong fields.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppMsg implements Parcelable {

    private int msgId;

    private String createTime;

    /**
     * Int code kept with the payload string; this class stores both as given and interprets
     * neither.
     */
    private int payloadType;

    private String payload;

    private int alertType;

    private String title;

    private String brief;

    private int displayType;

    private String pic;

    /**
     * Int action code paired with actionLink; like the other codes, it is only stored and
     * parcelled here.
     */
    private int action;

    private String actionLink;

    private int groupId;

    /**
     * A second time string beside createTime; the two are set and parcelled independently.
     */
    private String time;

    public int getAction() {
        return action;
    }

    public String getActionLink() {
        return actionLink;
    }

    public int getAlertType() {
        return alertType;
    }

    public String getBrief() {
        return brief;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDisplayType() {
        return displayType;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getMsgId() {
        return msgId;
    }

    public String getPayload() {
        return payload;
    }

    public int getPayloadType() {
        return payloadType;
    }

    public String getPic() {
        return pic;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setActionLink(String actionLink) {
        this.actionLink = actionLink;
    }

    public void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setPayloadType(int payloadType) {
        this.payloadType = payloadType;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Empty instance to be filled through the setters.
     */
    public AppMsg() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings alternate as the fields are declared, and each readInt and readString
        // in the Parcel constructor must line up with the call at the same position here.
        dest.writeInt(this.msgId);
        dest.writeString(this.createTime);
        dest.writeInt(this.payloadType);
        dest.writeString(this.payload);
        dest.writeInt(this.alertType);
        dest.writeString(this.title);
        dest.writeString(this.brief);
        dest.writeInt(this.displayType);
        dest.writeString(this.pic);
        dest.writeInt(this.action);
        dest.writeString(this.actionLink);
        dest.writeInt(this.groupId);
        dest.writeString(this.time);
    }

    protected AppMsg(Parcel in) {
        this.msgId = in.readInt();
        this.createTime = in.readString();
        this.payloadType = in.readInt();
        this.payload = in.readString();
        this.alertType = in.readInt();
        this.title = in.readString();
        this.brief = in.readString();
        this.displayType = in.readInt();
        this.pic = in.readString();
        this.action = in.readInt();
        this.actionLink = in.readString();
        this.groupId = in.readInt();
        this.time = in.readString();
    }

    /**
     * Factory used to rebuild messages: createFromParcel calls the Parcel constructor, and
     * newArray gives an unfilled array of the requested size.
     */
    public static final Parcelable.Creator<AppMsg> CREATOR = new Parcelable.Creator<AppMsg>() {
        @Override
        public AppMsg createFromParcel(Parcel source) {
            return new AppMsg(source);
        }

        @Override
        public AppMsg[] newArray(int size) {
            return new AppMsg[size];
        }
    };
}
