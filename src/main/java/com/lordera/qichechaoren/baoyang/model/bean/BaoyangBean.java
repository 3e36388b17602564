/*
 * Serializable model for one entry in a maintenance list, which is either a maintenance package or
 * a promotion; `type` says which, and `choose`, `show`, `isDel` and `recommend` hold view state
 * beside the server data. Most fields are public and also have getters and setters, so callers may
 * use either. Two getters resolve a value from two sources: `getBaoyangId` takes `ditcId` and
 * falls back to `id`, and `getBaoyangName` takes `categoryName` and falls back to `packageName`.
 * `getPackageId`/`setPackageId` read and write `id`, so they share the fallback value of
 * `getBaoyangId`. The goods list holds BaoyangGoodBean items, which are Serializable too, so the
 * whole entry can be serialized.
 */
package com.lordera.qichechaoren.baoyang.model.bean;

import com.lordera.qichechaoren.framework.util.PriceFormatter;

import java.io.Serializable;
import java.util.List;

public class BaoyangBean implements Serializable{
    /**
     * The value of `type` that marks an entry as a promotion rather than a package.
     */
    public static final int PREFERENTIAL = 1;
    public boolean choose;  //车品质车型条件下是否可选
    public int type;//类型 0-保养套餐，1-优惠活动

    /**
     * A value of 0 means no item id is set, and `getBaoyangId` then returns `id` instead.
     */
    public long ditcId;

    public String categoryName;

    public long byDitcId;

    public int brandId;

    public int isTaoCan;

    public int serverId;//门店ID

    //选择分类
    public long id;
    public double priceTotal;  //优惠后包含工时 的底价，通过服务端获取
    public double originalTotalPrice;  //套餐原价，通过服务端获取
    public String ruleDesc;  //优惠活动 购买规则
    public String packageName;  //套餐名称
    public String imageUrl;  //优惠活动 图片
    public boolean nowShow;  //优惠活动 开关
    public boolean recommend; //推荐
    public List<BaoyangGoodBean> list;
    /**
     * These promotion fields are private, unlike the fields above, so they can only be reached
     * through their getters and setters.
     */
    private long promotionId;
    private long promotionType;
    private String endTime;
    private int matchLevel;
    private String startTime;
    /**
     * Starts as an empty string, so `getDesc` returns null only after an explicit `setDesc(null)`.
     */
    public String desc = "";
    public String packageServerId; //套餐对应的Id

    public boolean isDel;
    public boolean show;//是否显示

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(long promotionId) {
        this.promotionId = promotionId;
    }

    public long getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(long promotionType) {
        this.promotionType = promotionType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isNowShow() {
        return nowShow;
    }

    public void setNowShow(boolean nowShow) {
        this.nowShow = nowShow;
    }

    public long getByDitcId() {
        return byDitcId;
    }

    public void setByDitcId(long byDitcId) {
        this.byDitcId = byDitcId;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    /**
     * Reads `id` under a second name; it is the same field that `setPackageId` writes and that
     * `getBaoyangId` falls back to.
     */
    public long getPackageId() {
        return id;
    }

    public void setPackageId(long packageId) {
        this.id = packageId;
    }

    public double getOriginalTotalPrice() {
        return originalTotalPrice;
    }

    public void setOriginalTotalPrice(double originalTotalPrice) {
        this.originalTotalPrice = originalTotalPrice;
    }


    public String getPackageName() {
        return packageName;
    }


    public double getPriceTotal() {
        return priceTotal;
    }

    public void setPriceTotal(double priceTotal) {
        this.priceTotal = priceTotal;
    }

    public int getIsTaoCan() {
        return isTaoCan;
    }

    public void setIsTaoCan(int isTaoCan) {
        this.isTaoCan = isTaoCan;
    }

    public List<BaoyangGoodBean> getList() {
        return list;
    }

    public void setList(List<BaoyangGoodBean> list) {
        this.list = list;
    }

    /**
     * Example: with ditcId 0 and id 12 this returns 12; with ditcId 5 it returns 5, whatever id
     * holds.
     */
    public long getBaoyangId() {
        if (ditcId == 0){
            return id;
        }
        return ditcId;
    }

    /**
     * The category name wins whenever `PriceFormatter.isEmpty` says it is not empty; otherwise the
     * package name is returned, and that may itself be null.
     */
    public String getBaoyangName(){
        if (PriceFormatter.isEmpty(categoryName)) {
            return packageName;
        }
        return categoryName;
    }

    /**
     * Writes `categoryName`, the field `getBaoyangName` prefers; setting an empty name lets
     * `packageName` show through again.
     */
    public void setBaoyangName(String name){
        this.categoryName = name;
    }

    public void setChoose(boolean isChoose){
        this.choose = isChoose;
    }

    public boolean isChoose(){
        return choose;
    }

    public String getPackageServerId(){
        return packageServerId;
    }

    public void setPackageServerId(String packageServerId){
        this.packageServerId = packageServerId;
    }

    public boolean isShow(){
        return show;
    }

    public void setShow(boolean show){
        this.show = show;
    }

    public String getDesc(){
        return desc;
    }

    public void setDesc(String desc){
        this.desc = desc;
    }

    public int getMatchLevel() {
        return matchLevel;
    }

    public void setMatchLevel(int matchLevel) {
        this.matchLevel = matchLevel;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }
}
