package com.lordera.qichechaoren.response;

/**
 * The pay information of a store service before it is ordered (the older service confirm page):
 * the service's promotion, if one runs, and whether a coupon may be used with it.
 */
public class OrderPayTypeResponse extends BaseResponse {
    private PayInffoBean info;

    public PayInffoBean getInfo() {
        return info;
    }

    public static class PayInffoBean {
        /** The running promotion of the service, null without one. */
        private Promotion promotion;

        public Promotion getPromotion() {
            return promotion;
        }
    }

    public static class Promotion {
        private long promotionId;
        private String name;
        /** 1 when a coupon may be used with the promotion. */
        private int isUseCoupon;

        public long getPromotionId() {
            return promotionId;
        }

        public String getName() {
            return name;
        }

        public int getIsUseCoupon() {
            return isUseCoupon;
        }
    }
}
