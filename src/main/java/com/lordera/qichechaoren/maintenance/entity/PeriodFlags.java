/*
 * Plain data for one maintenance category: a category name plus a list of PeriodFlagROsBean
 * entries, each holding a mileage, a rulerTime string and an int isChecked value.
 */
package com.lordera.qichechaoren.maintenance.entity;

import java.util.List;

public class PeriodFlags {

    private String categoryName;
    private List<PeriodFlagROsBean> periodFlagROs;

    public String getCategoryName() {
        return categoryName;
    }

    public List<PeriodFlagROsBean> getPeriodFlagROs() {
        return periodFlagROs;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setPeriodFlagROs(List<PeriodFlagROsBean> periodFlagROs) {
        this.periodFlagROs = periodFlagROs;
    }

    /**
     * HelpFragment turns each entry into one grid cell, uses the first category's entries for the
     * mileage and month column headers, and passes isChecked straight through as the cell status.
     */
    public static class PeriodFlagROsBean {

        private int isChecked;

        private long mileage;
        private String rulerTime;


        public int getIsChecked() {
            return isChecked;
        }

        public long getMileage() {
            return mileage;
        }

        public String getRulerTime() {
            return rulerTime;
        }

        public void setIsChecked(int isChecked) {
            this.isChecked = isChecked;
        }

        public void setMileage(long mileage) {
            this.mileage = mileage;
        }

        public void setRulerTime(String rulerTime) {
            this.rulerTime = rulerTime;
        }
    }
}
