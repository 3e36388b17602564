/*
 * Holds a traffic-violation summary (count, total fine in fen, total points, violation records,
 * share info and supported city rules) and passes it between Android components as a Parcelable.
 * Gson fills the fields, with the JSON key totalFine mapped onto totalMoney. writeToParcel and the
 * protected Parcel constructor must handle the same six fields in the same order, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.lordera.qichechaoren.car.illegal.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 汽车违章概要
 *
 */
public class CarIllegalOutline implements Parcelable {
    /**
     * 违章总数
     */
    private int totalNum;
    /**
     * 总的罚款金额 单位 分
     */
    @SerializedName("totalFine")
    private long totalMoney;
    /**
     * 总扣分
     */
    private int totalScore;
    /**
     * 违章记录
     */
    private List<CarIllegalRecord> records;
    /**
     * 分享信息
     */
    private ShareInfo share;

    /**
     * 违章查询支持的城市及查询参数
     */
    private List<IllegalCityRule> citys;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Converts fen to yuan by dividing by 100.0, so 12345 becomes 123.45; the double divisor keeps
     * the fraction that integer division would drop.
     */
    public double getTotalMoneyYUAN() {
        return totalMoney / 100.0D;
    }

    public long getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(long totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public List<CarIllegalRecord> getRecords() {
        return records;
    }

    public void setRecords(List<CarIllegalRecord> records) {
        this.records = records;
    }

    public ShareInfo getShare() {
        return share;
    }

    public void setShare(ShareInfo share) {
        this.share = share;
    }

    public List<IllegalCityRule> getCitys() {
        return citys;
    }

    public void setCitys(List<IllegalCityRule> citys) {
        this.citys = citys;
    }

    @Override
    public String toString() {
        // Lists and nested objects print through their own toString, or as null when unset.
        return "{"
                + "\"totalNum\"=" + totalNum
                + ", \"totalMoney\"=" + totalMoney
                + ", \"totalScore\"=" + totalScore
                + ", \"records\"=" + records
                + ", \"share\"=" + share
                + ", \"citys\"=" + citys
                + '}';
    }

    public CarIllegalOutline() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format: the Parcel constructor reads totalNum, totalMoney,
        // totalScore, records, share, citys in exactly this sequence, so any change must be
        // mirrored there.
        dest.writeInt(this.totalNum);
        dest.writeLong(this.totalMoney);
        dest.writeInt(this.totalScore);
        // A null list is written as a null marker, and createTypedArrayList reads it back as null
        // rather than as an empty list.
        dest.writeTypedList(this.records);
        // writeParcelable records the class name before the object, which is why the reading side
        // must supply a class loader.
        dest.writeParcelable(this.share, flags);
        dest.writeTypedList(this.citys);
    }

    protected CarIllegalOutline(Parcel in) {
        this.totalNum = in.readInt();
        this.totalMoney = in.readLong();
        this.totalScore = in.readInt();
        // Each record is rebuilt by CarIllegalRecord.CREATOR, so that type's own write and read
        // order must also agree.
        this.records = in.createTypedArrayList(CarIllegalRecord.CREATOR);
        this.share = in.readParcelable(ShareInfo.class.getClassLoader());
        this.citys = in.createTypedArrayList(IllegalCityRule.CREATOR);
    }

    public static final Creator<CarIllegalOutline> CREATOR = new Creator<CarIllegalOutline>() {
        @Override
        public CarIllegalOutline createFromParcel(Parcel source) {
            return new CarIllegalOutline(source);
        }

        @Override
        public CarIllegalOutline[] newArray(int size) {
            return new CarIllegalOutline[size];
        }
    };
}
