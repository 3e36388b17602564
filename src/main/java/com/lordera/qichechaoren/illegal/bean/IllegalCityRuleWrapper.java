/*
 * Pairs an IllegalCityRule with two list-selection flags, checked and deletable, and forwards each
 * city field getter and setter straight to the wrapped rule. Since cityRule starts as null and the
 * forwarding methods dereference it, setCityRule must run before any of them. Equality and hashing
 * use the rule and the checked flag only.
 */
package com.lordera.qichechaoren.illegal.bean;

import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalCityRule;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalRuleParams;

public class IllegalCityRuleWrapper {
    private IllegalCityRule cityRule;
    private boolean isChecked;
    /**
     * Rows are deletable by default until setCanDelete(false) is called.
     */
    private boolean isCanDelete = true;

    public IllegalCityRule getCityRule() {
        return cityRule;
    }

    /**
     * A null argument is replaced by a new empty IllegalCityRule, so after this call the
     * forwarding accessors always have a rule to work on.
     */
    public void setCityRule(IllegalCityRule cityRule) {
        if (cityRule == null) {
            this.cityRule = new IllegalCityRule();
        }else {
            this.cityRule = cityRule;
        }
    }

    /**
     * Two wrappers holding equal rules are unequal if only one is checked; isCanDelete is ignored,
     * so wrappers differing only in that flag compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IllegalCityRuleWrapper that = (IllegalCityRuleWrapper) o;

        if (isChecked != that.isChecked) return false;
        return cityRule != null ? cityRule.equals(that.cityRule) : that.cityRule == null;

    }

    @Override
    public int hashCode() {
        // Mirrors equals: a rule with hash 5 that is checked gives 31 * 5 + 1 = 156, unchecked
        // gives 155.
        int result = cityRule != null ? cityRule.hashCode() : 0;
        result = 31 * result + (isChecked ? 1 : 0);
        return result;
    }

    public boolean isCanDelete() {
        return isCanDelete;
    }

    public void setCanDelete(boolean canDelete) {
        isCanDelete = canDelete;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Throws NullPointerException if setCityRule has never been called.
     */
    public int getCityId() {
        return cityRule.getCityId();
    }

    public void setCityId(int cityId) {
        this.cityRule.setCityId(cityId);
    }

    public String getCityName() {
        return cityRule.getCityName();
    }

    public void setCityName(String cityName) {
        cityRule.setCityName(cityName);
    }

    public String getInitial() {
        return cityRule.getInitial();
    }

    public void setInitial(String initial) {
        cityRule.setInitial(initial);
    }

    public String getSpelling() {
        return cityRule.getSpelling();
    }

    public void setSpelling(String spelling) {
        cityRule.setSpelling(spelling);
    }

    public int getNeedCap() {
        return cityRule.getNeedCap();
    }

    public void setNeedCap(int needCap) {
        cityRule.setNeedCap(needCap);
    }

    /**
     * isOpen gives the rule's boolean view, while getIsOpen returns the raw int stored in the
     * rule.
     */
    public boolean isOpen() {
        return cityRule.isOpen();
    }

    public int getIsOpen() {
        return cityRule.getIsOpen();
    }

    public void setIsOpen(int isOpen) {
        cityRule.setIsOpen(isOpen);
    }

    public String getCarNoPre() {
        return cityRule.getCarNoPre();
    }

    public void setCarNoPre(String carNoPre) {
        cityRule.setCarNoPre(carNoPre);
    }

    public IllegalRuleParams getParams() {
        return cityRule.getParams();
    }

    public void setParams(IllegalRuleParams params) {
        cityRule.setParams(params);
    }
}
