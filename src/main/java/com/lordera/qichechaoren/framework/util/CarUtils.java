package com.lordera.qichechaoren.framework.util;

import com.lordera.qichechaoren.framework.entity.UserCar;

/**
 * Car checks.
 */
public final class CarUtils {
    /** The level of the car category tree that makes a car complete (brand .. year). */
    private static final int COMPLETE_LEVEL = 5;

    private CarUtils() {
    }

    /** A car whose category is known down to the last level. */
    public static boolean isCarComplete(UserCar car) {
        return car != null && car.isCarLevelRequirement(COMPLETE_LEVEL);
    }
}
