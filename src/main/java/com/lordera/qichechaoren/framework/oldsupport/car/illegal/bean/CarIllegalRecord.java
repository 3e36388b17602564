/*
 * Holds one penalty record: a date, a place, a description, a fine, points and a handled flag. It
 * is set by Gson or copied through a Parcel. The fine arrives under the JSON key fine and is
 * stored unscaled in money, and getMoneyYUAN returns it divided by 100. All six fields are
 * parcelled as three strings, a long and two ints, in the same order on write and read.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarIllegalRecord implements Parcelable {

    private String date;

    private String address;

    private String detail;

    /**
     * Kept unscaled here; callers who want the divided amount use getMoneyYUAN instead.
     */
    @SerializedName("fine")
    private long money;

    private int score;

    private int handled;

    public CarIllegalRecord() {

    }

    public String getAddress() {
        return address;
    }

    public String getDate() {
        return date;
    }

    public String getDetail() {
        return detail;
    }

    public int getHandled() {
        return handled;
    }

    public long getMoney() {
        return money;
    }

    /**
     * 这里是以元为单位的钱数 不是以分为单位
     */
    public long getMoneyYUAN() {
        // Long division truncates toward zero. 15050 gives 150 and the remainder of 50 is dropped,
        // while 99 gives 0.
        return money / 100;
    }

    public int getScore() {
        return score;
    }

    /**
     * Any nonzero handled value counts as handled, so 1 and 2 both give true and only 0 gives
     * false.
     */
    public boolean isHandled() {
        return handled != 0;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setHandled(int handled) {
        this.handled = handled;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setScore(int score) {
        this.score = score;
    }

    @Override public String toString() {
        return "{" +
                "\"date\"=\"" + date + '\"' +
                ", \"address\"=\"" + address + '\"' +
                ", \"detail\"=\"" + detail + '\"' +
                ", \"money\"=" + money +
                ", \"score\"=" + score +
                ", \"handled\"=" + handled +
                '}';
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The order is three strings, then a long, an int and an int. The Parcel constructor reads
     * them back in this order, so any change here must be mirrored there.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeString(this.address);
        dest.writeString(this.detail);
        dest.writeLong(this.money);
        dest.writeInt(this.score);
        dest.writeInt(this.handled);
    }

    protected CarIllegalRecord(Parcel in) {
        this.date = in.readString();
        this.address = in.readString();
        this.detail = in.readString();
        this.money = in.readLong();
        this.score = in.readInt();
        this.handled = in.readInt();
    }

    public static final Parcelable.Creator<CarIllegalRecord> CREATOR =
            new Parcelable.Creator<CarIllegalRecord>() {
                @Override public CarIllegalRecord createFromParcel(Parcel source) {
                    return new CarIllegalRecord(source);
                }

                @Override public CarIllegalRecord[] newArray(int size) {
                    return new CarIllegalRecord[size];
                }
            };
}
