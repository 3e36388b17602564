package com.lordera.qichechaoren.framework.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The ads of one ad slot (adTypeEnum) and their entries.
 */
public class AdInfo implements Serializable {
    private String adTypeEnum;
    private List<AdListEntity> adList;

    public String getAdTypeEnum() {
        return adTypeEnum;
    }

    public void setAdTypeEnum(String adTypeEnum) {
        this.adTypeEnum = adTypeEnum;
    }

    public List<AdListEntity> getAdList() {
        return adList;
    }

    public void setAdList(List<AdListEntity> adList) {
        this.adList = adList;
    }

    /** One ad: a picture and the product or order it points at. */
    public static class AdListEntity implements Serializable {
        private String imgUrl;
        private String title;
        private String url;
        private String productId;
        private String productName;
        private String serviceId;
        private String orderId;
        private String orderNo;
        private long saleAmt;
        private long marketAmt;
        private boolean validation;
        private String content;

        public String getContent() {
            return content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public long getSaleAmt() {
            return saleAmt;
        }

        public void setSaleAmt(long saleAmt) {
            this.saleAmt = saleAmt;
        }

        public long getMarketAmt() {
            return marketAmt;
        }

        public void setMarketAmt(long marketAmt) {
            this.marketAmt = marketAmt;
        }

        /** Whether using the ad needs the user's validation (login). */
        public boolean needValidation() {
            return validation;
        }

        public void setValidation(boolean validation) {
            this.validation = validation;
        }
    }
}
