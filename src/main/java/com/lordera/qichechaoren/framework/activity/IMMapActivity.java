/*
 * Shows a single map marker at the coordinates passed in by the launching intent. onCreate
 * initializes the Baidu map SDK, inflates the map layout into the base container, reads the
 * latitude and longitude extras, then places the marker and centers the camera on it. The MapView
 * belongs to this activity, so the activity's pause, resume and destroy callbacks are forwarded to
 * it.
 */
package com.lordera.qichechaoren.framework.activity;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.BaseActivity;

public class IMMapActivity extends BaseActivity {
    private MapView mapView = null;
    private BaiduMap baiduMap;
    /**
     * Both default to 0.0 when the intent lacks the extra.
     */
    private double latitude, longitude;
    private Marker marker;

    private void showLocation() {
        LatLng point = new LatLng(latitude, longitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_map_current);
        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions().position(point).icon(bitmap);
        // 在地图上添加Marker，并显示
        marker = (Marker) baiduMap.addOverlay(option);
        // Centers the map on the marker first; the separate status update below then sets zoom
        // level 15 around that center.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
        baiduMap.animateMapStatus(u);
        MapStatus status = new MapStatus.Builder().zoom(15).build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(status));
        // NORMAL mode with direction enabled and a null custom icon, so the SDK draws its default
        // location indicator.
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration
                .LocationMode.NORMAL, true,null);
        baiduMap.setMyLocationConfigeration(config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the layout holding the MapView is inflated on the next line.
        SDKInitializer.initialize(getApplicationContext());
        initView(getLayoutInflater().inflate(R.layout.activity_immap, container));
        // Coordinates are read before initData because showLocation places the marker from them.
        getIntentData();
        initData();
    }

    private void getIntentData() {
        latitude = getIntent().getDoubleExtra("curlat", 0.0);
        longitude = getIntent().getDoubleExtra("curlon", 0.0);
    }

    private void initData() {
        showLocation();
    }

    private void initView(View view) {
        setTitle("位置");
        mapView = (MapView) view.findViewById(R.id.im_map);
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Location display is switched off before the MapView is destroyed, since baiduMap is
        // obtained from that view.
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        if (marker != null) {
            marker = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

}
