/*
 * Carries red-packet data as two lists: coupons a user may claim and promotion tags. Both lists
 * are package-private, filled by setters or by JSON mapping, and may be null when nothing has been
 * set. The nested classes are inner, not static, so code that builds one needs an enclosing
 * instance, for example bag.new AppSimpleCoupon().
 */
package com.lordera.qichechaoren.framework.entity;

import java.util.List;

public class RedBag {
    /**
     * Package-private, so classes in the same package can read or replace these lists without the
     * accessors.
     */
    List<AppSimpleCoupon> appSimpleCouponRos;
    List<PromotionTag> promotionTagRoes;

    public List<AppSimpleCoupon> getAppSimpleCouponRos() {
        return appSimpleCouponRos;
    }

    public List<PromotionTag> getPromotionTagRoes() {
        return promotionTagRoes;
    }

    public void setAppSimpleCouponRos(List<AppSimpleCoupon> appSimpleCouponRos) {
        this.appSimpleCouponRos = appSimpleCouponRos;
    }

    public void setPromotionTagRoes(List<PromotionTag> promotionTagRoes) {
        this.promotionTagRoes = promotionTagRoes;
    }

    /**
     * A label for a coupon: display text in tagName and a numeric kind in tagType. The values it
     * may take are not checked here.
     */
    public class PromotionTag {
        private String tagName;
        private int tagType; //优惠券标签类型

        public String getTagName(){
            return tagName;
        }

        public int getTagType(){
            return tagType;
        }

        public void setTagName(String tagName){
            this.tagName=tagName;
        }

        public void setTagType(int tagType){
            this.tagType=tagType;
        }
    }

    /**
     * One coupon's claim state (canGet, isGot), first-flag, name, tag, type, id, stock and two tip
     * texts. Every field keeps its Java default, false, 0 or null, until it is set.
     */
    public class AppSimpleCoupon {
        private boolean canGet;
        private String couponName;
        private String couponTag;//优惠券标签
        private int couponType;
        /**
         * Under Gson's default field naming, this field and isFirst are matched by the JSON keys
         * isGot and isFirst, whatever the accessor names are.
         */
        private boolean isGot;

        private boolean isFirst;
        /**
         * id and stock are longs, so values beyond the int range survive mapping.
         */
        private long id;
        private String offDefine;
        private long stock;
        private String useCouponTip;
        private String useDateTip;

        public boolean getCanGet() {
            return canGet;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponTag(){
            return couponTag;
        }

        public int getCouponType() {
            return couponType;
        }

        /**
         * Reads isGot. The matching setter is setGot, while isFirst uses isFirst and setIsFirst,
         * so the accessor naming differs between the two flags.
         */
        public boolean getGot() {
            return isGot;
        }

        public long getId() {
            return id;
        }

        public String getOffDefine() {
            return offDefine;
        }

        public long getStock() {
            return stock;
        }

        public String getUseCouponTip() {
            return useCouponTip;
        }

        public String getUseDateTip() {
            return useDateTip;
        }

        public boolean isFirst(){
            return isFirst;
        }

        public void setCanGet(boolean canGet){
            this.canGet=canGet;
        }

        public void setCouponName(String couponName){
            this.couponName=couponName;
        }

        public void setCouponTag(String couponTag){
            this.couponTag=couponTag;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public void setGot(boolean got) {
            isGot = got;
        }

        public void setId(long id) {
            this.id = id;
        }

        /**
         * Sets the isFirst field. The parameter shadows the field name, so this. is needed to
         * store the value.
         */
        public void setIsFirst(boolean isFirst) {
            this.isFirst = isFirst;
        }

        public void setOffDefine(String offDefine) {
            this.offDefine = offDefine;
        }

        public void setStock(long stock) {
            this.stock = stock;
        }

        public void setUseCouponTip(String useCouponTip) {
            this.useCouponTip = useCouponTip;
        }

        public void setUseDateTip(String useDateTip) {
            this.useDateTip = useDateTip;
        }
    }
}
