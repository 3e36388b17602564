/*
 * Carries a list of IllegalCityRuleWrapper entries for selected cities, and stores and returns the
 * very list it was given, null included.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean;

import java.util.List;

public class SelectIllegalCityRuleWrapper {

    private List<IllegalCityRuleWrapper> selectCities;

    public List<IllegalCityRuleWrapper> getSelectCities() {
        return selectCities;
    }

    public void setSelectCities(List<IllegalCityRuleWrapper> selectCities) {
        this.selectCities = selectCities;
    }
}
