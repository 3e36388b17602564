/*
 * Shows stores on a Baidu map with a swipeable pager of store cards and a category filter popup,
 * and acts as the view half of MapPresenterImpl. The presenter drives the screen through the
 * LocationStoreListView methods. This class sends taps on the title, locate arrow and markers,
 * page swipes and map pans back to the presenter. Loading starts in mapLoaded, which hands the
 * intent extras to the presenter, and starts again after the location settings screen returns with
 * GPS on. Each store travels to its map marker as Gson JSON and is parsed back when the marker is
 * tapped.
 */
package com.lordera.qichechaoren.store.store.map.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.gson.Gson;
import com.lordera.qichechaoren.framework.entity.Store;
import com.lordera.qichechaoren.framework.util.GpsUtils;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.framework.widget.QccrMapView;
import com.lordera.qichechaoren.framework.widget.dialog.LocationDialog;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.map.presenter.MapPresenter;
import com.lordera.qichechaoren.store.map.presenter.MapPresenterImpl;
import com.lordera.qichechaoren.store.store.bean.PopSelectBean;
import com.lordera.qichechaoren.store.store.map.widget.StoreMapPagerAdapter;
import com.lordera.qichechaoren.store.store.map.widget.StoreMapViewPager;
import com.lordera.qichechaoren.store.store.ui.view.CategoryPopupWindow;

import java.util.List;

/**
 * <p>地图视图</p>
 */
public class LocationStoreListActivity extends AppCompatActivity implements LocationStoreListView,
        CategoryPopupWindow.DismissListener, QccrMapView.MapClickListener {
    QccrMapView mapView;
    IconFontTextView backButton;
    TextView titleView;
    IconFontTextView titleArrow;
    RelativeLayout header;
    IconFontTextView navigateArrow;
    StoreMapViewPager storePager;
    private StoreMapPagerAdapter storeAdapter;
    private CategoryPopupWindow filterPopup;
    private MapPresenter presenter;

    /**
     * Space left below the header, passed to the filter popup as its height bound. For example, a
     * 1920 screen minus a 72 status bar minus a 150 header gives 1698 px. The header must already
     * be measured, or its height counts as 0.
     */
    private int getMapHeight() {
        return ScreenUtils.getScreenHeight(getActivity()) - ScreenUtils.getStatusBarHeight(getActivity())
                - header.getMeasuredHeight();
    }

    /**
     * Uses the presenter's flag, not the popup's own state: while a first-level pick is under way the open popup only
     * shows the new lists; otherwise the popup opens or closes.
     */
    private void toggleFilterPopup() {

        if (presenter.isFiltering()) {
            filterPopup.refreshAdapters();
        } else {
            filterPopup.toggle(header);
        }
    }

    /**
     * Does nothing until the Baidu map exists. Each store becomes one marker, gray when opened()
     * is false, and carries the store as JSON that onMarkerClick later parses back.
     */
    private void addStoreMarkers(List<Store> stores) {
        if (mapView.getMapBaidu() == null) {
            return;
        }

        for (Store store : stores) {
            double latitude = store.getLatitude();
            double longitude = store.getLongitude();
            LatLng storeLat_lng = new LatLng(latitude, longitude);
            int markerIcon = store.opened() ? R.drawable.icon_map_default : R.drawable.icon_map_gray;
            mapView.mapAddOverlay(storeLat_lng, new Gson().toJson(store),
                    markerIcon);
        }
    }

    private void initView() {
        mapView = (QccrMapView) findViewById(R.id.mapView);
        backButton = (IconFontTextView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleArrow = (IconFontTextView) findViewById(R.id.iftv_jiantou);
        header = (RelativeLayout) findViewById(R.id.rl_header);
        navigateArrow = (IconFontTextView) findViewById(R.id.navigate_arrow);
        storePager = (StoreMapViewPager) findViewById(R.id.nearStoreList);

        storeAdapter = new StoreMapPagerAdapter(this, presenter);
        storePager.setAdapter(storeAdapter);
        filterPopup = new CategoryPopupWindow(getContext(), presenter);
        filterPopup.setDismissListener(this);

        storePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // While showNearStores has the pager hidden, page selections leave the highlighted
                // marker alone. Once showCurrentStore shows the pager, each swipe highlights the
                // store now in view.
                if (storePager.getVisibility() == View.VISIBLE) {
                    Store current = storeAdapter.getStore(position);
                    showCurrentMarker(current);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mapView.getMapBaidu().setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                if (mapStatus == null) {
                    return;
                }
                LatLng target = mapStatus.target;
                Log.d("test", "onMapStatusChangeFinish");
                // A settled pan queries stores around the new centre only while the locating flag
                // is set. The flag is then set again, so clearing it on a title click skips only
                // the next settle.
                if (presenter.isLocating()) {
                    presenter.queryStoresAt(target, false);
                }
                presenter.setLocating(true);
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
                if (mapStatus == null) {
                    return;
                }
                LatLng target = mapStatus.target;
            }
        });
        mapView.setMapClickListener(this);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The arrow glyph flips between the up and down strings by comparing its current
                // text.
                if (titleArrow.getText().equals(getResources().getString(R.string.shangjiantou))) {
                    titleArrow.setText(getResources().getString(R.string.xiajiantou));
                } else {
                    titleArrow.setText(getResources().getString(R.string.shangjiantou));
                }
                // Cleared before the popup data is built, so the next finished map move runs no
                // store query.
                presenter.setLocating(false);
                presenter.buildPopData();
            }
        });

        navigateArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.locate(false);
            }
        });
    }

    @Override
    public void showNearStores(List<Store> stores) {
        // A null or empty list changes nothing. Otherwise the card pager is hidden and the locate
        // arrow is pinned to the parent's bottom, with its ABOVE rule removed by anchor 0.
        // showCurrentStore applies the reverse layout.
        if (stores != null && stores.size() != 0) {
            storePager.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) navigateArrow
                    .getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.ABOVE, 0);
            navigateArrow.setLayoutParams(lp);
            storeAdapter.setStores(stores);
        }
    }

    @Override
    public void showLocationDialog() {
        LocationDialog dialog = new LocationDialog();
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1000 is the one onActivityResult checks. A device without the
                // location settings screen throws ActivityNotFoundException, which is swallowed so
                // the dialog still closes.
                try {
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                            1000);
                } catch (android.content.ActivityNotFoundException ex) {

                }
                dialog.dismiss();
            }
        });

        dialog.show(getFragmentManager(), "location");
    }

    @Override
    public LatLngBounds getMapBounds() {
        return mapView.getBounds();
    }

    @Override
    public void clearStores() {
        storeAdapter.clearStores();
        mapView.clearAllMarkers();
    }

    @Override
    public void resetMapView() {
        mapView.reset();
    }

    /**
     * Called by the popup when it closes itself, so the title arrow points down again.
     */
    @Override
    public void dismiss() {
        titleArrow.setText(getResources().getString(R.string.xiajiantou));
    }

    @Override
    public void setTitle(String address) {
        titleView.setText(address);
        // Each new title also makes the locate arrow visible.
        navigateArrow.setVisibility(View.VISIBLE);
    }

    /**
     * Parses the JSON that addStoreMarkers stored on the marker. A null result is ignored rather
     * than passed to the presenter.
     */
    @Override
    public void onMarkerClick(String store) {
        Store shop = new Gson().fromJson(store, Store.class);
        if (shop != null) {
            presenter.selectStore(shop);
        }
    }

    @Override
    public void dismissFilterPopup() {
        titleArrow.setText(getResources().getString(R.string.xiajiantou));
        // onDestroy sets filterPopup to null, so a call after teardown only resets the arrow.
        if (filterPopup != null) {
            filterPopup.closePopup();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the settings request from showLocationDialog counts, and only if GPS is now on. The
        // presenter then restarts from the intent extras exactly as in mapLoaded.
        if (requestCode == 1000 && GpsUtils.isGpsEnabled(this)) {
            presenter.initFromBundle(getIntent().getExtras());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity_location_store_list);
        // The presenter must exist before initView, since the pager adapter and the popup are
        // constructed with it.
        presenter = new MapPresenterImpl(this);
        initView();

    }

    @Override
    protected void onDestroy() {
        // The presenter is detached and the popup dropped before the superclass call, and the map
        // view is destroyed last. Pause and resume are forwarded to the map view in the same way.
        presenter.detach();
        filterPopup = null;
        super.onDestroy();
        mapView.pageDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.pagePause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.pageResume();
    }

    @Override
    public void mapLoaded() {
        // Hands the launching intent's extras to the presenter. onActivityResult repeats this
        // after GPS is switched on.
        presenter.initFromBundle(getIntent().getExtras());
    }

    @Override
    public void showStoreMarkers(List<Store> stores) {
        addStoreMarkers(stores);
    }

    @Override
    public void moveMapTo(LatLng lng) {
        mapView.changeMapStatus(lng);
    }

    /**
     * Highlights one store with the current-marker icon, gray when it is not opened. A null store
     * or a missing map makes this a silent no-op. Both page swipes and showCurrentStore call it.
     */
    public void showCurrentMarker(Store store) {

        if (store == null) {
            return;
        }

        if (mapView.getMapBaidu() == null) {
            return;
        }
        double latitude = store.getLatitude();
        double longitude = store.getLongitude();
        LatLng storeLat_lng = new LatLng(latitude, longitude);
        int markerIcon = store.opened() ? R.drawable.icon_map_current
                : R.drawable.icon_map_current_gray;
        mapView.setCurrentMarker(storeLat_lng, markerIcon);
    }

    @Override
    public void showCurrentStore(Store store) {
        if (store == null) {
            return;
        }
        // Shows the card pager and moves the locate arrow above it, undoing the bottom alignment
        // from showNearStores. It then scrolls to the store and highlights its marker.
        storePager.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) navigateArrow
                .getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        params.addRule(RelativeLayout.ABOVE, R.id.nearStoreList);
        navigateArrow.setLayoutParams(params);
        storePager.setCurrentStore(store);
        showCurrentMarker(store);
    }

    @Override
    public void showFilterPopup(List<PopSelectBean> data, List<PopSelectBean> srcData) {
        // Either list being null aborts. The non-short-circuit | evaluates both checks and gives
        // the same outcome as ||.
        if (data == null | srcData == null) {
            return;
        }
        // The lists are refilled, with the current title as the selected label, before toggling,
        // so an opening popup already shows the new data.
        filterPopup.clearCategoryItems();
        filterPopup.updateCategoryItems(data, titleView.getText().toString());
        filterPopup.updateData(srcData, titleView.getText().toString(), getMapHeight());
        toggleFilterPopup();
    }

    @Override
    public void setMapCenter(LatLng lng) {
        // A null position is ignored; otherwise the user icon is drawn at that point.
        if (lng == null) {
            return;
        }
        mapView.showUserIcon(lng);
    }

    @Override
    public String getTag() {
        return "LocationStoreListActivity";
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showToast(int msgRes) {
        ToastUtils.show(this, msgRes);
    }
}
