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
    /** Page size of the paged lists (goods, tires, comments). */
    public static final int PAGE_SIZE = 10;

    /** Label of a delivery tag: 0 fitted now, 1 flash delivery, 2 same day, 3 next day; else none. */
    public static String getDistributionTagName(int tag) {
        switch (tag) {
            case 0:
                return "立即装";
            case 1:
                return "超人闪配";
            case 2:
                return "当日达";
            case 3:
                return "次日达";
            default:
                return "";
        }
    }
    // ---- end: goods-evaluate-home ----

    // ---- part: old-line ----
    // ---- end: old-line ----

    // ---- part: libs ----
    // ---- end: libs ----

    private AppConstants() {
    }
}
