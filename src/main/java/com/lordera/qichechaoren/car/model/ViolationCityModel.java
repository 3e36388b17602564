package com.lordera.qichechaoren.car.model;

import com.lordera.qichechaoren.framework.entity.ViolationRuleWrapper;

/** The cities the violation query covers, as the older city page lists them. */
public interface ViolationCityModel {
    /** The cities known on this device, or null while none have been synced. */
    ViolationRuleWrapper getRuleWrapper();
}
