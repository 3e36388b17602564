/*
 * Carries a car-wash index, its explanation, a link and description, the lowest wash price and a
 * day's weather, filled by Gson and passed between Android components as a Parcelable.
 * getWeatherString joins the weather text and both temperatures into one display string. The
 * Parcel order differs from the field declaration order, so writeToParcel and the Parcel
 * constructor must be kept in step with each other.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarWashingAdvertBean implements Parcelable {

    /**
     * Positions: 1 is weather, 2 is the lowest temperature, 3 is the highest. Example: "Sunny",
     * "12", "20" gives "Sunny/12~20℃".
     */
    private static final String WEATHER_FORMAT =  "%1$s/%2$s~%3$s℃";

    private String washIndex;
    /**
     * The JSON key washIndexDetail fills this field, not a key named reason.
     */
    @SerializedName("washIndexDetail")
    private String reason;
    private String moreUrl;
    private String moreDesc;
    /**
     * An int that is 0 when the JSON has no value.
     */
    private int lowestWashPrice;
    private String highestTemp;
    private String lowestTemp;
    private String weatherImg;
    private String weather;

    public String getHighestTemp() {
        return highestTemp;
    }

    public void setHighestTemp(String highestTemp) {
        this.highestTemp = highestTemp;
    }

    public String getLowestTemp() {
        return lowestTemp;
    }

    public void setLowestTemp(String lowestTemp) {
        this.lowestTemp = lowestTemp;
    }

    public int getLowestWashPrice() {
        return lowestWashPrice;
    }

    public void setLowestWashPrice(int lowestWashPrice) {
        this.lowestWashPrice = lowestWashPrice;
    }

    public String getMoreDesc() {
        return moreDesc;
    }

    public void setMoreDesc(String moreDesc) {
        this.moreDesc = moreDesc;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getWashIndex() {
        return washIndex;
    }

    public void setWashIndex(String washIndex) {
        this.washIndex = washIndex;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWeatherImg() {
        return weatherImg;
    }

    public void setWeatherImg(String weatherImg) {
        this.weatherImg = weatherImg;
    }

    /**
     * A null argument is printed as the text "null", for example "null/12~20℃".
     */
    public String getWeatherString(){
        return String.format(WEATHER_FORMAT,getWeather(),getLowestTemp(),getHighestTemp());
    }

    public CarWashingAdvertBean() {
    }

    @Override
    public String toString() {
        // Keys and values are quoted but joined with '=', so the result is for reading, not for
        // JSON parsing.
        return "{" +
                "\"weather\"=\"" + weather + "\"" +
                ", \"weatherImg\"=\"" + weatherImg + "\"" +
                ", \"lowestTemp\"=\"" + lowestTemp + "\"" +
                ", \"highestTemp\"=\"" + highestTemp + "\"" +
                ", \"washIndex\"=\"" + washIndex + "\"" +
                ", \"reason\"=\"" + reason + "\"" +
                ", \"lowestWashPrice\"=" + lowestWashPrice +
                ", \"moreDesc\"=\"" + moreDesc + "\"" +
                ", \"moreUrl\"=\"" + moreUrl + "\"" +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: weather, weatherImg, lowestTemp, highestTemp, washIndex, reason,
        // lowestWashPrice, moreDesc, moreUrl. The constructor reads the same order.
        dest.writeString(this.weather);
        dest.writeString(this.weatherImg);
        dest.writeString(this.lowestTemp);
        dest.writeString(this.highestTemp);
        dest.writeString(this.washIndex);
        dest.writeString(this.reason);
        dest.writeInt(this.lowestWashPrice);
        dest.writeString(this.moreDesc);
        dest.writeString(this.moreUrl);
    }

    protected CarWashingAdvertBean(Parcel in) {
        this.weather = in.readString();
        this.weatherImg = in.readString();
        this.lowestTemp = in.readString();
        this.highestTemp = in.readString();
        this.washIndex = in.readString();
        this.reason = in.readString();
        // Read as an int at the same point where writeInt wrote it; any other read type would
        // shift every later field.
        this.lowestWashPrice = in.readInt();
        this.moreDesc = in.readString();
        this.moreUrl = in.readString();
    }

    public static final Creator<CarWashingAdvertBean> CREATOR = new Creator<CarWashingAdvertBean>() {
        @Override
        public CarWashingAdvertBean createFromParcel(Parcel source) {
            return new CarWashingAdvertBean(source);
        }

        @Override
        public CarWashingAdvertBean[] newArray(int size) {
            return new CarWashingAdvertBean[size];
        }
    };
}
