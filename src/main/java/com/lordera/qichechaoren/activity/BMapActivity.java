/*
 * Shows one store on a Baidu map and starts navigation to it in the Baidu Map app. onCreate
 * initialises the SDK, inflates the layout and reads the store name, address and coordinates plus
 * the user's position from the intent. It then sets up the map: the listeners and zoom, the store
 * marker with its info window, and a move to the store. Both the bottom button and the info
 * window's button call startNavigation, and this activity's resume, pause and destroy calls drive
 * the MapView.
 */
package com.lordera.qichechaoren.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.utils.DensityUtils;

public class BMapActivity extends BaseActivity{

    private MapView mapView = null;
    private BaiduMap baiduMap;
    private TextView naviButton;

    private double lat;
    private double lon;
    private double currentLat;
    private double currentLon;
    private String storeName;
    private String storeAddress;

    private Marker storeMarker;
    private InfoWindow infoWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu SDK has to be initialised before the next line inflates a layout that contains
        // a MapView.
        SDKInitializer.initialize(getApplicationContext());
        View view = getLayoutInflater().inflate(R.layout.activity_bmap, contentContainer);
        naviButton = (TextView) findViewById(R.id.btn_navi);
        readIntentExtras();
        initMapView(view);
        initMap();
        bindNaviClick();
    }

    private void bindNaviClick() {
        naviButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               startNavigation();
            }
        });
    }

    final void moveToStore() {
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(new LatLng(lat, lon));
        baiduMap.animateMapStatus(status);
    }

    @Override
    protected void onDestroy() {
        // The MapView's own onDestroy runs before super, and the field is nulled so it is not used
        // afterwards.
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
        if (storeMarker != null) {
            storeMarker = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs its resume and pause forwarded from the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    private void readIntentExtras(){
        storeName = getIntent().getStringExtra("storename");
        storeAddress = getIntent().getStringExtra("storeaddr");
        // Missing coordinates default to 0, so a store or start point without extras lands at
        // latitude 0, longitude 0.
        lat = getIntent().getDoubleExtra("lat", 0);
        lon = getIntent().getDoubleExtra("lon", 0);
        currentLat = getIntent().getDoubleExtra("curlat", 0);
        currentLon = getIntent().getDoubleExtra("curlon", 0);
    }

    private void initMapView(View view) {

        setTitle(storeName);
        mapView = (MapView) view.findViewById(R.id.map_view);
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);

        baiduMap = mapView.getMap();

        baiduMap.setMyLocationEnabled(true);
    }

    private void initMap() {
        setupMapListeners();
        addStoreMarker();
    }

    private void setupMapListeners() {

        // Returning true marks the tap as handled; tapping the marker re-opens the store info
        // window.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                showStoreInfoWindow(marker);
                return true;
            }
        });

        /**
         * 添加定位模块
         */
        baiduMap.setMapStatus(MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().zoom(15)
                .build()));
        // Uses NORMAL mode with direction enabled and a null marker icon, so the SDK draws its own
        // location marker.
        baiduMap.setMyLocationConfigeration(
                new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
    }

    private void addStoreMarker(){
        LatLng latLng = new LatLng(lat, lon);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marka);

        MarkerOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmapDescriptor);

        // The info window opens at once, without a tap, and the map then animates to centre on the
        // store.
        storeMarker = (Marker) baiduMap.addOverlay(option);
        showStoreInfoWindow(storeMarker);
        moveToStore();
    }

    private void showStoreInfoWindow(Marker marker) {
        double latb = marker.getPosition().latitude;
        double lonb = marker.getPosition().longitude;
        View view = LayoutInflater.from(this).inflate(R.layout.view_baidomap_infowindow, null);
        TextView nameText = (TextView)view.findViewById(R.id.tv_name);
        TextView addrText = (TextView)view.findViewById(R.id.tv_addr);
        ImageView onViewNaviButton = (ImageView)view.findViewById(R.id.btn_navi);
        // The window anchor is nudged 0.0004 degrees north and 0.00005 degrees east of the marker,
        // and yOffset moves it up a further 40 dp. On a screen where 40 dp is 80 px, yOffset is
        // -80.
        LatLng ll = new LatLng(latb + 0.0004, lonb + 0.00005);
        nameText.setText(storeName);
        addrText.setText(storeAddress);
        onViewNaviButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNavigation();
            }
        });
        int yOffset = 0 - DensityUtils.dp2px(this, 40);
        infoWindow = new InfoWindow(view, ll, yOffset);
        baiduMap.showInfoWindow(infoWindow);
    }


    // 调用百度地图app 方式发起导航
    public void startNavigation() {
        // 构建 导航参数
        NaviParaOption para = new NaviParaOption()
                .startPoint(new LatLng(currentLat, currentLon))
                .startName("当前位置").endPoint(new LatLng(lat, lon))
                .endName(storeName);


        // The start point is the position passed in the intent, not a fresh location fix. If the
        // installed Baidu Map app cannot navigate, the exception becomes a toast asking the user
        // to install it.
        try {

            BaiduMapNavigation.openBaiduMapNavi(para, this);

        } catch (BaiduMapAppNotSupportNaviException e) {
            Toast.makeText(this, "导航失败,请安装百度地图APP!", Toast.LENGTH_SHORT).show();
        }
    }

}
