/*
 * Holds a response whose info payload groups AdAndMiaoSaListBean items into five separate lists,
 * reached through getInfo and the nested class's getters.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.AdAndMiaoSaListBean;

import java.util.List;

public class AdAndMiaoSaListResponse extends BaseResponse {

    /**
     * Null until setInfo runs, so callers check it before reading any list.
     */
    private AllAdInfoList info;

    public AllAdInfoList getInfo() {
        return info;
    }

    public void setInfo(AllAdInfoList info) {
        this.info = info;
    }

    /**
     * An inner, non-static class: each instance belongs to an enclosing AdAndMiaoSaListResponse,
     * and creating one directly needs an outer instance.
     */
    public class AllAdInfoList {
        private List<AdAndMiaoSaListBean> brandList;//品牌专区
        /**
         * Each list is independent and may be null or empty. Getters hand back the stored list
         * itself, so changes made through it show up here.
         */
        private List<AdAndMiaoSaListBean> commonList;
        private List<AdAndMiaoSaListBean> mainList;
        private List<AdAndMiaoSaListBean> seckillList;
        private List<AdAndMiaoSaListBean> customerList;//客户专场

        public List<AdAndMiaoSaListBean> getBrandList() {
            return brandList;
        }

        public void setBrandList(List<AdAndMiaoSaListBean> brandList) {
            this.brandList = brandList;
        }

        public List<AdAndMiaoSaListBean> getCommonList() {
            return commonList;
        }

        public void setCommonList(List<AdAndMiaoSaListBean> commonList) {
            this.commonList = commonList;
        }

        public List<AdAndMiaoSaListBean> getMainList() {
            return mainList;
        }

        public void setMainList(List<AdAndMiaoSaListBean> mainList) {
            this.mainList = mainList;
        }

        public List<AdAndMiaoSaListBean> getSeckillList() {
            return seckillList;
        }

        public void setSeckillList(List<AdAndMiaoSaListBean> seckillList) {
            this.seckillList = seckillList;
        }

        public List<AdAndMiaoSaListBean> getCustomerList() {
            return customerList;
        }

        public void setCustomerList(List<AdAndMiaoSaListBean> customerList) {
            this.customerList = customerList;
        }
    }
}
