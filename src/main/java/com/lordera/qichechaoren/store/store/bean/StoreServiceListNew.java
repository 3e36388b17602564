/*
 * Holds one page of a service listing: the page number, page size, total count and a list of
 * category entries. Each ResultListBean is a first-level category with a code, id, order, SKU
 * count, short name and its own list of StoreServiceSkuRosBean entries. Each
 * StoreServiceSkuRosBean describes one service SKU with a description, ids, promotion amount,
 * name, image and a purchased flag. The classes only store values; nothing here pages, sorts or
 * totals them.
 */
package com.lordera.qichechaoren.store.store.bean;

import java.util.List;

/**
 * 最新服务列表bean
 */
public class StoreServiceListNew {

    /**
     * pageNo, pageSize and totalSize are stored as given; nothing checks that resultList's size
     * fits pageSize or totalSize.
     */
    private int pageNo;
    private int pageSize;
    private int totalSize;
    private List<ResultListBean> resultList;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * A static nested class, so it can be created without an enclosing StoreServiceListNew
     * instance.
     */
    public static class ResultListBean {

        private String firstCategoryCode;
        private long firstCategoryId;
        /**
         * Only stored; nothing here sorts resultList by this value.
         */
        private int order;
        /**
         * An independent count, not derived from storeServiceSkuRos, so it can differ from that
         * list's size.
         */
        private int serviceSkuNum;
        private String simpleCategoryName;
        private List<StoreServiceSkuRosBean> storeServiceSkuRos;

        public String getFirstCategoryCode() {
            return firstCategoryCode;
        }

        public long getFirstCategoryId() {
            return firstCategoryId;
        }

        public int getOrder() {
            return order;
        }

        public int getServiceSkuNum() {
            return serviceSkuNum;
        }

        public String getSimpleCategoryName() {
            return simpleCategoryName;
        }

        public List<StoreServiceSkuRosBean> getStoreServiceSkuRos() {
            return storeServiceSkuRos;
        }

        public void setFirstCategoryCode(String firstCategoryCode) {
            this.firstCategoryCode = firstCategoryCode;
        }

        public void setFirstCategoryId(long firstCategoryId) {
            this.firstCategoryId = firstCategoryId;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setServiceSkuNum(int serviceSkuNum) {
            this.serviceSkuNum = serviceSkuNum;
        }

        public void setSimpleCategoryName(String simpleCategoryName) {
            this.simpleCategoryName = simpleCategoryName;
        }

        public void setStoreServiceSkuRos(List<StoreServiceSkuRosBean> storeServiceSkuRos) {
            this.storeServiceSkuRos = storeServiceSkuRos;
        }

      /**
       * Also static nested, so instances need no enclosing ResultListBean.
       */
      public static class StoreServiceSkuRosBean {

            private String desc;
            private long serviceId;
            private long servicePromotionAmt;
            private long serviceSkuId;
            private String serviceSkuName;
            private String simpleImage;
            /**
             * Starts false and is read through isPurchased.
             */
            private boolean purchased;

            public String getDesc() {
                return desc;
            }

            public long getServiceId() {
                return serviceId;
            }

            public long getServicePromotionAmt() {
                return servicePromotionAmt;
            }

            public long getServiceSkuId() {
                return serviceSkuId;
            }

            public String getServiceSkuName() {
                return serviceSkuName;
            }

            public String getSimpleImage() {
                return simpleImage;
            }

            public boolean isPurchased() {
                return purchased;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setPurchased(boolean purchased) {
                this.purchased = purchased;
            }

            public void setServiceId(long serviceId) {
                this.serviceId = serviceId;
            }

            /**
             * Takes an int and widens it to the long field, so values set this way lie within the
             * int range; for example, 1999 is stored as 1999L.
             */
            public void setServicePromotionAmt(int servicePromotionAmt) {
                this.servicePromotionAmt = servicePromotionAmt;
            }

            /**
             * Same widening as setServicePromotionAmt: an int argument is stored in the long
             * serviceSkuId field.
             */
            public void setServiceSkuId(int serviceSkuId) {
                this.serviceSkuId = serviceSkuId;
            }

            public void setServiceSkuName(String serviceSkuName) {
                this.serviceSkuName = serviceSkuName;
            }

            public void setSimpleImage(String simpleImage) {
                this.simpleImage = simpleImage;
            }
        }
    }
}
