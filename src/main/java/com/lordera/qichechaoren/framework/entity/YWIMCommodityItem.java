/*
 * Holds four display strings for one item, each starting as an empty string. Getters therefore
 * return "" rather than null until a setter is given null.
 */
package com.lordera.qichechaoren.framework.entity;

public class YWIMCommodityItem {
    private String thumbHttpUrl = "";// 商品图片
    private String title = "";// 商品名称
    private String subTitle = "";// 分类名称
    private String commodityUrl = "";// 商品点击跳转h5地址

    public String getCommodityUrl() {
        return commodityUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getThumbHttpUrl() {
        return thumbHttpUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setCommodityUrl(String commodityUrl) {
        this.commodityUrl = commodityUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setThumbHttpUrl(String thumbHttpUrl) {
        this.thumbHttpUrl = thumbHttpUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
