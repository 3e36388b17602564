/*
 * Holds a fine summary: a record count, a total fine, total points, the individual records, share
 * info and a list of city rules. It is filled by Gson or rebuilt from an Android Parcel. The JSON
 * key totalFine lands in totalMoney. The records and cities lists are parcelled with the CREATOR
 * of CarIllegalRecord and IllegalCityRule. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order, because a Parcel carries values without field names.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarIllegalOutline implements Parcelable {

    private int totalNum;

    /**
     * Gson reads this from the JSON key totalFine. getTotalMoney returns it unscaled, and
     * getTotalMoneyYUAN divides it by 100.
     */
    @SerializedName("totalFine")
    private long totalMoney;

    private int totalScore;

    private List<CarIllegalRecord> records;

    private ShareInfo share;

    private List<IllegalCityRule> citys;

    public CarIllegalOutline() {
    }

    public List<IllegalCityRule> getCitys() {
        return citys;
    }

    public List<CarIllegalRecord> getRecords() {
        return records;
    }

    public ShareInfo getShare() {
        return share;
    }

    public long getTotalMoney() {
        return totalMoney;
    }

    /**
     * Floating division keeps the fraction, so 15050 gives 150.5. CarIllegalRecord.getMoneyYUAN
     * differs because it truncates.
     */
    public double getTotalMoneyYUAN() {
        return totalMoney / 100.0d;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getTotalScore() {
        return totalScore;
    }


    public void setCitys(List<IllegalCityRule> citys) {
        this.citys = citys;
    }

    public void setRecords(List<CarIllegalRecord> records) {
        this.records = records;
    }

    public void setShare(ShareInfo share) {
        this.share = share;
    }

    public void setTotalMoney(long totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    @Override public String toString() {
        return "{" +
                "\"totalNum\"=" + totalNum +
                ", \"totalMoney\"=" + totalMoney +
                ", \"totalScore\"=" + totalScore +
                ", \"records\"=" + records +
                ", \"share\"=" + share +
                ", \"citys\"=" + citys +
                '}';
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The write order is int, long, int, list, parcelable, list, and the Parcel constructor below
     * reads in exactly this order. Adding a field means changing both places.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalNum);
        dest.writeLong(this.totalMoney);
        dest.writeInt(this.totalScore);
        dest.writeTypedList(this.records);
        dest.writeParcelable(this.share, flags);
        dest.writeTypedList(this.citys);
    }

    protected CarIllegalOutline(Parcel in) {
        this.totalNum = in.readInt();
        this.totalMoney = in.readLong();
        this.totalScore = in.readInt();
        this.records = in.createTypedArrayList(CarIllegalRecord.CREATOR);
        // The ShareInfo class loader is passed so readParcelable can locate that type's CREATOR.
        this.share = in.readParcelable(ShareInfo.class.getClassLoader());
        this.citys = in.createTypedArrayList(IllegalCityRule.CREATOR);
    }

    public static final Parcelable.Creator<CarIllegalOutline> CREATOR =
            new Parcelable.Creator<CarIllegalOutline>() {
                @Override public CarIllegalOutline createFromParcel(Parcel source) {
                    return new CarIllegalOutline(source);
                }

                @Override public CarIllegalOutline[] newArray(int size) {
                    return new CarIllegalOutline[size];
                }
            };
}
