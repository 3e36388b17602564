/*
 * Bundles app settings delivered as three nested parts: app info holding a customer service phone,
 * a set of H5 page and image URLs, and an insurance switch with its URL. The outer getters never
 * return null. When a part is missing, they return a newly built instance carrying the field
 * defaults without storing it. Anything written to that returned object is therefore lost, and the
 * next call builds another one. To change a missing part, set it through its setter first.
 */
package com.lordera.qichechaoren.framework.entity;

import com.lordera.qichechaoren.framework.base.common.ProguardKeepMembers;

public class H5Set implements ProguardKeepMembers {

    private CommonAppInfoRO commonAppInfoRO;
    private CommonHtmlROEntity commonHtmlRO;
    private InsuranceROEntity insuranceRO;

    public static class CommonAppInfoRO{
        /**
         * This default is returned until setCustomerServicePhone replaces it, and it is also what
         * the fallback instance from getCommonAppInfoRO reports.
         */
        private String customerServicePhone = "400-555-0100";

        public String getCustomerServicePhone() {
            return customerServicePhone;
        }

        public void setCustomerServicePhone(String phone) {
            customerServicePhone = phone;
        }
    }

    /**
     * Every URL field starts as an empty string, so a URL that was never set reads as empty rather
     * than null; the setters assign whatever they get, null included.
     */
    public static class CommonHtmlROEntity {

        private String newsUrl = "";
        private String customerServiceUrl = "";
        private String engineDescUrl = "";
        private String serviceGuaranteeUrl = "";
        private String quickPaymenteUrl = "";
        private String userHelpUrl = "";
        private String maintainOrder4S = "";
        private String inviteFriendUrl = "";
        private String ownerCardUrl = "";
        private String vipCardAgreement = "";
        private String tireInsuranceDescUrl = "";
        private String tireInsuranceHelpUrl = "";
        private String upkeepRedBagImageUrl = "";
        private String groupUrl = "";   //拼团h5页面地址

        public String getCustomerServiceUrl() {
            return customerServiceUrl;
        }

        public String getEngineDescUrl() {
            return engineDescUrl;
        }

        public String getGroupUrl() {
            return groupUrl;
        }

        public String getInviteFriendUrl() {
            return inviteFriendUrl;
        }

        public String getMaintainOrder4S() {
            return maintainOrder4S;
        }

        public String getNewsUrl() {
            return newsUrl;
        }

        public String getOwnerCardUrl() {
            return ownerCardUrl;
        }

        public String getQuickPaymenteUrl() {
            return quickPaymenteUrl;
        }

        public String getServiceGuaranteeUrl() {
            return serviceGuaranteeUrl;
        }

        public String getTireInsuranceDescUrl() {
            return tireInsuranceDescUrl;
        }

        public String getTireInsuranceHelpUrl() {
            return tireInsuranceHelpUrl;
        }

        public String getUpkeepRedBagImageUrl() {
            return upkeepRedBagImageUrl;
        }

        public String getUserHelpUrl() {
            return userHelpUrl;
        }

        public String getVipCardAgreement() {
            return vipCardAgreement;
        }

        public void setCustomerServiceUrl(String customerServiceUrl) {
            this.customerServiceUrl = customerServiceUrl;
        }

        public void setEngineDescUrl(String engineDescUrl) {
            this.engineDescUrl = engineDescUrl;
        }

        public void setGroupUrl(String groupUrl) {
            this.groupUrl = groupUrl;
        }

        public void setInviteFriendUrl(String inviteFriendUrl) {
            this.inviteFriendUrl = inviteFriendUrl;
        }

        public void setMaintainOrder4S(String maintainOrder4S) {
            this.maintainOrder4S = maintainOrder4S;
        }

        public void setNewsUrl(String newsUrl) {
            this.newsUrl = newsUrl;
        }

        public void setOwnerCardUrl(String ownerCardUrl) {
            this.ownerCardUrl = ownerCardUrl;
        }

        public void setQuickPaymenteUrl(String quickPaymenteUrl) {
            this.quickPaymenteUrl = quickPaymenteUrl;
        }

        public void setServiceGuaranteeUrl(String serviceGuaranteeUrl) {
            this.serviceGuaranteeUrl = serviceGuaranteeUrl;
        }

        public void setTireInsuranceDescUrl(String tireInsuranceDescUrl) {
            this.tireInsuranceDescUrl = tireInsuranceDescUrl;
        }

        public void setTireInsuranceHelpUrl(String tireInsuranceHelpUrl) {
            this.tireInsuranceHelpUrl = tireInsuranceHelpUrl;
        }

        public void setUpkeepRedBagImageUrl(String upkeepRedBagImageUrl) {
            this.upkeepRedBagImageUrl = upkeepRedBagImageUrl;
        }

        public void setUserHelpUrl(String userHelpUrl) {
            this.userHelpUrl = userHelpUrl;
        }

        public void setVipCardAgreement(String vipCardAgreement) {
            this.vipCardAgreement = vipCardAgreement;
        }
    }

    /**
     * 保险配置
     */
    public static class InsuranceROEntity{
        /**
         * Defaults to false, so the fallback instance from getInsuranceRO reports insurance as off
         * with an empty URL.
         */
        private boolean insuranceEnabled;
        private String insuranceUrl = "";

        public boolean isInsuranceEnabled() {
            return insuranceEnabled;
        }

        public String getInsuranceUrl() {
            return insuranceUrl;
        }

        public void setInsuranceEnabled(boolean insuranceEnabled) {
            this.insuranceEnabled = insuranceEnabled;
        }

        public void setInsuranceUrl(String insuranceUrl) {
            this.insuranceUrl = insuranceUrl;
        }
    }

    /**
     * Reads safely when the part is null: each call then creates a new default object, which is
     * not kept in the field.
     */
    public CommonAppInfoRO getCommonAppInfoRO() {
        return commonAppInfoRO == null ? new CommonAppInfoRO() : commonAppInfoRO;
    }

    public CommonHtmlROEntity getCommonHtmlRO() {
        return commonHtmlRO == null ? new CommonHtmlROEntity() : commonHtmlRO;
    }

    public InsuranceROEntity getInsuranceRO() {
        return insuranceRO == null ? new InsuranceROEntity() : insuranceRO;
    }

    /**
     * Storing null here makes the matching getter fall back to a fresh default instance again.
     */
    public void setCommonAppInfoRO(CommonAppInfoRO commonAppInfoRO) {
        this.commonAppInfoRO = commonAppInfoRO;
    }

    public void setCommonHtmlRO(CommonHtmlROEntity commonHtmlRO) {
        this.commonHtmlRO = commonHtmlRO;
    }

    public void setInsuranceRO(InsuranceROEntity insuranceRO) {
        this.insuranceRO = insuranceRO;
    }
}
