/*
 * Wraps a Baidu MapView in a LinearLayout and adds helpers for visible bounds, map type, the
 * my-location marker image and live location tracking. setLocationTracking owns a LocationClient
 * whose fixes move the my-location dot, recenter the map on the first fix, and are passed to the
 * registered LocationCallback. Two fields are shared across calls: mapView, which destroyMap
 * releases, and followLocation, which animateToLocation clears. The host must forward resume,
 * pause and destroy to resumeMap, pauseMap and destroyMap in that lifecycle order.
 */
package com.lordera.weex.extend.component.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.widget.LinearLayout;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lordera.weex.R;

public class BaiduMapView extends LinearLayout {
    /**
     * Taken from the inflated layout in initView and set to null by destroyMap; getBmap
     * dereferences it, so nearly every method needs it alive.
     */
    private MapView mapView;
    /**
     * The location listener calls this for every fix without a null check, so it must be set
     * before setLocationTracking(true) starts delivering fixes.
     */
    private LocationCallback locationListener;
    /**
     * Non-null only while tracking is on; setLocationTracking replaces or clears it.
     */
    private LocationClient locationClient;
    /**
     * Stays true until the first animateToLocation, whether a fix or navigateTo calls it, and
     * nothing sets it back.
     */
    private boolean followLocation = true;
    public BaiduMapView(Context context) {
        super(context);
        initView(context);
    }

    public BaiduMap getBmap() {
        return mapView.getMap();
    }

    /**
     * 获取地图可视范围
     * @return 可视范围的矩形，地图不可用时返回null.
     */
    public LatLngBounds getBounds() {
        LatLngBounds bounds = null;
        if (mapView == null || getBmap() == null) {
            return null;
        }
        // Before layout the width and height are 0, so all four points project to the same spot.
        int width = mapView.getWidth();
        int height = mapView.getHeight();
        // The four screen corners are projected to map coordinates, and the builder keeps their
        // bounding box, so the result does not depend on which label each corner carries; a
        // 1080x1920 view uses (0,0), (0,1920), (1080,0) and (1080,1920).
        Point pSW = new Point(0, 0);
        Point pNW = new Point(0, height);
        Point pSE = new Point(width, 0);
        Point pNE = new Point(width, height);
        LatLng SW = getBmap().getProjection().fromScreenLocation(pSW);
        LatLng NW = getBmap().getProjection().fromScreenLocation(pNW);
        LatLng SE = getBmap().getProjection().fromScreenLocation(pSE);
        LatLng NE = getBmap().getProjection().fromScreenLocation(pNE);

        bounds = new LatLngBounds.Builder()
                .include(SW)
                .include(NW)
                .include(SE)
                .include(NE).build();

        return bounds;
    }

    public void setLocationButtonShown(boolean shown) {

    }

    public void setLocationPointImg(String src) {
        // A src starting with "http" is loaded as a bitmap by Glide, and the marker changes only
        // once it arrives. Any other value is treated as a drawable resource name in this app's
        // package.
        if (src.startsWith("http")) {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(getContext()).asBitmap();
            requestBuilder.load(src);
            requestBuilder.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                    BitmapDescriptor currentMarker = BitmapDescriptorFactory
                            .fromBitmap(resource);
                    // NORMAL mode leaves the camera where it is; following is done by hand through
                    // followLocation. The true argument enables direction on the marker.
                    MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
                    getBmap()
                            .setMyLocationConfiguration(
                                    new MyLocationConfiguration(
                                            mCurrentMode, true, currentMarker));
                }
            });
        } else {
            BitmapDescriptor currentMarker = BitmapDescriptorFactory
                    .fromResource(getDrawableId(src));
            MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
            getBmap()
                    .setMyLocationConfiguration(new MyLocationConfiguration(
                            mCurrentMode, true, currentMarker));
        }

    }

    public void setMapModel(int model) {
        // 1 turns traffic on and selects the normal map, and 2 selects satellite without touching
        // the traffic setting. Any other value, such as the 0 default from the component, changes
        // nothing.
        switch (model) {
            case 1:
                getBmap().setTrafficEnabled(true);
                getBmap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
                break;
            case 2:
                getBmap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                break;
        }

    }

    public void setOnMapStatusChangeListener(LocationCallback locationListener) {
        this.locationListener = locationListener;
    }

    private void initView(Context context) {
        // The layout is inflated into this view and must contain a MapView with id "map"; its zoom
        // buttons are hidden.
        inflate(context, R.layout.bmap_view, this);
        mapView = (MapView) findViewById(R.id.map);
        mapView.showZoomControls(false);
    }


    /**
     * 设置是否展示定位小蓝点
     * @param show
     */
    public void setLocationTracking(final boolean show) {

        // Any running client is stopped first. Passing false hides the my-location layer; passing
        // true creates and starts a new client.
        if (locationClient != null) {
            // Without this, repeated true calls would leave earlier clients running and reporting
            // fixes.
            locationClient.stop();
            locationClient = null;
        }
        if (show) {
            // The my-location layer is turned on before the client starts, so the first fix can be
            // drawn.
            getBmap().setMyLocationEnabled(true);
            locationClient = new LocationClient(getContext());
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);// 打开gps
            // bd09ll is Baidu's own latitude/longitude system, so fixes can be placed on this map
            // unconverted.
            option.setCoorType("bd09ll"); // 设置坐标类型
            // Asks for a new fix every 1000 ms while the client runs.
            option.setScanSpan(1000);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    if (null != location && mapView != null) {
                        // map view 销毁后不在处理新接收的位置
                        if (followLocation) {
                            // Only the first fix recenters and zooms, because animateToLocation
                            // clears followLocation; later fixes move just the dot.
                            animateToLocation(location.getLatitude(), location.getLongitude());
                        }
                        locationListener.onLocationChange(location);
                        // The fix's accuracy radius and heading are passed on so the location
                        // layer can show them, not only the position.
                        MyLocationData locData = (new MyLocationData.Builder())
                                .accuracy(location.getRadius())
                                .direction(location.getDirection()).latitude(location.getLatitude())
                                .longitude(location.getLongitude()).build();
                        getBmap().setMyLocationData(locData);

                    }
                }
            });
            locationClient.start();
        } else {
            getBmap().setMyLocationEnabled(false);
        }

    }

    public void resumeMap() {
        mapView.onResume();
    }

    public void destroyMap() {
        // The client is stopped but the field keeps it; callbacks still queued are dropped by the
        // mapView null check in the listener.
        if (locationClient != null) {
            locationClient.stop();
        }
        // The location layer is turned off while the map still exists, before onDestroy and before
        // the field is cleared.
        getBmap().setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
    }

    public void animateToLocation(double lat, double lng) {
        LatLng ll = new LatLng(lat, lng);
        // The center move and the zoom to level 16 are sent as two separate animated updates.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        getBmap().animateMapStatus(u);
        MapStatusUpdate unn = MapStatusUpdateFactory.zoomTo(16);
        getBmap().animateMapStatus(unn);
        followLocation = false;
    }

    public void pauseMap() {
        mapView.onPause();
    }

    public int getDrawableId(String name) {
        // Android returns 0 when no drawable has this name.
        return getResources().getIdentifier(name, "drawable", getContext().getPackageName());
    }


    /**
     * Receives each non-null fix that arrives while tracking is on and the map view has not been
     * destroyed.
     */
    public interface LocationCallback {
        void onLocationChange(BDLocation location);
    }
}
