/*
 * Shows a map of traffic-violation spots with a detail panel below it, acting as the view half of
 * a presenter pair. Map gestures, marker taps and button clicks are forwarded to mPresenter, which
 * calls back into the view methods here to move the camera, draw markers and fill the panel. Each
 * marker carries its bean serialized as JSON, and onMarkerClick parses that payload back into a
 * bean before handing it to the presenter. The presenter is initialised with the launch intent
 * once the map reports it has loaded, and again after a return from location settings with GPS
 * turned on.
 */
package com.lordera.qichechaoren.illegal.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.gson.Gson;
import com.lordera.qichechaoren.framework.base.ActivityBase;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.GpsUtils;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.framework.widget.QccrMapView;
import com.lordera.qichechaoren.framework.widget.dialog.LocationDialog;
import com.lordera.qichechaoren.illegal.IllegalContract;
import com.lordera.qichechaoren.illegal.R;
import com.lordera.qichechaoren.illegal.presenter.IllegalLocationPresenter;
import com.lordera.qichechaoren.framework.entity.IllegalMapHighBean;
import com.lordera.qichechaoren.framework.entity.IllegalMapHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class IllegalLocationActivity extends ActivityBase implements View.OnClickListener, QccrMapView.MapClickListener, IllegalContract.IllegalView {
    /**
     * Request code for the system location settings screen; onActivityResult matches on it to
     * decide whether to re-initialise the presenter.
     */
    private static final int GPS_CHECK = 1000;
    private static final String TAG = "IllegalLocationActivity";
    QccrMapView mMapView;
    RecyclerView lvIllegal;
    IconFontTextView navigateArrow;
    TextView tvAddress;
    TextView tvMore;
    View vIllegalData;
    IllegalLocationAdapter mAdapter;
    /**
     * True while the selected history marker's list is collapsed to two rows and more rows exist,
     * so the next tap on tvMore expands it; false means the next tap collapses it.
     */
    private boolean showMore;
    IllegalContract.IllegalPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into the container provided by ActivityBase.
        getLayoutInflater().inflate(R.layout.illegal_activity_location, container);
        initView();
        // initData creates mPresenter after the map listeners are registered, and those listeners
        // dereference mPresenter, so it must exist before any map callback fires.
        initData();
    }

    private void initView() {

        setTitle("违章地图");
        mMapView = (QccrMapView) findViewById(R.id.illegal_mapView);

        navigateArrow = (IconFontTextView) findViewById(R.id.illegal_navigate_arrow);
        lvIllegal = (RecyclerView) findViewById(R.id.illegal_list);
        vIllegalData = findViewById(R.id.illegal_data);
        tvMore = (TextView) findViewById(R.id.tv_illegal_view_more);
        tvAddress = (TextView) findViewById(R.id.tv_illegal_address);
        lvIllegal.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new IllegalLocationAdapter(lvIllegal);
        lvIllegal.setAdapter(mAdapter);
        navigateArrow.setOnClickListener(this);
        tvMore.setOnClickListener(this);

        mMapView.getMapBaidu().setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus status) {
                if (status == null) {
                    return;
                }
                // Tells the presenter that a camera move has begun.
                mPresenter.beginMoveTo();
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                if (status == null) {
                    return;
                }
                LatLng latLng = status.target;
                Log.d("test", "onMapStatusChangeFinish");
                // Data for the new map centre is fetched only when the presenter reports it is
                // needed. setRefresh(true) then runs after every finished move regardless of that
                // check, so a skipped query affects only the move that just ended.
                if (mPresenter.needRefresh()) {
                    mPresenter.queryIllegalData(latLng, false);
                }
                mPresenter.setRefresh(true);
            }

            @Override
            public void onMapStatusChange(MapStatus status) {

            }
        });
        // Marker taps and map-load events reach this activity through onMarkerClick and mapLoaded.
        mMapView.setMapClickListener(this);
    }

    private void initData() {
        mPresenter = new IllegalLocationPresenter(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.illegal_navigate_arrow) {
            mPresenter.reLocation();
        } else if (view.getId() == R.id.tv_illegal_view_more) {

            // The current history bean is re-read on every tap. If it is null, the list stays
            // empty and the adapter is cleared.
            IllegalMapHistoryBean bean = mPresenter.getCurrentHistoryData();
            List<Object> list = new ArrayList<>();
            // When showMore is true the list is collapsed, so the tap expands it to every detail
            // entry in a list fixed at 270dp high. With 5 details, the first tap shows all 5, and
            // the next tap goes back to the first 2 at wrap-content height.
            if (showMore && bean != null) {
                showMore = false;
                tvMore.setText("收起");
                list.addAll(bean.getDetail());
                setListViewHeight(ScreenUtils.dip2px(mContext, 270));
            } else if (bean != null) {
                showMore = true;
                tvMore.setText("显示更多");
                // subList(0, 2) keeps the first two entries. showCurrentMarker only makes tvMore
                // visible when there are more than two.
                list.addAll((bean).getDetail().subList(0, 2));
                setListViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            mAdapter.setDatas(list);
        }
    }

    @Override
    public void moveTo(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        mMapView.changeMapStatus(latLng);
    }

    @Override
    public void showPortrait(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        mMapView.showUserIcon(latLng);
    }

    @Override
    public void showNoGpsDialog() {
        final LocationDialog locationDialog = new LocationDialog();
        locationDialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationDialog.dismiss();
            }
        });
        locationDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The settings screen is opened for a result so that onActivityResult can
                    // check GPS again. If no settings activity exists, the exception is swallowed
                    // and the dialog is still dismissed.
                    startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), GPS_CHECK);
                } catch (ActivityNotFoundException ex) {
                    //系统出错
                }
                locationDialog.dismiss();
            }
        });
        locationDialog.show(getFragmentManager(), "location");
    }

    @Override
    public void clearAllMarkers() {
        mMapView.clearAllMarkers();
    }

    @Override
    public LatLngBounds getScreenBounds() {
        return mMapView.getBounds();
    }

    @Override
    public void refreshList(List<Object> data) {
        // Markers are added on top of any that are already shown; removing them is a separate
        // call, clearAllMarkers.
        initOverlay(data);
    }

    @Override
    public void setScreenList(List<Object> data) {
        // A non-empty list hides the detail panel and pins the arrow to the parent's bottom.
        // Adding ABOVE with anchor 0 removes the rule that showCurrentMarker adds. Null or empty
        // data changes nothing.
        if (data != null && data.size() != 0) {
            vIllegalData.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) navigateArrow.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ABOVE, 0);
            navigateArrow.setLayoutParams(layoutParams);
            return;
        }
    }

    private void initOverlay(List<Object> data) {
        if (mMapView.getMapBaidu() != null) {
            for (Object obj : data) {
                LatLng latLng = mPresenter.getListLatlon(obj);
                int resId = R.drawable.icon_map_default;
                if (obj instanceof IllegalMapHistoryBean) {
                    resId = R.drawable.icon_map_blue;
                }
                // The bean's JSON becomes the marker payload that onMarkerClick later parses back.
                // History beans get the blue icon and every other type gets the default one.
                mMapView.mapAddOverlay(latLng, new Gson().toJson(obj), resId);
            }
        }
    }

    @Override
    public void showCurrentMarker(Object data) {

        if (data == null) {
            return;
        }
        // Shows the panel and re-anchors the arrow above it, which reverses the rules set in
        // setScreenList.
        vIllegalData.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) navigateArrow.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.illegal_data);
        navigateArrow.setLayoutParams(layoutParams);
        selectOverlay(data);
        mAdapter.clear();
        List<Object> list = new ArrayList<>();
        // A high-risk bean shows as a single row with no expand control. A history bean shows at
        // most two detail rows and makes tvMore visible when there are more than two. For example,
        // 3 details show 2 rows plus the toggle, while 2 details show both rows with the toggle
        // hidden. A null detail list leaves the panel list empty.
        if (data instanceof IllegalMapHighBean) {
            showMore = false;
            list.add(data);
            tvMore.setVisibility(View.GONE);
            tvAddress.setText(((IllegalMapHighBean) data).getAddress());
        } else if (data instanceof IllegalMapHistoryBean) {

            IllegalMapHistoryBean detailBean = (IllegalMapHistoryBean) data;
            tvAddress.setText(detailBean.getAddress());
            if (detailBean.getDetail() != null && detailBean.getDetail().size() > 2) {
                tvMore.setText("显示更多");
                tvMore.setVisibility(View.VISIBLE);
                showMore = true;
                list.addAll(detailBean.getDetail().subList(0, 2));
            } else {
                showMore = false;
                tvMore.setVisibility(View.GONE);
                if (detailBean.getDetail() != null) {
                    list.addAll(detailBean.getDetail());
                }
            }
        }
        mAdapter.setDatas(list);
    }

    @Override
    public void cancelCurrentMarker() {
        vIllegalData.setVisibility(View.GONE);
        mMapView.clearCurrentMarker();
    }

    /**
     * Width is forced back to MATCH_PARENT each time the height is changed.
     */
    private void setListViewHeight(int height) {
        ViewGroup.LayoutParams params = lvIllegal.getLayoutParams();
        params.height = height;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lvIllegal.setLayoutParams(params);
    }


    private void selectOverlay(Object obj) {
        if (obj == null) {
            return;
        }
        if (mMapView.getMapBaidu() != null) {
            LatLng latLng = mPresenter.getListLatlon(obj);
            int resId = R.drawable.icon_map_current;
            if (obj instanceof IllegalMapHistoryBean) {
                resId = R.drawable.icon_map_current_blue;
            }
            // The current marker uses a highlighted icon, blue for history beans, following the
            // same colour split as initOverlay.
            mMapView.setCurrentMarker(latLng, resId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view's lifecycle calls follow the activity's resume, pause and destroy in step.
        mMapView.pageResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.pagePause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.pageDestroy();
    }

    @Override
    public void onMarkerClick(String result) {

        try {
            // The payload type is not stored with the marker, so it is parsed as a high-risk bean
            // first and, if that throws, parsed again as a history bean. An exception from the
            // second parse is not caught here.
            IllegalMapHighBean detailBean = new Gson().fromJson(result, IllegalMapHighBean.class);
            mPresenter.selectMarker(detailBean);
        } catch (Exception e) {
            LogUtils.debug(TAG, e.getMessage());
            IllegalMapHistoryBean detailBean = new Gson().fromJson(result, IllegalMapHistoryBean.class);
            mPresenter.selectMarker(detailBean);
        }

    }

    @Override
    public void mapLoaded() {
        // Presenter start-up is tied to the map finishing loading, not to onCreate.
        mPresenter.init(getIntent());
    }

    @Override
    public void toast(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void toast(@StringRes int resId) {
        ToastUtils.show(this, resId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case GPS_CHECK:
                // The presenter is re-initialised only when GPS is on after the return from
                // settings; other request codes fall through with no action.
                if (GpsUtils.isGpsEnabled(this)) {
                    mPresenter.init(getIntent());
                }
                break;
        }
    }

    @Override
    public Activity getActivity() {
        // getActivity and getContext both return this activity to callers that use it through
        // IllegalView.
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getPageTag() {
        return TAG;
    }
}
