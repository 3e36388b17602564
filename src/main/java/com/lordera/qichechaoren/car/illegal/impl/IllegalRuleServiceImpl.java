package com.lordera.qichechaoren.car.illegal.impl;

import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.illegal.IllegalRuleService;
import com.lordera.qichechaoren.car.illegal.bean.IllegalCityRule;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.illegal.impl.IllegalQueryImpl;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalOutline;
import com.lordera.qichechaoren.framework.util.JsonUtils;

/** Over the framework's violation query (its synced city rules and the violation endpoint); beans cross as their JSON. */
public class IllegalRuleServiceImpl implements IllegalRuleService {
    private final IllegalQueryImpl query;

    public IllegalRuleServiceImpl(String tag) {
        query = new IllegalQueryImpl(tag);
    }

    /** The framework's city rules (as the city page hands them back) as the older bean. */
    public static java.util.List<IllegalCityRule> oldRules(java.util.List<?> rules) {
        java.util.List<IllegalCityRule> out = new java.util.ArrayList<>();
        if (rules != null) {
            for (Object rule : rules) {
                out.add(JsonUtils.fromJson(JsonUtils.toJson(rule), IllegalCityRule.class));
            }
        }
        return out;
    }

    @Override
    public IllegalCityRule queryCityRule(String carNo) {
        // none known before the illegal module's first sync
        if (com.lordera.qichechaoren.framework.util.AppPrefs.getIllegalRule() == null) {
            return null;
        }
        Object rule = query.findCityRuleByCarNo(carNo);
        return rule == null ? null : JsonUtils.fromJson(JsonUtils.toJson(rule), IllegalCityRule.class);
    }

    @Override
    public IllegalCityRule findCityRule(String carNo) {
        return queryCityRule(carNo);
    }

    @Override
    public IllegalCityRule getCityRule(String carNo) {
        return queryCityRule(carNo);
    }

    @Override
    public void queryViolations(int resultType, UserCar car, TwlCallback<CarIllegalOutline> callback) {
        query.queryIllegal(resultType, String.valueOf(System.currentTimeMillis()),
                JsonUtils.fromJson(JsonUtils.toJson(car), com.lordera.qichechaoren.framework.entity.UserCar.class), callback);
    }
}
