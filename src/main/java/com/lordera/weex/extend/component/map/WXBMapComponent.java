/*
 * Exposes BaiduMapView to Weex as a map component with properties, JS-callable marker methods and
 * map events. initComponentHostView builds the view and connects map callbacks to fireEvent, which
 * sends camera, my-location, marker click and marker drag events with "lat"/"lnt" keys. Properties
 * arrive through setProperty or the annotated setters and are passed to the view. The JS methods
 * add and remove markers, keeping markers created with a locationId in mMarkerList and the last
 * clicked one in mChooseMarker. Activity pause, resume and destroy are forwarded to the map before
 * the superclass runs.
 */
package com.lordera.weex.extend.component.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.utils.WXUtils;
import com.lordera.qccr.utils.DisplayUtils;
import com.lordera.weex.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WXBMapComponent extends WXComponent<BaiduMapView> {
    private static final String SHOW_LOCATION_BUTTON = "showLocationButton";
    private static final String SHOW_LOCATION_POINT = "showLocationPoint";
    private static final String MAP_MODEL = "model";
    private static final String LOCATION_POINT_IMG = "locationPointImg";
    /**
     * Set in initComponentHostView; every other method dereferences it, so the host view must
     * already exist.
     */
    private BaiduMapView mapView;
    /**
     * The marker from the most recent click; removeChooseMarker removes it and sets this back to
     * null.
     */
    private Marker mChooseMarker;
    /**
     * Overlays keyed by locationId. A repeated id replaces the entry, but the earlier overlay
     * stays on the map. Entries stay here after their overlay is removed, except by
     * removeAllMarker.
     */
    private Map<String, Overlay> mMarkerList = new HashMap<>();

    public WXBMapComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData, WXSDKInstance instance1) {
        super(instance, parent, type, basicComponentData);
    }


    public WXBMapComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    protected BaiduMapView initComponentHostView(Context context) {
        mapView = new BaiduMapView(context);
        // Camera moves from gestures and from code are both reported to JavaScript, with longitude
        // under the key "lnt".
        mapView.getBmap().setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            /**
             * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
             * @param status 地图状态改变开始时的地图状态
             */
            @Override
            public void onMapStatusChangeStart(MapStatus status) {

            }

            /**
             * 地图状态变化中
             * @param status 当前地图状态
             */
            @Override
            public void onMapStatusChange(MapStatus status) {
                // This fires repeatedly while the map moves, so each frame builds a new map and
                // sends an event.
                Map<String, Object> params = new HashMap<>();
                params.put("lat", status.target.latitude);
                params.put("lnt", status.target.longitude);
                params.put("zoom", status.zoom);

                fireEvent("onCameraChange", params);
            }

            /**
             * 地图状态改变结束
             * @param mapStatus 地图状态改变结束后的地图状态
             */
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                Map<String, Object> params = new HashMap<>();
                params.put("lat", mapStatus.target.latitude);
                params.put("lnt", mapStatus.target.longitude);
                params.put("zoom", mapStatus.zoom);

                fireEvent("onCameraChangeFinish", params);
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }
        });

        // Each location fix from BaiduMapView becomes an onMyLocationChange event; none arrive
        // unless location tracking is on.
        mapView.setOnMapStatusChangeListener(new BaiduMapView.LocationCallback() {
            @Override
            public void onLocationChange(BDLocation location) {
                Map<String, Object> params = new HashMap<>();
                params.put("lat", location.getLatitude());
                params.put("lnt", location.getLongitude());

                fireEvent("onMyLocationChange", params);

            }
        });

        mapView.getBmap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                // The marker is kept so a later removeChooseMarker can remove it. Its title holds
                // the locationId only if makeMark was given one.
                mChooseMarker = marker;
                Map<String, Object> params = new HashMap<>();
                params.put("lnt", marker.getPosition().longitude);
                params.put("lat", marker.getPosition().latitude);
                params.put("locationId", marker.getTitle());
                fireEvent("onMarkerClickListener", params);
                // Returning true tells the map SDK that the click was handled.
                return true;
            }
        });

        mapView.getBmap().setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDrag(Marker marker) {
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {

                Map<String, Object> params = new HashMap<>();
                params.put("lnt", marker.getPosition().longitude);
                params.put("lat", marker.getPosition().latitude);
                params.put("locationId", marker.getTitle());
                fireEvent("onMarkerDragListener", params);

            }

            @Override
            public void onMarkerDragStart(Marker marker) {

            }
        });
        return mapView;
    }

    @Override
    protected boolean setProperty(String key, Object param) {

        // A missing or unparsable value defaults to false for the flags and 0 for the model, and
        // setMapModel ignores 0. Keys not listed here go to the superclass.
        switch (key) {
            case SHOW_LOCATION_BUTTON:
                boolean show = WXUtils.getBoolean(param, false);
                mapView.setLocationButtonShown(show);
                return true;
            case SHOW_LOCATION_POINT:
                boolean showLocationPoint = WXUtils.getBoolean(param, false);
                mapView.setLocationTracking(showLocationPoint);
                return true;
            case MAP_MODEL:
                Integer mode = WXUtils.getInteger(param, 0);
                mapView.setMapModel(mode);
                return true;
            default:
                return super.setProperty(key, param);
        }
    }

    @WXComponentProp(name = SHOW_LOCATION_POINT)
    public void showLocationButton(boolean show) {
        mapView.setLocationButtonShown(show);
    }

    @WXComponentProp(name = SHOW_LOCATION_BUTTON)
    public void showLocationPoint(boolean show) {
        mapView.setLocationTracking(show);
    }


    @WXComponentProp(name = LOCATION_POINT_IMG)
    public void locationPointImg(String src) {
        mapView.setLocationPointImg(src);
    }

    @WXComponentProp(name = MAP_MODEL)
    public void setMapModel(int mapModel) {
        mapView.setMapModel(mapModel);
    }

    @JSMethod(uiThread = true)
    public void addMarker(final Map<String, Object> params, final JSCallback callback) {
        // If lat or lnt is missing, nothing is added and the callback is never called. Values are
        // parsed from their toString, so numbers and numeric strings both work.
        if (params.get("lat") == null || params.get("lnt") == null) {
            return;
        }
        LatLng ll = new LatLng(Double.parseDouble(params.get("lat").toString()), Double.parseDouble(params.get("lnt").toString()));
        // The 30 dp yOffset moves the icon relative to the coordinate.
        final MarkerOptions options = new MarkerOptions().position(ll).yOffset(DisplayUtils.dp2px(getContext(), 30));
        // 图标
        if (params.get("type") == null || params.get("type").toString().equals("src")) {
            if (params.get("src").toString().startsWith("http")) {
                RequestBuilder<Bitmap> requestBuilder = Glide.with(getContext()).asBitmap();
                requestBuilder.load(params.get("src").toString());

                // Remote icons load asynchronously, so the marker is added and the callback
                // invoked only after Glide delivers the bitmap, after addMarker has returned.
                requestBuilder.into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(resource);
                        options.icon(descriptor);
                        makeMark(options, params, callback);


                    }
                });
            } else {

                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(mapView.getDrawableId(params.get("src").toString()));
                options.icon(descriptor);
                makeMark(options, params, callback);
            }

        } else {
            // c端风格
            View viewWrapper = View.inflate(getContext(), R.layout.wxb_mark_c_layout, null);
            TextView textView = (TextView) viewWrapper.findViewById(R.id.text);
            if (params.get("title") != null) {
                textView.setText(params.get("title").toString());
            }
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(viewWrapper);
            // The text icon is centered on the coordinate.
            options.anchor(0.5f, 0.5f);
            options.icon(descriptor);
            makeMark(options, params, callback);
        }
    }

    /**
     * Adds the marker from options to the map and then invokes the JS callback, if any, with an
     * empty map.
     */
    private void makeMark(final MarkerOptions options, final Map<String, Object> params, final JSCallback callback) {

        // flat and draggable apply only when passed as real Booleans; a string such as "true" is
        // ignored.
        if (params.get("flat") != null && params.get("flat") instanceof Boolean) {
            options.flat((Boolean) params.get("flat"));

        }

        if (params.get("draggable") != null && params.get("draggable") instanceof Boolean) {
            options.draggable((Boolean) params.get("draggable"));
        }

        if (params.get("locationId") != null) {
            // The locationId becomes the marker title, which the click and drag events report back
            // as "locationId".
            options.title(params.get("locationId").toString());
            mMarkerList.put(params.get("locationId").toString(), mapView.getBmap().addOverlay(options));
        } else {
            mapView.getBmap().addOverlay(options);
        }
        if (callback != null) {
            Map<String, Object> params1 = new HashMap<>();
            callback.invoke(params1);
        }

    }

    @JSMethod(uiThread = true)
    public void mapStatusUpdate(double paramsSW, double paramsNE, double paramsSW2, double paramsNE2) {
        LatLngBounds.Builder builderLatLngbounds = new LatLngBounds.Builder();
        builderLatLngbounds.include(new LatLng(paramsSW, paramsNE));
        builderLatLngbounds.include(new LatLng(paramsSW2, paramsNE2));
        LatLngBounds latLngBounds = builderLatLngbounds.build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(latLngBounds, mapView.getWidth(), mapView.getHeight());
        mapView.getBmap().setMapStatus(mapStatusUpdate);

    }


    @JSMethod(uiThread = true)
    public void removeAllMarker() {
        // Markers anywhere on the map are removed, and the mMarkerList entries are cleared.
        LatLngBounds allBounds = new LatLngBounds.Builder()
                .include(new LatLng(-90, -180))
                .include(new LatLng(90, 180))
                .build();
        List<Marker> markerList = mapView.getBmap().getMarkersInBounds(allBounds);
        for (Marker marker : markerList) {
            marker.remove();
        }
        mMarkerList.clear();
    }

    @JSMethod(uiThread = true)
    public void removeChooseMarker() {
        // Removes the last clicked marker wherever it is, then forgets it.
        if (mChooseMarker != null) {
            mChooseMarker.remove();
            mChooseMarker = null;
        }
    }

    @JSMethod(uiThread = true)
    public void setMarkerLatLngWithId(String id, float lat, float lng) {
        // Only entries that are Markers move; an unknown id, or an overlay that is not a Marker,
        // is ignored. The float arguments keep about 7 significant digits.
        LatLng latLng = new LatLng(lat, lng);
        if (mMarkerList.get(id) instanceof Marker) {
            ((Marker) mMarkerList.get(id)).setPosition(latLng);
        }
    }

    @JSMethod(uiThread = true)
    public void removeMarkerWithId(String id) {
        // Unknown ids are ignored.
        if (mMarkerList.get(id) == null) {
            return;
        }
        mMarkerList.get(id).remove();
    }


    @JSMethod(uiThread = true)
    public void removeMarkerWithLatLng(float lat, float lng) {
        // Bounds come from BaiduMapView.getBounds. Every visible marker whose coordinates equal
        // the arguments exactly is removed, not just the first.
        List<Marker> displayMarkerList = mapView.getBmap().getMarkersInBounds(mapView.getBounds());
        for (int i = 0; i < displayMarkerList.size(); i++) {
            Marker marker = displayMarkerList.get(i);
            // Stored coordinates are compared at float precision, matching the parameters.
            // Only visible markers are checked.
            if ((float) marker.getPosition().longitude == lng && (float) marker.getPosition().latitude == lat) {
                marker.remove();
            }
        }
    }

    @JSMethod(uiThread = true)
    public void navigateTo(double lat, double lng) {
        // Recenters at zoom 16. Because this clears followLocation, a later first location fix no
        // longer recenters the map.
        mapView.animateToLocation(lat, lng);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
    }


    @Override
    public void onActivityPause() {
        // The map gets each lifecycle call before the superclass.
        mapView.pauseMap();
        super.onActivityPause();
    }

    @Override
    public void onActivityResume() {
        mapView.resumeMap();
        super.onActivityResume();
    }

    @Override
    public void onActivityDestroy() {
        // This stops location updates and releases the map view, so no map method on this
        // component may run afterwards.
        mapView.destroyMap();
        super.onActivityDestroy();
    }
}
