/*
 * Holds the last and next upkeep mileage and time, plus a list of forecast categories that each
 * hold only a name. Every value is kept as given, strings and list alike, with no parsing,
 * validation or copying. The getters and setters only read and assign.
 */
package com.lordera.qichechaoren.framework.entity;

import java.util.List;

public class NextMaintenance {

    private String lastUpkeepMileage;
    private String lastUpkeepTime;
    private String nextUpkeepMileage;
    private String nextUpkeepTime;
    /**
     * This is null until set. The getter returns the same list object, so a caller's changes show
     * up here.
     */
    private List<UpkeepForeCastCategoryROsBean> upkeepForeCastCategoryROs;

    public String getLastUpkeepMileage() {
        return lastUpkeepMileage;
    }

    public String getLastUpkeepTime() {
        return lastUpkeepTime;
    }

    public String getNextUpkeepMileage() {
        return nextUpkeepMileage;
    }

    public String getNextUpkeepTime() {
        return nextUpkeepTime;
    }

    public List<UpkeepForeCastCategoryROsBean> getUpkeepForeCastCategoryROs() {
        return upkeepForeCastCategoryROs;
    }

    public void setLastUpkeepMileage(String lastUpkeepMileage) {
        this.lastUpkeepMileage = lastUpkeepMileage;
    }

    public void setLastUpkeepTime(String lastUpkeepTime) {
        this.lastUpkeepTime = lastUpkeepTime;
    }

    public void setNextUpkeepMileage(String nextUpkeepMileage) {
        this.nextUpkeepMileage = nextUpkeepMileage;
    }

    public void setNextUpkeepTime(String nextUpkeepTime) {
        this.nextUpkeepTime = nextUpkeepTime;
    }

    public void setUpkeepForeCastCategoryROs(List<UpkeepForeCastCategoryROsBean> upkeepForeCastCategoryROs) {
        this.upkeepForeCastCategoryROs = upkeepForeCastCategoryROs;
    }

    /**
     * This is static, so it can be created without a NextMaintenance instance, which a
     * deserializer needs.
     */
    public static class UpkeepForeCastCategoryROsBean {
        private String upkeepCategoryName;

        public String getUpkeepCategoryName() {
            return upkeepCategoryName;
        }

        public void setUpkeepCategoryName(String upkeepCategoryName) {
            this.upkeepCategoryName = upkeepCategoryName;
        }
    }
}
