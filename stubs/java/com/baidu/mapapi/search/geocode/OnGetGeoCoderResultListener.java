/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), which is not served: an in-memory map (status, overlays, projection) with no tiles. */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
