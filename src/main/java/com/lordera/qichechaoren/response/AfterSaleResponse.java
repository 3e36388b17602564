/*
 * Carries a list of after-sale records as its info payload, each an inner InfoEntity. InfoEntity
 * is a flat set of fields for the goods, status, logistics, refund and notes, each with a plain
 * getter and setter that do no checks or conversions. Numeric fields read as 0 and object fields
 * as null until set, by Java defaults. AfterSaleDetailResponse holds the same fields for a single
 * record.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.AfterSaleGoods;

import java.util.List;

public class AfterSaleResponse extends BaseResponse {

    /**
     * May be null or empty; the getter hands back the stored list itself, not a copy.
     */
    private List<InfoEntity> info;

    public void setInfo(List<InfoEntity> info) {
        this.info = info;
    }

    public List<InfoEntity> getInfo() {
        return info;
    }

    /**
     * Inner and non-static, so each instance needs an enclosing AfterSaleResponse. It is a
     * separate type from AfterSaleDetailResponse.InfoEntity, so values are moved field by field.
     */
    public class InfoEntity {

        /**
         * A long here, while AfterSaleDetailResponse.InfoEntity uses int. Moving a value there
         * needs a narrowing cast: 3000000000 exceeds the int maximum of 2147483647 and would not
         * survive it.
         */
        private long afterSaleId;
        private String id;
        private String statusName;
        private int status;
        private String goodsName;
        private String logisticsCode;
        private String afterSaleAddress;
        private int goodsNum;

        public String getKfNote() {
            return kfNote;
        }

        public void setKfNote(String kfNote) {
            this.kfNote = kfNote;
        }

        /**
         * Declared after its accessors; a field's position in the class does not change where it
         * can be used.
         */
        private String kfNote;
        /**
         * Stored and returned by reference, and may be null when no goods were set.
         */
        private List<AfterSaleGoods> goodsList;
        private int type;
        /**
         * A long, the same type as in AfterSaleDetailResponse.InfoEntity, so it copies across
         * without a cast.
         */
        private long orderId;//订单编号
        /**
         * freightSum is a double while refundSum is a long, so arithmetic combining them promotes
         * the long to double.
         */
        private double freightSum;

        public String getRefundStartTime() {
            return refundStartTime;
        }

        public void setRefundStartTime(String refundStartTime) {
            this.refundStartTime = refundStartTime;
        }

        /**
         * Declared after its accessors like kfNote, with no effect on behaviour.
         */
        private String refundStartTime;//退款开始时间
        private int refundFlag;
        private String refundStatusName;
        /**
         * refundNum and goodsNum are both int and are stored independently; nothing here checks
         * one against the other.
         */
        private int refundNum;
        private long refundSum;
        private String refundSuccessTime;//退款成功时间
        private String refundReason;
        private String refundNote;

        public String getRefundReason() {
            return refundReason;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }

        public String getRefundNote() {
            return refundNote;
        }

        public void setRefundNote(String refundNote) {
            this.refundNote = refundNote;
        }

        public long getAfterSaleId() {
            return afterSaleId;
        }

        public void setAfterSaleId(long afterSaleId) {
            this.afterSaleId = afterSaleId;
        }

        public long getRefundSum() {
            return refundSum;
        }

        public void setRefundSum(long refundSum) {
            this.refundSum = refundSum;
        }

        public String getRefundSuccessTime() {
            return refundSuccessTime;
        }

        public void setRefundSuccessTime(String refundSuccessTime) {
            this.refundSuccessTime = refundSuccessTime;
        }

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getFreightSum() {
            return freightSum;
        }

        public void setFreightSum(double freightSum) {
            this.freightSum = freightSum;
        }



        public int getRefundFlag() {
            return refundFlag;
        }

        public void setRefundFlag(int refundFlag) {
            this.refundFlag = refundFlag;
        }

        public String getRefundStatusName() {
            return refundStatusName;
        }

        public void setRefundStatusName(String refundStatusName) {
            this.refundStatusName = refundStatusName;
        }

        public int getRefundNum() {
            return refundNum;
        }

        public void setRefundNum(int refundNum) {
            this.refundNum = refundNum;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getLogisticsCode() {
            return logisticsCode;
        }

        public void setLogisticsCode(String logisticsCode) {
            this.logisticsCode = logisticsCode;
        }

        public String getAfterSaleAddress() {
            return afterSaleAddress;
        }

        public void setAfterSaleAddress(String afterSaleAddress) {
            this.afterSaleAddress = afterSaleAddress;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }


        public int getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(int refundStatus) {
            this.refundStatus = refundStatus;
        }

        /**
         * Stored apart from refundFlag and refundStatusName, and no setter here updates more than
         * one of the three.
         */
        private int refundStatus;



        public List<AfterSaleGoods> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<AfterSaleGoods> goodsList) {
            this.goodsList = goodsList;
        }

    }
}
