/*
 * Holds what the app shows after a successful payment: the reward kind in type (none, goods or
 * service red packet, scratch card, or coupon), red-packet totals and sharing texts, coupon and
 * scratch-card counts, and a page element to jump to. Fields are filled by Gson or by the setters.
 * The helper methods turn type and businessCategory into display choices: which drawable to show,
 * whether there is anything to share, and whether the order belongs to one of two category codes.
 */
package com.lordera.qichechaoren.framework.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.jump.HomeElement;

/**
 * 支付成功相关
 */
public class PaySuccessBean {
    /**
     * These are the values expected in type. hasShareData relies on TYPE_NO_REDBAG being 0 and
     * every other kind being greater, so a new reward kind needs a positive value.
     */
    public static final int TYPE_NO_REDBAG = 0;//不使用红包
    public static final int TYPE_GOODS = 1;//商品红包
    public static final int TYPE_SERVICES = 2;//服务红包
    public static final int TYPE_SCRATCH = 3;//使用刮刮卡
    public static final int TYPE_COUPONS = 4;//优惠券

    /**
     * The JSON key matches the field name. The other fields get the same mapping from Gson's
     * default naming.
     */
    @SerializedName("businessCategory")
    private String businessCategory;
    private String activityUrl; //点击后跳转到的url
    private int couponNumber;  //优惠券张数
    private String redBagAmount; //总红包金额
    private String redBagNumber;  //红包张数
    private String redBagShareCopy; //红包分享文案
    private String redBagShareMainTitle;  //分享主标题
    private String redBagShareSubTitle;  //分享副标题
    private int scratchNum; //刮刮卡num
    private String shareRedBagUrl;   //直接分享的红包地址
    private HomeElement templatePageRO;
    /**
     * Holds one of the TYPE_ constants. When the JSON has no type key the field stays 0, which
     * reads as TYPE_NO_REDBAG.
     */
    private int type;
    private String validSmsTime;   //有效期
    private String vCode;
    private String redbagDesc;

    private String subTitle;
    private String mainTitle;

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getBusinessCategory() {
        return businessCategory;
    }

    public int getCouponNumber() {
        return couponNumber;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getRedBagAmount() {
        return redBagAmount;
    }

    public String getRedBagNumber() {
        return redBagNumber;
    }

    public String getRedBagShareCopy() {
        return redBagShareCopy;
    }

    public String getRedBagShareMainTitle() {
        return redBagShareMainTitle;
    }

    public String getRedBagShareSubTitle() {
        return redBagShareSubTitle;
    }

    public String getRedbagDesc() {
        return redbagDesc;
    }

    public int getScratchNum() {
        return scratchNum;
    }

    public String getShareRedBagUrl() {
        return shareRedBagUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public HomeElement getTemplatePageRO() {
        return templatePageRO;
    }

    public int getType() {
        return type;
    }

    /**
     * Goods and service red packets share one image. TYPE_NO_REDBAG and any unlisted value return
     * 0, which Android never uses as a resource id, so callers must treat 0 as no image. For
     * example, type 3 returns R.drawable.scratch and type 9 returns 0.
     */
    public int getTypeDrawable() {
        switch (this.type) {
            case PaySuccessBean.TYPE_GOODS:
            case PaySuccessBean.TYPE_SERVICES:
                return R.drawable.superman_red_packet;
            case PaySuccessBean.TYPE_SCRATCH:
                return R.drawable.scratch;
            case PaySuccessBean.TYPE_COUPONS:
                return R.drawable.coupon_quan;
            default:
                return 0;
        }
    }

    public String getValidSmsTime() {
        return validSmsTime;
    }

    public String getvCode() {
        return vCode;
    }

    /**
     * Any positive type counts as shareable, including values above TYPE_COUPONS such as 7. Zero
     * and negative values count as nothing to share.
     */
    public boolean hasShareData() {
        return this.type > PaySuccessBean.TYPE_NO_REDBAG;
    }

    /**
     * The category string must match exactly. TextUtils.equals accepts null, so a missing category
     * gives false here and in isTireOrder.
     */
    public boolean isCardOrder() {
        return TextUtils.equals(businessCategory, "3005");
    }

    public boolean isTireOrder() {
        return TextUtils.equals(businessCategory, "2002");
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setBusinessCategory(String businessCategory) {
        this.businessCategory = businessCategory;
    }

    public void setCouponNumber(int couponNumber) {
        this.couponNumber = couponNumber;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setRedBagAmount(String redBagAmount) {
        this.redBagAmount = redBagAmount;
    }

    public void setRedBagNumber(String redBagNumber) {
        this.redBagNumber = redBagNumber;
    }

    public void setRedBagShareCopy(String redBagShareCopy) {
        this.redBagShareCopy = redBagShareCopy;
    }

    public void setRedBagShareMainTitle(String redBagShareMainTitle) {
        this.redBagShareMainTitle = redBagShareMainTitle;
    }

    public void setRedBagShareSubTitle(String redBagShareSubTitle) {
        this.redBagShareSubTitle = redBagShareSubTitle;
    }

    public void setRedbagDesc(String redbagDesc) {
        this.redbagDesc = redbagDesc;
    }

    public void setScratchNum(int scratchNum) {
        this.scratchNum = scratchNum;
    }

    public void setShareRedBagUrl(String shareRedBagUrl) {
        this.shareRedBagUrl = shareRedBagUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTemplatePageRO(HomeElement templatePageRO) {
        this.templatePageRO = templatePageRO;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValidSmsTime(String validSmsTime) {
        this.validSmsTime = validSmsTime;
    }

    public void setvCode(String vCode) {
        this.vCode = vCode;
    }
}
