/*
 * Holds a list of first-level service categories, each with an id, a code, a short name, a
 * promotion amount and an image. Two static strings hold category code values. The inner
 * ListStoreServiceCategory is non-static, so creating one needs an enclosing StoreServiceCategory
 * instance.
 */
package com.lordera.qichechaoren.store.store.bean;

import java.util.List;

public class StoreServiceCategory {
    /**
     * Each constant's value is identical to its own name.
     */
    public static String PACKAGE_SERVICES = "PACKAGE_SERVICES";//爆款
    public static String MORE_DEALS = "MORE_DEALS";//特惠


    public List<ListStoreServiceCategory> getInfo() {
        return info;
    }

    public void setInfo(List<ListStoreServiceCategory> info) {
        this.info = info;
    }

    /**
     * Starts null until setInfo is called, and getInfo returns that same list reference.
     */
    private List<ListStoreServiceCategory> info;

    /**
     * Every accessor only reads or writes one field; the fields declared after the accessors
     * behave the same as if declared first.
     */
    public class ListStoreServiceCategory {
        private long firstCategoryId;
        private String firstCategoryCode;
        private String simpleCategoryName;

        public String getCategoryImg() {
            return categoryImg;
        }

        public String getFirstCategoryCode() {
            return firstCategoryCode;
        }

        public long getFirstCategoryId() {
            return firstCategoryId;
        }

        public long getServicePromotionAmt() {
            return servicePromotionAmt;
        }

        public String getSimpleCategoryName() {
            return simpleCategoryName;
        }

        public void setCategoryImg(String categoryImg) {
            this.categoryImg = categoryImg;
        }

        public void setFirstCategoryCode(String firstCategoryCode) {
            this.firstCategoryCode = firstCategoryCode;
        }

        public void setFirstCategoryId(long firstCategoryId) {
            this.firstCategoryId = firstCategoryId;
        }

        public void setServicePromotionAmt(long servicePromotionAmt) {
            this.servicePromotionAmt = servicePromotionAmt;
        }

        public void setSimpleCategoryName(String simpleCategoryName) {
            this.simpleCategoryName = simpleCategoryName;
        }

        /**
         * Stored as long with no unit applied here.
         */
        private long servicePromotionAmt;
        private String categoryImg;
    }
}
