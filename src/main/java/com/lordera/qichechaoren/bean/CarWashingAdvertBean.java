/*
 * Holds one car-washing advert, filled from JSON by Gson (the reason field is read from the
 * washIndexDetail key), and passed between Android components as a Parcelable. It carries weather
 * text, a weather image, the lowest and highest temperatures, the wash index with its reason, the
 * approximate lowest wash price, and a description and image for more offers. getWeatherString
 * joins weather and temperatures into one display line. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, or values land in the wrong fields.
 */
package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarWashingAdvertBean implements Parcelable {

    /**
     * Positional format: weather, then "/", then lowest and highest temperature joined by "~",
     * then the Celsius sign; for example weather "晴", lowest "12" and highest "20" give
     * "晴/12~20℃".
     */
    private static final String WEATHER_FORMAT = "%1$s/%2$s~%3$s℃";

    /** 天气 */
    private String weather;
    /** 天气图片 */
    private String weatherImg;
    /** 最低气温 */
    private String lowestTemp;
    /** 最高气温 */
    private String highestTemp;
    /** 洗车指数 */
    private String washIndex;
    /** 原因 */
    @SerializedName("washIndexDetail")
    private String reason;
    /** 洗车约¥ */
    private int lowestWashPrice;
    /** 更多优惠说明 */
    private String moreDesc;
    /** 更多优惠界面图片 */
    private String moreUrl;

    public CarWashingAdvertBean() {
    }

    /**
     * Reads through the getters rather than the fields. A field that was never set shows as the
     * text "null" in the result, because String.format prints null arguments that way.
     */
    public String getWeatherString() {
        return String.format(WEATHER_FORMAT, getWeather(),
                getLowestTemp(), getHighestTemp());
    }

    //getters and setters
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

    public String getLowestTemp() {
        return lowestTemp;
    }

    public void setLowestTemp(String lowestTemp) {
        this.lowestTemp = lowestTemp;
    }

    public String getHighestTemp() {
        return highestTemp;
    }

    public void setHighestTemp(String highestTemp) {
        this.highestTemp = highestTemp;
    }

    public String getWashIndex() {
        return washIndex;
    }

    public void setWashIndex(String washIndex) {
        this.washIndex = washIndex;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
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

    @Override
    public String toString() {
        // Builds a JSON-looking string for logging, with "=" between keys and values. All values
        // except lowestWashPrice are wrapped in quotes, and null fields print as "null".
        return "{" +
                "\"weather\"=" + "\"" + weather + "\", " +
                "\"weatherImg\"=" + "\"" + weatherImg + "\", " +
                "\"lowestTemp\"=" + "\"" + lowestTemp + "\", " +
                "\"highestTemp\"=" + "\"" + highestTemp + "\", " +
                "\"washIndex\"=" + "\"" + washIndex + "\", " +
                "\"reason\"=" + "\"" + reason + "\", " +
                "\"lowestWashPrice\"=" + lowestWashPrice + ", " +
                "\"moreDesc\"=" + "\"" + moreDesc + "\", " +
                "\"moreUrl\"=" + "\"" + moreUrl + "\"" +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nine values in a fixed order: six strings, the int price, then two more strings.
        // The Parcel constructor reads them back in exactly this sequence.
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

    /**
     * Reads the same nine values in the order writeToParcel wrote them. Reordering either side
     * shifts every later field.
     */
    protected CarWashingAdvertBean(Parcel in) {
        this.weather = in.readString();
        this.weatherImg = in.readString();
        this.lowestTemp = in.readString();
        this.highestTemp = in.readString();
        this.washIndex = in.readString();
        this.reason = in.readString();
        this.lowestWashPrice = in.readInt();
        this.moreDesc = in.readString();
        this.moreUrl = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays when a parcel is unmarshalled. It
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<CarWashingAdvertBean> CREATOR = new Creator<CarWashingAdvertBean>() {
        public CarWashingAdvertBean createFromParcel(Parcel source) {
            return new CarWashingAdvertBean(source);
        }

        public CarWashingAdvertBean[] newArray(int size) {
            return new CarWashingAdvertBean[size];
        }
    };
}
