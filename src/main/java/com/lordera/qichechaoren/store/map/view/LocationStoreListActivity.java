/*
 * Displays stores on a Baidu map with a swipeable store pager and a location popup, acting as the
 * view for StoreMapPresenterImpl. That presenter receives this activity and drives it through the
 * LocationStoreView and BaseMapView callbacks such as showStores, selectStore, moveMapTo and
 * showLocationOptions. Map state lives in the baiduMap handle and three kinds of markers: store
 * markers in storeMarkers, one user-location marker and one selected-store highlight, drawn at
 * zIndex 1, 0 and 2. Views must be bound and the presenter created before initViews runs, and the
 * MapView lifecycle is forwarded from onResume, onPause and onDestroy.
 */
package com.lordera.qichechaoren.store.map.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.ag;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.a.b.al;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.growingio.android.sdk.agent.VdsAgent;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.store.map.presenter.StoreMapPresenter;
import com.lordera.qichechaoren.store.map.presenter.StoreMapPresenterImpl;
import com.lordera.qichechaoren.store.map.entity.Store;
import com.lordera.qichechaoren.store.map.widget.StoreMapAdapter;
import com.lordera.qichechaoren.store.map.widget.StoreMapViewPager;
import com.lordera.qichechaoren.store.ui.view.BaseMapView;
import com.lordera.qichechaoren.store.ui.view.LocationPopupHelper;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.DensityUtils;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.widget.IconFontTextView;
import com.lordera.qichechaoren.widget.XCRoundRectImageView;
import com.lordera.qichechaoren.widget.dialog.LocationDialog;

import java.util.ArrayList;
import java.util.List;

public class LocationStoreListActivity extends ag implements LocationStoreView, BaseMapView {

    @Bind(R.id.mapView) MapView mMapView;
    @Bind(R.id.icon_back) IconFontTextView mIvBack;
    @Bind(R.id.tv_title) TextView mTvTitle;
    @Bind(R.id.xiajiantou) IconFontTextView xiaJianTou;
    @Bind(R.id.headerlayout) RelativeLayout headerLayout;
    @Bind(R.id.icon_location_navigator) IconFontTextView navigateArrow;
    @Bind(R.id.location_store_list) StoreMapViewPager mNearStoreList;

    /**
     * The pager adapter, built with the same presenter that the location popup uses.
     */
    StoreMapAdapter storeAdapter;
    StoreMapPresenter presenter;

    /**
     * Holds one BitmapDescriptor per drawable resource id, so store markers sharing an icon reuse
     * a single descriptor instead of decoding the resource again.
     */
    private SparseArray<BitmapDescriptor> iconCache = new SparseArray<>();
    /**
     * Markers added by drawStoreMarkers stay on the map and in this list until removeStoreMarkers
     * removes them and clears the list.
     */
    private List<Marker> storeMarkers = new ArrayList<>();
    private BaiduMap baiduMap;
    private LocationPopupHelper locationPopup;
    /**
     * The user-position marker from showUserMarker, replaced on each showUserLocation call.
     */
    private Marker locationMarker;
    /**
     * The highlight for the selected store, drawn at zIndex 2 so it sits above the zIndex 1 store
     * markers and the zIndex 0 user marker.
     */
    private Marker currentMarker;
    private boolean autoLocate = true;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_store_list);
        // Binding comes right after setContentView so the @Bind fields are set before initViews
        // uses them. The presenter is created next because the adapter and popup in initViews both
        // take it.
        ButterKnife.bind(this);

        presenter = new StoreMapPresenterImpl(this);

        initViews();
        // Runs after initViews because baiduMap is only assigned there; called earlier, baiduMap
        // would be null and no load callback would be registered.
        setupMapCallback();
    }

    /**
     * Each listener object gets this activity, so pager, marker, map status and click events come
     * back here or to the presenter.
     */
    private void initViews() {
        storeAdapter = new StoreMapAdapter(this, presenter);
        mNearStoreList.setAdapter(storeAdapter);
        locationPopup = new LocationPopupHelper(getContext(), presenter);
        locationPopup.setCallback(this);
        mNearStoreList.addOnPageChangeListener(new StorePageChangeListener(this));

        baiduMap = mMapView.getMap();
        baiduMap.setMyLocationEnabled(true);       //允许自己获取定位信息

        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);

        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));

        mIvBack.setOnClickListener(new BackClickListener(this));
        mTvTitle.setOnClickListener(new TitleClickListener(this));
        navigateArrow.setOnClickListener(new NavigateClickListener(this));
    }

    private void setupMapCallback() {
        if (baiduMap != null) {
            baiduMap.setOnMapLoadedCallback(new MapLoadedListener(this));
        }
    }

    /**
     * Also reveals navigateArrow, so the arrow appears once an address title is set.
     */
    @Override public void setTitleText(String address) {
        mTvTitle.setText(address);
        navigateArrow.setVisibility(View.VISIBLE);
    }

    /**
     * Adds one marker per store, with the normal icon when the store is open and the grey one
     * otherwise. Earlier markers are not removed here; clearStoreMarkers removes them.
     */
    private void drawStoreMarkers(List<Store> stores) {
        if (baiduMap != null) {
            for (Store store : stores) {
                double latitude = store.getLatitude();
                double longitude = store.getLongitude();
                LatLng llStore = new LatLng(latitude, longitude);
                int iconResId = store.opened() ? R.drawable.ic_shop_normal : R.drawable.ic_shop_grey;
                BitmapDescriptor icon = getIcon(iconResId);
                MarkerOptions marker = new MarkerOptions().position(llStore).icon(icon).zIndex(1);
                Marker addedMarker = (Marker) baiduMap.addOverlay(marker);
                storeMarkers.add(addedMarker);

                // Attaches the Store under the key "store" as the marker's extra info, tying each
                // marker to its store.
                Bundle bundle = new Bundle();
                bundle.putParcelable("store", store);
                addedMarker.setExtraInfo(bundle);
            }
        }
    }

    private BitmapDescriptor getIcon(int id) {
        BitmapDescriptor icon = iconCache.get(id);
        if (icon == null) {
            icon = BitmapDescriptorFactory.fromResource(id);
            iconCache.put(id, icon);
        }
        return icon;
    }

    /**
     * Drops the previous user marker, ignoring any error from removing it, then builds a new one.
     * With a cached "user_face" value, it passes a UserFaceTarget holding the position to the
     * image call; with none, it decodes the default avatar and draws it directly.
     */
    @Override public void showUserLocation(LatLng latLng) {
        try {
            if (locationMarker != null && locationMarker.isVisible()) {
                locationMarker.remove();
            }
        } catch (Exception e) {
            // ignore
        }

        String userFace = CacheUtils.getString("user_face");
        if (!TextUtils.isEmpty(userFace)) {
            try {
                UserFaceTarget target = new UserFaceTarget(this, latLng);
                al.a(this).a(userFace).a(target);
            } catch (Exception e) {
                LogUtils.error("LocationStoreListActivity", e);
            }
        } else {
            showUserMarker(BitmapFactory.decodeResource(getResources(), R.drawable.ic_user_default), latLng);
        }
    }

    /**
     * Projects the four corners of the MapView to map coordinates and returns their bounding box.
     * For a 1080 by 1920 view the corners are (0,0), (0,1920), (1080,0) and (1080,1920). Returns
     * null once the map or view is gone, as after onDestroy.
     */
    @Override public LatLngBounds getVisibleBounds() {
        if (baiduMap != null && mMapView != null) {
            int measuredWidth = mMapView.getWidth();
            int measuredHeight = mMapView.getHeight();
            Point pointTopLeft = new Point(0, 0);
            Point pointBottomLeft = new Point(0, measuredHeight);
            Point pointTopRight = new Point(measuredWidth, 0);
            Point pointBottomRight = new Point(measuredWidth, measuredHeight);

            LatLng latLngTopLeft = baiduMap.getProjection().fromScreenLocation(pointTopLeft);
            LatLng latLngBottomLeft = baiduMap.getProjection().fromScreenLocation(pointBottomLeft);
            LatLng latLngTopRight = baiduMap.getProjection().fromScreenLocation(pointTopRight);
            LatLng latLngBottomRight = baiduMap.getProjection().fromScreenLocation(pointBottomRight);

            return new LatLngBounds.Builder().include(latLngTopLeft)
                                             .include(latLngBottomLeft)
                                             .include(latLngTopRight)
                                             .include(latLngBottomRight)
                                             .build();
        }

        return null;
    }

    /**
     * Renders map_marker_layout, with the avatar in its rounded image view, into a
     * BitmapDescriptor, so the marker shows the whole inflated view. The marker is added at zIndex
     * 0.
     */
    private void showUserMarker(Bitmap bitmap, LatLng latLng) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.map_marker_layout, null);
        XCRoundRectImageView userFaceView = (XCRoundRectImageView) view.findViewById(R.id.iv_user_image);
        userFaceView.setImageBitmap(bitmap);
        BitmapDescriptor iv_user_image = BitmapDescriptorFactory.fromView(view);
        MarkerOptions options = new MarkerOptions().position(latLng).icon(iv_user_image).zIndex(0);

        if (baiduMap != null) {
            //在地图上添加Marker，并显示
            locationMarker = (Marker) baiduMap.addOverlay(options);
            locationMarker.setPosition(latLng);
        }
    }

    private void removeStoreMarkers() {
        if (storeMarkers == null || storeMarkers.size() == 0) {
            return;
        }

        for (Marker marker : storeMarkers) {
            marker.remove();
        }
        storeMarkers.clear();
    }

    /**
     * The old highlight is removed even when the map is gone. The new one uses the normal icon for
     * an open store and the grey icon otherwise.
     */
    public void updateSelectedMarker(Store store) {
        if (currentMarker != null) {
            currentMarker.remove();
        }

        if (baiduMap == null) {
            return;
        }

        int iconResId;
        double latitude = store.getLatitude();
        double longitude = store.getLongitude();
        LatLng llStore = new LatLng(latitude, longitude);
        iconResId = store.opened() ? R.drawable.ic_map_marker_normal : R.drawable.ic_map_marker_check_grey;
        BitmapDescriptor icon = getIcon(iconResId);
        MarkerOptions marker = new MarkerOptions().position(llStore).icon(icon).zIndex(2);
        currentMarker = (Marker) baiduMap.addOverlay(marker);
    }

    /**
     * Sets zoom 13 without animation, then animates the center to latLng. Both updates are skipped
     * when baiduMap is null.
     */
    @Override public void moveMapTo(LatLng latLng) {
        //构建地图状态
        //设置中心点
        MapStatusUpdate mapStatusUpdate1 = MapStatusUpdateFactory.newLatLng(latLng);
        MapStatusUpdate mapStatusUpdate2 = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(13).build());

        if (baiduMap != null) {
            //设置地图中心点以及缩放级别
            //以动画方式更新地图状态
            baiduMap.setMapStatus(mapStatusUpdate2);
            baiduMap.animateMapStatus(mapStatusUpdate1);
        }
    }

    @Override public void clearStoreMarkers() {
        removeStoreMarkers();
    }

    /**
     * Shows the pager and moves the navigation arrow from the bottom edge to just above the pager.
     * addRule with 0 removes ALIGN_PARENT_BOTTOM, so the two position rules never apply together.
     */
    @Override public void selectStore(Store currentStore) {
        mNearStoreList.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) navigateArrow.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.location_store_list);
        navigateArrow.setLayoutParams(layoutParams);

        mNearStoreList.setCurrentStore(currentStore);
        updateSelectedMarker(currentStore);
    }

    /**
     * Only the selection is cleared; the store markers stay on the map.
     */
    @Override public void clearSelection() {
        storeAdapter.clearSelection();
        if (currentMarker != null) {
            currentMarker.remove();
        }
    }

    @Override public void showStores(List<Store> stores) {
        drawStoreMarkers(stores);
    }

    /**
     * Mirror of selectStore: hides the pager, pins the arrow back to the parent bottom, clears its
     * ABOVE rule, then hands the list to the adapter.
     */
    @Override public void showStoreList(List<Store> stores) {
        mNearStoreList.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) navigateArrow.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ABOVE, 0);
        navigateArrow.setLayoutParams(layoutParams);

        storeAdapter.setStores(stores);
    }

    /**
     * Acts only when both lists are non-null. The current title text goes to the popup with each
     * list, and the popup is then shown or dismissed.
     */
    @Override public void showLocationOptions(List<String> provinces, List<String> cities) {
        if (provinces != null & cities != null) {
            locationPopup.clear();
            locationPopup.setProvinceData(provinces, mTvTitle.getText().toString(), getPopupHeight());
            locationPopup.setCityData(cities, mTvTitle.getText().toString(), getPopupHeight());
            updatePopupVisibility();
        }
    }

    @Override public void showLocationDialog() {
        LocationDialog locationDialog = new LocationDialog();
        locationDialog.setNegativeListener(new LocationChoiceListener(this, locationDialog));
        locationDialog.setPositiveListener(new LocationCancelListener(this, locationDialog));
        FragmentManager manager = getFragmentManager();
        // dialog fragments are shown through VdsAgent so GrowingIO can track them
        if (!(locationDialog instanceof DialogFragment)) {
            locationDialog.show(manager, "location");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) locationDialog, manager, "location");
        }
    }

    /**
     * Only request code 1000 is handled. It reloads the presenter with the extras of the intent
     * that started this activity, not the returned intent, and the result code is not checked.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 1000:
                presenter.reload(getIntent().getExtras());
                break;
        }
    }


    /**
     * The popup is checked for null because onDestroy sets it to null.
     */
    @Override public void resetNavigation() {
        xiaJianTou.setText(getResources().getString(R.string.icon_xiajiangtou));
        if (locationPopup != null) {
            locationPopup.reset();
        }
    }

    /**
     * Space below the header: a 1920 px screen with a 72 px status bar and a 144 px header gives
     * 1704 px. The header must already be measured, otherwise its height counts as 0.
     */
    private int getPopupHeight() {
        return DensityUtils.getScreenHeight(getActivity()) - DensityUtils.getStatusBarHeight((Context) getActivity()) - headerLayout.getMeasuredHeight();
    }

    /**
     * Toggles from the presenter's isPopupShowing flag rather than from the popup itself, so the
     * presenter tracks whether the popup is open.
     */
    private void updatePopupVisibility() {
        if (presenter.isPopupShowing()) {
            locationPopup.dismiss();
        } else {
            locationPopup.show(headerLayout);
        }
    }

    @Override protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override protected void onDestroy() {
        // The presenter is destroyed first, then the MapView is released as the Baidu SDK
        // requires. After baiduMap is nulled, getVisibleBounds returns null and the marker methods
        // skip the map.
        presenter.destroy();
        locationPopup = null;
        super.onDestroy();
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        baiduMap = null;
    }

    @Override public void setNavigationDefault() {
        xiaJianTou.setText(getResources().getString(R.string.icon_xiajiangtou));
    }

    @Override public void showToast(String msg) {
        ToastUtils.showText(this, msg);
    }

    @Override public void showToastRes(int resId) {
        ToastUtils.showRes(this, resId);
    }

    /**
     * The context and the activity are both this same object.
     */
    @Override public Context getContext() {
        return this;
    }

    @Override public Activity getActivity() {
        return this;
    }

    @Override public String getPageName() {
        return "LocationStoreListActivity";
    }
}
