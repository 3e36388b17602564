/*
 * Holds a snapshot of a store's car-wash queue, meaning the number of waiting cars and the
 * estimated wait in minutes, plus an image and a store id. getPositionDesc turns these into a
 * display sentence. The Parcelable methods use the order int, string, int, string.
 */
package com.lordera.qichechaoren.framework.entity.new_store;

import android.os.Parcel;
import android.os.Parcelable;

public class NewStorePositionBean implements Parcelable {
    private int estimateTime;
    private String img;
    /**
     * The count starts at -1, so if it is never set, getPositionDesc reports no queue.
     */
    private int waitingWashNum = -1;
    private String storeId;

    public int getEstimateTime() {
        return estimateTime;
    }

    public String getImg() {
        return img;
    }

    public void setEstimateTime(int estimateTime) {
        this.estimateTime = estimateTime;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getWaitingWashNum() {
        return waitingWashNum;
    }

    public void setWaitingWashNum(int waitingWashNum) {
        this.waitingWashNum = waitingWashNum;
    }

    /**
     * The queue sentence is built only when the count is positive: with 3 cars and 15 minutes it
     * wraps 3 in a red font tag and names 15 minutes. A count of 0 or the default -1 gives the
     * fixed no-queue text. The font tag takes effect only where the caller renders the string as
     * HTML.
     */
    public String getPositionDesc() {
        if (waitingWashNum > 0) {
            return "有<font color='#F42F34'>" + waitingWashNum + "</font>辆车等候洗车，预计还需" + estimateTime + "分钟";
        } else {
            return "当前洗车无需排队";
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.estimateTime);
        dest.writeString(this.img);
        dest.writeInt(this.waitingWashNum);
        dest.writeString(this.storeId);
    }

    public NewStorePositionBean() {
    }

    protected NewStorePositionBean(Parcel in) {
        this.estimateTime = in.readInt();
        this.img = in.readString();
        this.waitingWashNum = in.readInt();
        this.storeId = in.readString();
    }

    public static final Creator<NewStorePositionBean> CREATOR = new Creator<NewStorePositionBean>() {
        public NewStorePositionBean createFromParcel(Parcel source) {
            return new NewStorePositionBean(source);
        }

        public NewStorePositionBean[] newArray(int size) {
            return new NewStorePositionBean[size];
        }
    };
}
