/*
 * Holds an order request for a package plus the goods chosen with it, and converts it into the
 * app's Goods entries. The top-level fields describe the package, while goodsOrderReqList holds
 * each chosen item. toGoodsList puts the package first, built by toGoods, then adds one Goods per
 * item from each bean's own toGoods. Prices are ints copied across as they are, with no unit
 * conversion.
 */
package com.lordera.qichechaoren.framework.base.jump.entity;

import android.text.TextUtils;

import com.lordera.qichechaoren.framework.entity.Goods;

import java.util.ArrayList;
import java.util.List;

public class ArgWithOrderSubmitForH5 {

    /**
     * carCategoryId : 0
     * goodsOrderReqList : [{"categoryCode":"0","categoryId":0,"goodsId":0,"goodsImg":"0","goodsName":"0","goodsNum":0,"isActivity":true,"maintainId":0,"offPrice":0,"promotionId":0,"salePrice":0,"serverCode":"0","serverId":0}]
     * packageName : 0
     * packageOffPrice : 0
     * packageSalePrice : 0
     * packageType : 0
     * promotionId : 0
     * promotionServerPriceType : 0
     * type : 0
     * userCarId : 0
     */

    private int carCategoryId;
    private String packageName;
    /**
     * Becomes the app price of the package Goods in toGoods.
     */
    private int packageOffPrice;
    /**
     * Becomes the market price of the package Goods in toGoods.
     */
    private int packageSalePrice;
    /**
     * Copied into the package Goods as its hint name.
     */
    private String packageType;
    /**
     * Used twice in toGoods: as the package Goods id and as its promotion id.
     */
    private int promotionId;
    private int promotionServerPriceType;
    private String type;
    private int userCarId;
    /**
     * Must be non-null before toGoodsList runs, because the loop iterates it directly. An empty
     * list yields only the package entry.
     */
    private List<GoodsOrderReqListBean> goodsOrderReqList;

    public int getCarCategoryId() {
        return carCategoryId;
    }

    public void setCarCategoryId(int carCategoryId) {
        this.carCategoryId = carCategoryId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getPackageOffPrice() {
        return packageOffPrice;
    }

    public void setPackageOffPrice(int packageOffPrice) {
        this.packageOffPrice = packageOffPrice;
    }

    public int getPackageSalePrice() {
        return packageSalePrice;
    }

    public void setPackageSalePrice(int packageSalePrice) {
        this.packageSalePrice = packageSalePrice;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public int getPromotionServerPriceType() {
        return promotionServerPriceType;
    }

    public void setPromotionServerPriceType(int promotionServerPriceType) {
        this.promotionServerPriceType = promotionServerPriceType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUserCarId() {
        return userCarId;
    }

    public void setUserCarId(int userCarId) {
        this.userCarId = userCarId;
    }

    public List<GoodsOrderReqListBean> getGoodsOrderReqList() {
        return goodsOrderReqList;
    }

    public void setGoodsOrderReqList(List<GoodsOrderReqListBean> goodsOrderReqList) {
        this.goodsOrderReqList = goodsOrderReqList;
    }

    /**
     * The result always has one more element than goodsOrderReqList, and index 0 is always the
     * package. For example, two items give a three-element list: the package, then item one, then
     * item two.
     */
    public ArrayList<Goods> toGoodsList() {
        ArrayList<Goods> goodsList = new ArrayList<>();
        goodsList.add(toGoods());// 第一个是套餐
        for (GoodsOrderReqListBean bean : getGoodsOrderReqList()) { // 第二部分是选中商品
            goodsList.add(bean.toGoods());
        }
        return goodsList;
    }

    /**
     * Builds the package entry with buy count 1 and goods team type 2. Item entries from the
     * nested bean get team type 1 or 3, so type 2 sets the package apart from them.
     */
    public Goods toGoods() {
        Goods goods = new Goods();
        goods.setId(getPromotionId());
        goods.setAppPrice(getPackageOffPrice());
        goods.setName(getPackageName());
        goods.setBuyNum(1);
        goods.setMarketPrice(getPackageSalePrice());
        goods.setHintName(getPackageType());
        goods.setPromotionId(getPromotionId());
        goods.setPromotionServerPriceType(getPromotionServerPriceType());
        goods.setGoodsTeamType(2);
        return goods;
    }

    /**
     * One chosen item of the package order. Its fields are mapped onto a Goods by toGoods, and its
     * layout follows the JSON sample above.
     */
    public static class GoodsOrderReqListBean {
        /**
         * categoryCode : 0
         * categoryId : 0
         * goodsId : 0
         * goodsImg : 0
         * goodsName : 0
         * goodsNum : 0
         * isActivity : true
         * maintainId : 0
         * offPrice : 0
         * promotionId : 0
         * salePrice : 0
         * serverCode : 0
         * serverId : 0
         */

        private String categoryCode;
        private int categoryId;
        private int goodsId;
        private String goodsImg;
        private String goodsName;
        private int goodsNum;
        /**
         * Read through isIsActivity and set through setIsActivity. In toGoods it selects goods
         * team type 3 when true and 1 when false.
         */
        private boolean isActivity;
        /**
         * Copied into the Goods ditcid field by toGoods.
         */
        private int maintainId;
        private int offPrice;
        private int promotionId;
        private int salePrice;
        private String serverCode;
        private int serverId;

        public String getCategoryCode() {
            return categoryCode;
        }

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public boolean isIsActivity() {
            return isActivity;
        }

        public void setIsActivity(boolean isActivity) {
            this.isActivity = isActivity;
        }

        public int getMaintainId() {
            return maintainId;
        }

        public void setMaintainId(int maintainId) {
            this.maintainId = maintainId;
        }

        public int getOffPrice() {
            return offPrice;
        }

        public void setOffPrice(int offPrice) {
            this.offPrice = offPrice;
        }

        public int getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(int promotionId) {
            this.promotionId = promotionId;
        }

        public int getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(int salePrice) {
            this.salePrice = salePrice;
        }

        public String getServerCode() {
            return serverCode;
        }

        public void setServerCode(String serverCode) {
            this.serverCode = serverCode;
        }

        public int getServerId() {
            return serverId;
        }

        public void setServerId(int serverId) {
            this.serverId = serverId;
        }

        /**
         * Copies the item's id, name, image, count, server id, maintain id, promotion id and
         * category id, and uses salePrice as the app price. For example, goodsNum 2, salePrice 100
         * and isActivity true give a Goods with buy count 2, app price 100 and team type 3.
         */
        public Goods toGoods() {
            Goods goods = new Goods();
            goods.setId(getGoodsId());
            goods.setAppPrice(getSalePrice());
            goods.setName(getGoodsName());
            goods.setImage(getGoodsImg());
            goods.setBuyNum(getGoodsNum());
            goods.setServerId(getServerId());
            goods.setGoodsDitcid(getMaintainId());
            goods.setPromotionId(getPromotionId());
            goods.setCategoryId(getCategoryId());
            // Only a non-empty serverCode counts. It becomes the Goods category code and marks the
            // Goods as a server entry. A null or empty code leaves both unset.
            if (!TextUtils.isEmpty(getServerCode())) {
                goods.setCategoryCode(getServerCode());
                goods.setServer(true);
            }

            if (isIsActivity()) {
                goods.setGoodsTeamType(3); // 参加活动
            } else {
                goods.setGoodsTeamType(1);
            }

            return goods;
        }
    }
}
