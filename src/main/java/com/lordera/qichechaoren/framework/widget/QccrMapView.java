package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.lordera.qichechaoren.framework.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Baidu map of the map screens (stores, violations). Markers carry a JSON payload that a tap
 * hands back through {@link MapClickListener}; one marker at a time is highlighted above them, and
 * the user's own position lies under them. The listener also hears when the map has loaded.
 */
public class QccrMapView extends FrameLayout {
    private static final String KEY_DATA = "data";
    /** Zoom level the map moves to. */
    private static final float ZOOM = 13;

    private MapView mapView;
    private BaiduMap baiduMap;
    /** Icons are made once per drawable and shared by every marker that uses them. */
    private final SparseArray<BitmapDescriptor> icons = new SparseArray<>();
    private final List<Marker> markers = new ArrayList<>();
    private Marker currentMarker;
    private Marker userMarker;
    private MapClickListener mapClickListener;

    public QccrMapView(Context context) {
        super(context);
        initView(context);
    }

    public QccrMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mapView = new MapView(context);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only the payload markers answer; the highlighted and the user's marker carry none.
                Bundle extra = marker.getExtraInfo();
                if (extra == null || mapClickListener == null) {
                    return false;
                }
                mapClickListener.onMarkerClick(extra.getString(KEY_DATA));
                return true;
            }
        });
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                if (mapClickListener != null) {
                    mapClickListener.mapLoaded();
                }
            }
        });
    }

    /** Null once the page is destroyed. */
    public BaiduMap getMapBaidu() {
        return baiduMap;
    }

    public void setMapClickListener(MapClickListener listener) {
        mapClickListener = listener;
    }

    /**
     * The area the view shows: its four corners projected to the map, so the box stays right when
     * the map is rotated. Null once the page is destroyed.
     */
    public LatLngBounds getBounds() {
        if (baiduMap == null) {
            return null;
        }
        int width = mapView.getWidth();
        int height = mapView.getHeight();
        return new LatLngBounds.Builder()
                .include(baiduMap.getProjection().fromScreenLocation(new Point(0, 0)))
                .include(baiduMap.getProjection().fromScreenLocation(new Point(0, height)))
                .include(baiduMap.getProjection().fromScreenLocation(new Point(width, 0)))
                .include(baiduMap.getProjection().fromScreenLocation(new Point(width, height)))
                .build();
    }

    private BitmapDescriptor getIcon(int resId) {
        BitmapDescriptor icon = icons.get(resId);
        if (icon == null) {
            icon = BitmapDescriptorFactory.fromResource(resId);
            icons.put(resId, icon);
        }
        return icon;
    }

    /** A marker whose tap hands data to the listener; it lies between the user's and the highlighted one. */
    public void mapAddOverlay(LatLng latLng, String data, int resId) {
        if (baiduMap == null || latLng == null) {
            return;
        }
        Bundle extra = new Bundle();
        extra.putString(KEY_DATA, data);
        MarkerOptions options = new MarkerOptions().position(latLng).icon(getIcon(resId)).zIndex(1).extraInfo(extra);
        markers.add((Marker) baiduMap.addOverlay(options));
    }

    /** Removes the markers added with mapAddOverlay. */
    public void clearAllMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /** Highlights one point: the previous highlight goes. */
    public void setCurrentMarker(LatLng latLng, int resId) {
        clearCurrentMarker();
        if (baiduMap == null || latLng == null) {
            return;
        }
        currentMarker = (Marker) baiduMap.addOverlay(new MarkerOptions().position(latLng).icon(getIcon(resId)).zIndex(2));
    }

    public void clearCurrentMarker() {
        if (currentMarker != null) {
            currentMarker.remove();
            currentMarker = null;
        }
    }

    /** Back to an empty map: the markers and the highlight go, the user's position stays. */
    public void reset() {
        clearCurrentMarker();
        clearAllMarkers();
    }

    /** Moves the map to the point at the default zoom. */
    public void changeMapStatus(LatLng latLng) {
        if (baiduMap == null || latLng == null) {
            return;
        }
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(ZOOM).build()));
    }

    /** Shows the user's position (one marker, under the others). */
    public void showUserIcon(LatLng latLng) {
        if (userMarker != null) {
            userMarker.remove();
            userMarker = null;
        }
        if (baiduMap == null || latLng == null) {
            return;
        }
        userMarker = (Marker) baiduMap.addOverlay(new MarkerOptions().position(latLng).icon(getIcon(R.drawable.icon_map_user)).zIndex(0));
    }

    public void pageResume() {
        mapView.onResume();
    }

    public void pagePause() {
        mapView.onPause();
    }

    public void pageDestroy() {
        mapView.onDestroy();
        markers.clear();
        currentMarker = null;
        userMarker = null;
        baiduMap = null;
    }

    /** What the map tells its page: a payload marker was tapped, the map has loaded. */
    public interface MapClickListener {
        void onMarkerClick(String data);

        void mapLoaded();
    }
}
