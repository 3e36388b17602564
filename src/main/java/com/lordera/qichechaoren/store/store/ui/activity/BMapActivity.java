/*
 * Shows a single store on a Baidu map with a marker and an info window that holds the store's
 * name, address and a navigation icon. All coordinates come from intent extras. onCreate has to
 * initialize the SDK before inflating the layout that contains the MapView, and it reads the
 * extras before initView, which sets the title from storeName, and before initData, which places
 * the marker at latitude and longitude. The navigation icon in the info window launches
 * turn-by-turn navigation from the current coordinates passed in the intent to the store. The
 * title-bar arrow only re-centres the map on the store. Pause, resume and destroy are forwarded to
 * the MapView.
 */
package com.lordera.qichechaoren.store.store.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.evvatro.map.NaviLauncher;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.store.R;

/**
 * 百度地图调用
 */
public class BMapActivity extends BaseActivity {
    /**
     * Created in initView and set to null in onDestroy; onPause and onResume rely on it being
     * non-null in between.
     */
    private MapView mapView = null;
    private BaiduMap baiduMap;
    private String storeName;//商户名
    private String storeAddress;//商户地址
    private double latitude;//纬度
    private double longitude;//经度
    private Marker marker;
    private InfoWindow infoWindow;//弹出窗类
    /**
     * The start point for navigation, read from the curlat and curlon extras rather than from a
     * live location fix.
     */
    private double currentLatitude;//当前纬度
    private double currentLongitude;//当前经度
    private TextView navigateArrow;

    /**
     * 设置导航的点击监听
     */
    private void setNavigateListener() {
        navigateArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMapToStore();
            }
        });
    }

    private void initMapListeners() {
        // 点击 Marker 时弹出信息窗
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            /**
             * 地图 Marker 覆盖物点击事件监听函数
             * @param marker 被点击的 marker
             */
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Any tapped marker gets the same info window, because showMarkerInfo fills in the
                // store fields.
                showMarkerInfo(marker);
                return false;
            }
        });
        // The map starts at zoom level 15, and moveMapToStore later changes only the centre.
        MapStatus ms = new MapStatus.Builder().zoom(15.0F).build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
        // Uses NORMAL location mode and passes no custom location icon.
        baiduMap.setMyLocationConfigeration(
                new MyLocationConfiguration(
                        MyLocationConfiguration.LocationMode.NORMAL, true, null));

    }

    /**
     * 添加商户的mark
     */
    private void addStoreMarker() {
        //定义Marker坐标点
        LatLng point = new LatLng(latitude, longitude);
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_current);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        marker = (Marker) baiduMap.addOverlay(option);
        // The info window opens as soon as the marker is added, without waiting for a tap.
        showMarkerInfo(marker);
        //地图移动到商户,
        moveMapToStore();
    }

    /**
     * 移动地图,设置地图中心点
     */
    private void moveMapToStore() {
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude));
        baiduMap.animateMapStatus(mapStatusUpdate);

    }

    private void getIntentData() {
        storeName = getIntent().getStringExtra("storeName");
        storeAddress = getIntent().getStringExtra("storeAddress");
        // Missing extras default to 0, which puts the marker at latitude 0, longitude 0.
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        currentLatitude = getIntent().getDoubleExtra("curlat", 0);
        currentLongitude = getIntent().getDoubleExtra("curlon", 0);
    }

    /**
     * 初始化地图监听并添加商户标记
     */
    private void initData() {
        initMapListeners();
        addStoreMarker();
    }

    /**
     * 初始化APP标题栏 百度地图控件
     */
    private void initView(View view) {
        setTitle(storeName);
        mapView = (MapView) view.findViewById(R.id.bmapView);
        //隐藏缩放控件
        mapView.showZoomControls(false);
        //隐藏比例尺
        mapView.showScaleControl(false);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
    }

    /**
     * 打开导航
     */
    public void openNavigation() {
        LatLng currentLatLng = new LatLng(currentLatitude, currentLongitude);
        LatLng rgt = new LatLng(latitude, longitude);
        // Only the destination gets a name; the start point's name is left empty.
        NaviLauncher.launchNavigation(getApplicationContext(), currentLatLng, rgt, "", storeName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        // The layout is inflated into the container from BaseActivity, so the arrow is looked up
        // through the activity's findViewById.
        View view = getLayoutInflater().inflate(R.layout.store_activity_bmap, container);
        navigateArrow = (TextView) findViewById(R.id.navigate_arrow);
        getIntentData();
        initView(view);
        initData();
        setNavigateListener();
    }

    @Override
    protected void onDestroy() {
        // My-location is switched off before the MapView is destroyed, while baiduMap still
        // belongs to a live map.
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        if (infoWindow != null) {
            infoWindow = null;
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

    /**
     * 点击商户mark,弹出商户名称 地址 导航图标
     *
     * @param marker 点击的商户mark
     */
    private void showMarkerInfo(Marker marker) {
        // These locals shadow the store fields and take the marker's actual position.
        double latitude = marker.getPosition().latitude;
        double longitude = marker.getPosition().longitude;

        //创建InfoWindow展示的view
        View view = LayoutInflater.from(this).inflate(R.layout.store_activity_marker, null);
        TextView nameTextView = (TextView) view.findViewById(R.id.marker_title);
        TextView contentTextView = (TextView) view.findViewById(R.id.marker_text);
        ImageView navigate = (ImageView) view.findViewById(R.id.marker_dh);
        //定义用于显示该InfoWindow的坐标点
        LatLng latLng = new LatLng(latitude + 0.0004,
                longitude + 0.00005);
        nameTextView.setText(storeName);
        contentTextView.setText(storeAddress);
        navigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNavigation();
            }
        });
        //创建InfoWindow
        int yOffset = ScreenUtils.dpToPx(this, 40.0F);
        // The 40dp offset is turned into negative pixels, so at a density of 3 it becomes -120,
        // and it is passed as the window's vertical offset.
        yOffset = 0 - yOffset;
        // Each call replaces the stored window with the new one and shows it.
        infoWindow = new InfoWindow(view, latLng, yOffset);
        baiduMap.showInfoWindow(infoWindow);
    }
}
