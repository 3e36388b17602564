/*
 * Plain mutable holder of payment-result display data: a type code, titles, a verification code
 * and time, red-packet share texts and links, and counts of scratch tickets and coupons. It
 * implements neither Parcelable nor Serializable, and each accessor reads or writes one field
 * directly with no checks. Several fields are declared below the accessors that use them, which
 * Java permits.
 */
package com.lordera.qichechaoren.bean;

/**
 * 支付成功实体
 */
public class PaySuccessBean {

    private int type;
    private String activityUrl;
    private String mainTitle;
    private String subTitle;
    private String vCode;
    private String validSmsTime;
    private String shareRedBagUrl;//微信分享红包链接地址

    public int getType() {
        return type;
    }

    /**
     * Stores optType into type; only the parameter name differs.
     */
    public void setType(int optType) {
        this.type = optType;
    }

    public String getShareRedBagUrl() {
        return shareRedBagUrl;
    }

    public void setShareRedBagUrl(String shareRedBagUrl) {
        this.shareRedBagUrl = shareRedBagUrl;
    }

    public String getRedBagAmount() {
        return redBagAmount;
    }

    public void setRedBagAmount(String redBagAmount) {
        this.redBagAmount = redBagAmount;
    }

    public String getRedbagDesc() {
        return redbagDesc;
    }

    public void setRedbagDesc(String redbagDesc) {
        this.redbagDesc = redbagDesc;
    }

    public String getRedBagNumber() {
        return redBagNumber;
    }

    public void setRedBagNumber(String redBagNumber) {
        this.redBagNumber = redBagNumber;
    }

    public String getRedBagShareMainTitle() {
        return redBagShareMainTitle;
    }

    /**
     * The parameter is called redBagSubTitle, yet the value goes into redBagShareMainTitle, which
     * getRedBagShareMainTitle returns.
     */
    public void setRedBagShareMainTitle(String redBagSubTitle) {
        this.redBagShareMainTitle = redBagSubTitle;
    }

    public String getRedBagShareSubTitle() {
        return redBagShareSubTitle;
    }

    /**
     * Likewise, the value named redBagShareTitle lands in redBagShareSubTitle.
     */
    public void setRedBagShareSubTitle(String redBagShareTitle) {
        this.redBagShareSubTitle = redBagShareTitle;
    }

    /**
     * Amount and number are kept as text, so any arithmetic on them needs parsing by the caller.
     */
    private String redBagAmount;//现金红包的币数
    private String redbagDesc;//使用说明
    private String redBagNumber;//可用红包大概数量
    private String redBagShareCopy;//微信分享整体文案

    public String getRedBagShareCopy() {
        return redBagShareCopy;
    }

    public void setRedBagShareCopy(String redBagShareCopy) {
        this.redBagShareCopy = redBagShareCopy;
    }

    private String redBagShareMainTitle;//分享标题
    private String redBagShareSubTitle;//分享副标题

    /**
     * This count and couponNumber are ints that read 0 when never set.
     */
    private int scratchNum;//刮奖券数量


    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getvCode() {
        return vCode;
    }

    public void setvCode(String vCode) {
        this.vCode = vCode;
    }

    public String getValidSmsTime() {
        return validSmsTime;
    }

    public void setValidSmsTime(String validSmsTime) {
        this.validSmsTime = validSmsTime;
    }


    public int getScratchNum() {
        return scratchNum;
    }

    public void setScratchNum(int scratchNum) {
        this.scratchNum = scratchNum;
    }

    public int getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(int couponNumber) {
        this.couponNumber = couponNumber;
    }

    private int couponNumber;//优惠券数量
}
