/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), which is not served: an in-memory map (status, overlays, projection) with no tiles. */
package com.baidu.mapapi.navi;

/** Thrown when the Baidu Maps app is missing or too old to navigate. */
public class BaiduMapAppNotSupportNaviException extends RuntimeException {
    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
