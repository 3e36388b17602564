package com.lordera.qichechaoren.framework.tags;

/**
 * Constants shared by the app's modules.
 */
public final class AppConstants {

    // ---- part: framework ----
    // ---- end: framework ----

    // ---- part: store-guide-search ----
    /** Request tag of the nearby-stores list. */
    public static final String NEAR_STORE = "NearStore";
    /** Request tag of the quick-grab-car page. */
    public static final String KUAIQIANGCHE_HOME = "KuaiQiangCheHome";
    // ---- end: store-guide-search ----

    // ---- part: order-pay ----
    // ---- end: order-pay ----

    // ---- part: user-refuel ----
    // ---- end: user-refuel ----

    // ---- part: car-maintenance ----
    // ---- end: car-maintenance ----

    // ---- part: goods-evaluate-home ----
    // ---- end: goods-evaluate-home ----

    // ---- part: old-line ----
    // ---- end: old-line ----

    // ---- part: libs ----
    // ---- end: libs ----

    private AppConstants() {
    }
}
