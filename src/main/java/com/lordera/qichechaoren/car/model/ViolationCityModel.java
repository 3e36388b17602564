package com.lordera.qichechaoren.car.model;

import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.ViolationRuleWrapper;
import com.lordera.qichechaoren.framework.oldsupport.violation.modle.QueryViolationResponse;

/** The cities the violation query covers, as the older city page lists them. */
public interface ViolationCityModel {
    /** The cities known on this device (none yet while a sync runs), or null when none could be synced. */
    ViolationRuleWrapper getRuleWrapper();

    /** The car's violations (result type 1: with the records), from the violation query. */
    void queryViolations(int resultType, UserCar car, TwlCallback<QueryViolationResponse.InfoEntity> callback);
}
