/*
 * Pairs an IllegalCityRule with a checked flag and forwards each city getter and setter to the
 * wrapped rule. A new wrapper holds a null cityRule until setCityRule is called, and every
 * forwarding method dereferences it, so setCityRule has to come first.
 */
package com.lordera.qichechaoren.car.illegal.bean;

public class IllegalCityRuleWrapper {
    private IllegalCityRule cityRule;
    private boolean isChecked;


    public IllegalCityRule getCityRule() {
        return cityRule;
    }

    public void setCityRule(IllegalCityRule cityRule) {
        // A null argument is replaced by an empty rule, so after this call the forwarding methods
        // never see null.
        this.cityRule = cityRule == null ? new IllegalCityRule() : cityRule;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IllegalCityRuleWrapper that = (IllegalCityRuleWrapper) o;

        // Both the checked state and the cityId-based rule equality must match, so the same city
        // checked and unchecked are different wrappers.
        if (isChecked != that.isChecked) return false;
        return cityRule != null ? cityRule.equals(that.cityRule) : that.cityRule == null;

    }

    @Override
    public int hashCode() {
        // Combines the rule hash (its cityId) with the flag; for cityId 10 checked, 31*10+1 gives
        // 311. Toggling isChecked changes both hash and equality.
        int result = cityRule != null ? cityRule.hashCode() : 0;
        result = 31 * result + (isChecked ? 1 : 0);
        return result;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }


    /**
     * Throws NullPointerException if setCityRule was never called.
     */
    public int getCityId() {
        return cityRule.getCityId();
    }

    /**
     * Setters change the wrapped rule object itself, so any other holder of that same
     * IllegalCityRule sees the change.
     */
    public void setCityId(int cityId) {
        cityRule.setCityId(cityId);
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
