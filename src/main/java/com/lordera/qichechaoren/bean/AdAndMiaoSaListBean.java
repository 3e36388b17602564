/*
 * Holds one ad or flash-sale item parsed from JSON and moves it between Android components as a
 * Parcelable. Only goods_market_id is renamed for JSON, where its key is "goodsMarketId".
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. CREATOR,
 * built by AdAndMiaoSaListBeanCreator, calls that constructor to rebuild an instance.
 */
package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 广告或秒杀
 */
public class AdAndMiaoSaListBean implements Parcelable {

    private long id;
    private String bd;
    /**
     * Gson fills this from the JSON key "goodsMarketId". The other fields match JSON keys by their
     * own names.
     */
    @SerializedName("goodsMarketId")
    private String goods_market_id;
    private String ed;
    private String content;
    private int tab;
    private String path;
    private String title;
    private int type;
    private String url;
    private long adPositoon;
    private int showOrHide;
    
    /**
     * These three times are only stored and parceled here. No comparison or countdown logic uses
     * them in this class.
     */
    private long seckillStartTime;
    private long nowTime;
    private long seckillEndTime;

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public long getSeckillStartTime() {
        return seckillStartTime;
    }

    public void setSeckillStartTime(long seckillStartTime) {
        this.seckillStartTime = seckillStartTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBd() {
        return bd;
    }

    public void setBd(String bd) {
        this.bd = bd;
    }

    public String getEd() {
        return ed;
    }

    public void setEd(String ed) {
        this.ed = ed;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getAdPositoon() {
        return adPositoon;
    }

    public void setAdPositoon(long adPositoon) {
        this.adPositoon = adPositoon;
    }

    public int getShowOrHide() {
        return showOrHide;
    }

    public void setShowOrHide(int showOrHide) {
        this.showOrHide = showOrHide;
    }

    public int getTab() {
        return tab;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public String getGoods_market_id() {
        return goods_market_id;
    }

    public void setGoods_market_id(String goods_market_id) {
        this.goods_market_id = goods_market_id;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is id, bd, tab, goods_market_id, ed, content, path, title, type, url, adPositoon,
        // showOrHide, seckillStartTime, nowTime, seckillEndTime. Note that tab comes third, not in
        // declaration order. Adding a field means inserting it at the same spot in both this
        // method and the Parcel constructor.
        dest.writeValue(this.id);
        dest.writeString(this.bd);
        dest.writeInt(this.tab);
        dest.writeString(this.goods_market_id);
        dest.writeString(this.ed);
        dest.writeString(this.content);
        dest.writeString(this.path);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeString(this.url);
        dest.writeValue(this.adPositoon);
        dest.writeInt(this.showOrHide);
        dest.writeLong(this.seckillStartTime);
        dest.writeLong(this.nowTime);
        dest.writeLong(this.seckillEndTime);
    }

    /**
     * The no-argument constructor lets Gson and callers build an empty instance. The fields keep
     * their Java defaults of 0 and null.
     */
    public AdAndMiaoSaListBean() {
    }

    protected AdAndMiaoSaListBean(Parcel in) {
        // id and adPositoon were boxed by writeValue, so readValue returns a Long that is cast and
        // unboxed. Since a primitive was written, the value is never null.
        // long.class.getClassLoader() is null, which readValue accepts for a Long.
        this.id = (Long) in.readValue(long.class.getClassLoader());
        this.bd = in.readString();
        this.tab = in.readInt();
        this.goods_market_id = in.readString();
        this.ed = in.readString();
        this.content = in.readString();
        this.path = in.readString();
        this.title = in.readString();
        this.type = in.readInt();
        this.url = in.readString();
        this.adPositoon = (Long) in.readValue(long.class.getClassLoader());
        this.showOrHide = in.readInt();
        this.seckillStartTime = in.readLong();
        this.nowTime = in.readLong();
        this.seckillEndTime = in.readLong();
    }

    /**
     * Android finds this static field by its name when it unparcels the class.
     */
    public static final Creator<AdAndMiaoSaListBean> CREATOR = new AdAndMiaoSaListBeanCreator();

    public long getSeckillEndTime() {
        return seckillEndTime;
    }

    public void setSeckillEndTime(long seckillEndTime) {
        this.seckillEndTime = seckillEndTime;
    }
}
