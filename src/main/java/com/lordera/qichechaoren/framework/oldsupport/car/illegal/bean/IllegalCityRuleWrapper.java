/*
 * Wraps an IllegalCityRule with a checked flag and a deletable flag for in-memory selection, and
 * most rule accessors forward to the wrapped rule. The wrapper holds the same rule object it was
 * given rather than a copy. Its forwarding setters therefore change that rule wherever else it is
 * referenced.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean;

public class IllegalCityRuleWrapper {

    /**
     * This is null until setCityRule runs, and every forwarding getter and setter dereferences it,
     * so setCityRule must be called first.
     */
    private IllegalCityRule cityRule;
    private boolean isChecked;
    /**
     * 以下属性属于自用属性
     */
    private boolean isCanDelete = true;


    @Override public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o != null) {
            Class clazz = o.getClass();
            if (IllegalCityRuleWrapper.class == clazz) {
                IllegalCityRuleWrapper temp = (IllegalCityRuleWrapper) o;
                // Equal only when both checked states match and the wrapped rules are equal by
                // cityId. isCanDelete plays no part in equality.
                return isChecked == temp.isChecked && (cityRule != null ? cityRule.equals(temp.cityRule) : (temp.cityRule == null));
            }
        }
        return false;
    }

    public String getCarNoPre() {
        return cityRule.getCarNoPre();
    }

    public int getCityId() {
        return cityRule.getCityId();
    }

    public String getCityName() {
        return cityRule.getCityName();
    }

    public IllegalCityRule getCityRule() {
        return cityRule;
    }

    public String getInitial() {
        return cityRule.getInitial();
    }

    public int getIsOpen() {
        return cityRule.getIsOpen();
    }

    public int getNeedCap() {
        return cityRule.getNeedCap();
    }

    public IllegalRuleParams getParams() {
        return cityRule.getParams();
    }

    public String getSpelling() {
        return cityRule.getSpelling();
    }


    public boolean isCanDelete() {
        return isCanDelete;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isOpen() {
        return cityRule.isOpen();
    }

    public void setCanDelete(boolean canDelete) {
        isCanDelete = canDelete;
    }

    public void setCarNoPre(String carNoPre) {
        cityRule.setCarNoPre(carNoPre);
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCityId(int cityId) {
        cityRule.setCityId(cityId);
    }

    public void setCityName(String cityName) {
        cityRule.setCityName(cityName);
    }

    public void setCityRule(IllegalCityRule cityRule) {
        // A null argument is replaced by a blank rule, so after this call the forwarding methods
        // always have an object to use.
        this.cityRule = cityRule == null ? new IllegalCityRule() : cityRule;
    }

    public void setInitial(String initial) {
        cityRule.setInitial(initial);
    }

    public void setIsOpen(int isOpen) {
        cityRule.setIsOpen(isOpen);
    }

    public void setNeedCap(int needCap) {
        cityRule.setNeedCap(needCap);
    }

    public void setParams(IllegalRuleParams params) {
        cityRule.setParams(params);
    }

    public void setSpelling(String spelling) {
        cityRule.setSpelling(spelling);
    }

    @Override public int hashCode() {
        int result = cityRule != null ? cityRule.hashCode() : 0;
        // Combines the rule hash with the flag. cityId 5 gives 31 * 5 + 1 = 156 when checked and
        // 155 when unchecked, so toggling checked while the wrapper is stored in a hashed set
        // moves its bucket.
        result = 31 * result + (isChecked ? 1 : 0);
        return result;
    }
}
