/*
 * Wraps the Baidu location and map SDK for Weex JavaScript. It offers one-shot and repeating
 * position fixes, reverse geocoding of a coordinate into an address, a check that system location
 * providers are on, and map navigation that starts from the current position. The methods that
 * take a fix share one setup: create a LocationClient on the page Context, ask for bd09ll
 * coordinates with GPS allowed, register a listener that turns each BDLocation into a reply or an
 * action, then start the client. Results reach JS later through those listeners, and stopLocation
 * halts whichever client the field currently holds.
 */
package com.lordera.weex.extend.module;

import android.content.Context;
import android.location.LocationManager;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * Each location call replaces mLocationClient, so stopLocation stops only the client from the
 * latest call; a keep-alive call first stops the client it replaces.
 */
public class QccrLocation extends WXModule {
    /**
     * Stays null until the first getLocation, getLocationKeepAlive or nav call; stopLocation
     * checks for null first.
     */
    private LocationClient mLocationClient;

    @JSMethod(uiThread = true)
    public void getLocation(final JSCallback callback) {
        //声明LocationClient类
        mLocationClient = new LocationClient(mWXSDKInstance.getContext());

        LocationClientOption option = new LocationClientOption();
        option.setIsNeedLocationDescribe(true);//设置是否需要地址描述
        option.setOpenGps(true);
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        option.setScanSpan(0);//仅定位一次
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation != null) {
                    // Replies with a map holding only lat and lng; invoke is one-shot, so this
                    // callback serves a single fix.
                    Map<String, Object> retData = new HashMap<String, Object>();
                    retData.put("lat",
                            bdLocation.getLatitude());
                    retData.put("lng",
                            bdLocation.getLongitude());
                    callback.invoke(retData);
                }
            }
        });

        //开始定位
        mLocationClient.start();
    }

    @JSMethod(uiThread = true)
    public void getLocationKeepAlive(final JSCallback callback) {
        // All three location methods share the field, so this also stops a client started by
        // getLocation or nav.
        stopLocation();
        //声明LocationClient类
        mLocationClient = new LocationClient(mWXSDKInstance.getContext());

        LocationClientOption option = new LocationClientOption();
        option.setIsNeedLocationDescribe(true);//设置是否需要地址描述
        option.setOpenGps(true);
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // With a 1000 ms span the listener fires about once a second until stopLocation is called.
        option.setScanSpan(1000);//设置发起定位请求的间隔
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation != null) {
                    Map<String, Object> retData = new HashMap<String, Object>();
                    retData.put("lat", bdLocation.getLatitude());
                    retData.put("lng", bdLocation.getLongitude());
                    // The description is available because setIsNeedLocationDescribe(true) was set
                    // above.
                    retData.put("describe", bdLocation.getLocationDescribe());
                    // invokeAndKeepAlive is needed because this same callback receives every
                    // repeated fix.
                    callback.invokeAndKeepAlive(retData);
                }
            }
        });

        //开始定位
        mLocationClient.start();
    }
    @JSMethod(uiThread = true)
    public void getLocationName(final double lat, final double lng, final JSCallback callback) {
        // 初始化搜索模块，注册事件监听
        GeoCoder mGeoCoder = GeoCoder.newInstance();
        // Only the reverse result is used; the forward geocode hook is left empty.
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
              //获取反向地理编码结果
                callback.invoke(result.getAddress());
            }
        };
        mGeoCoder.setOnGetGeoCodeResultListener(listener);
        //反Geo搜索
         mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(lat, lng)));
    }
    @JSMethod(uiThread = true)
    public void isLocServiceEnable(JSCallback callback) {
        // Replies true when the GPS or network provider is enabled, and false otherwise.
        if (isLocServiceEnable()) {
            callback.invoke(true);
        } else {
            callback.invoke(false);
        }
    }

    @JSMethod(uiThread = true)
    public void nav(final double lat, final double lng, final String name) {

    // If neither provider is enabled, a short toast is shown and no location request is made.
    if (!isLocServiceEnable()) {
        Toast.makeText(mWXSDKInstance.getContext(), "请开启GPS", Toast.LENGTH_SHORT).show();
    }else {
        //声明LocationClient类
        mLocationClient = new LocationClient(mWXSDKInstance.getContext());

        LocationClientOption option = new LocationClientOption();
        option.setIsNeedLocationDescribe(true);//设置是否需要地址描述
        option.setOpenGps(true);
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        option.setScanSpan(0);//仅定位一次
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // A null location or a latitude of Double.MIN_VALUE is treated as a failed fix,
                // and a retry toast is shown instead.
                if (bdLocation != null && bdLocation.getLatitude() != Double.MIN_VALUE) {

                    LatLng startPoint = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());; // 起点

                    LatLng endPoint = new LatLng(lat, lng);
                    NaviParaOption para = new NaviParaOption()
                            .startPoint(startPoint)
                            .endPoint(endPoint)
                            .startName("我的位置")
                            .endName(name);

                    // Starts navigation from the fix just received to the requested point, using
                    // name as the destination label.
                    BaiduMapNavigation.openBaiduMapNavi(para, mWXSDKInstance.getContext());

                } else {
                    Toast.makeText(mWXSDKInstance.getContext(), "定位失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //开始定位
        mLocationClient.start();
    }
    }
    @JSMethod(uiThread = true)
    public void stopLocation() {
        // Does nothing before any client exists; otherwise it stops only the client currently in
        // the field.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    /**
     * Returns true if either GPS or the network provider is enabled, and false when the
     * LocationManager is unavailable.
     */
    private boolean isLocServiceEnable() {
        LocationManager locationManager = (LocationManager) mWXSDKInstance.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null){
            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            return gps || network;
        }

        return false;
    }

}
