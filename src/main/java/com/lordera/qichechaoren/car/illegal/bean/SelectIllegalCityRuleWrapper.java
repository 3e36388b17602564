/*
 * Holds a list of IllegalCityRuleWrapper entries, each a city rule with its checked flag; the list
 * is stored as given.
 */
package com.lordera.qichechaoren.car.illegal.bean;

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
