package com.lordera.qichechaoren.framework.tags;

/**
 * The server's addresses. Each constant is baseUrl plus the endpoint's path.
 */
public final class ApiUrls {

    // framework: baseUrl (from the base-URL setting), currentUrl, H5_BASE_URL, getUrl(route), resolve(path)

    // ---- part: framework ----
    // ---- end: framework ----

    // ---- part: store-guide-search ----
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

    private ApiUrls() {
    }
}
