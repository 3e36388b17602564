/*
 * Shows a violation map screen: a Baidu-based map view with markers, a panel below it listing
 * violation records, and an arrow button. The activity is the view side of an IllegalMapController
 * presenter. The presenter pushes data back through addMarkers, addHistoryMarkers, showDetail,
 * showFromJson and the location callbacks, and the activity forwards map movements and clicks to
 * it. Markers carry their bean serialized as JSON, which showFromJson parses back. isExpand and
 * the adapter hold the panel's collapsed or expanded state across showDetail and the "view more"
 * click.
 */
package com.lordera.qichechaoren.framework.oldsupport.violation.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.entity.IllegalMapHighBean;
import com.lordera.qichechaoren.framework.entity.IllegalMapHistoryBean;
import com.lordera.qichechaoren.framework.mvp.violation.IllegalMapController;
import com.lordera.qichechaoren.framework.mvp.violation.IllegalMapView;
import com.lordera.qichechaoren.framework.util.GpsUtils;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.framework.widget.QccrMapView;
import com.lordera.qichechaoren.framework.widget.dialog.LocationDialog;

import java.util.ArrayList;
import java.util.List;

public class IllegalLocationActivity extends BaseActivity implements View.OnClickListener, IllegalMapView, QccrMapView.MapClickListener {

    private void initData() {
        // Runs after initView, so the map listeners registered there must not fire before this
        // assignment; they reach the presenter only when the map moves.
        presenter = new ViolationMapPresenter(this);
    }

    private void initView() {
        setTitle("违章地图");
        mapView = (QccrMapView) findViewById(R.id.illegal_mapView);
        navigateArrow = (IconFontTextView) findViewById(R.id.illegal_navigate_arrow);
        list = (RecyclerView) findViewById(R.id.illegal_list);
        dataView = findViewById(R.id.illegal_data);
        viewMoreText = (TextView) findViewById(R.id.tv_illegal_view_more);
        addressText = (TextView) findViewById(R.id.tv_illegal_address);

        list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new IllegalRecordAdapter(list);
        list.setAdapter(adapter);

        navigateArrow.setOnClickListener(this);
        viewMoreText.setOnClickListener(this);

        // After the camera settles, the presenter may recenter on history data and is put back
        // into a loading state; each gesture start re-initializes the presenter.
        mapView.getMapBaidu().setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                if(mapStatus == null){
                    return;
                }
                LatLng position = mapStatus.target;
                Log.d("test", "onMapStatusChangeFinish");
                // Only when history data exists is the camera moved again, with false passed as
                // the second argument; setLoading(true) below runs either way.
                if (presenter.hasHistory()) {
                    presenter.moveCamera(position, false);
                }
                presenter.setLoading(true);
            }

            // This two-argument overload does the work; the one-argument start callback above is
            // left empty.
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
                if(mapStatus == null){
                    return;
                }
                presenter.init();
            }
        });
        mapView.setMapClickListener(this);
    }

    /**
     * Width is forced to MATCH_PARENT so only the height changes, e.g. 270dp when expanded or
     * WRAP_CONTENT when collapsed.
     */
    private void setListHeight(int height) {
        ViewGroup.LayoutParams params = list.getLayoutParams();
        params.height = height;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        list.setLayoutParams(params);
    }

    /**
     * Despite the callback name, this shows a dialog offering to open the system location settings
     * rather than a spinner.
     */
    @Override
    public void showProgress() {
        final LocationDialog dialog = new LocationDialog();
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1000 is matched in onActivityResult; if no settings screen exists
                // the exception is swallowed and the dialog is still dismissed.
                try {
                    startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1000);
                } catch (ActivityNotFoundException ex) {
                }
                dialog.dismiss();
            }
        });
        dialog.show(getFragmentManager(), "location");
    }

    @Override
    public LatLngBounds getBounds() {
        return mapView.getBounds();
    }

    @Override
    public void hideProgress() {
        mapView.hideLoading();
    }

    @Override
    public void moveToCenter(LatLng center) {
        if (center == null) {
            return;
        }
        mapView.moveTo(center);
    }

    @Override
    public void showEmpty() {
        dataView.setVisibility(View.GONE);
        mapView.showEmpty();
    }

    @Override
    public void showLocation(LatLng center) {
        if(center == null){
            return;
        }
        mapView.showLocation(center);
    }

    /**
     * The JSON is the payload stored on a marker by addMarkers2. It is first read as an
     * IllegalMapHighBean; if parsing or presenter.showMarker throws, it is re-read as an
     * IllegalMapHistoryBean. An exception from that second attempt is not caught.
     */
    @Override
    public void showFromJson(String json) {
        try {
            IllegalMapHighBean highBean = new Gson().fromJson(json, IllegalMapHighBean.class);
            presenter.showMarker(highBean);
        } catch (Exception e) {
            LogUtils.debug("IllegalLocationActivity", e.getMessage());
            IllegalMapHistoryBean historyBean = new Gson().fromJson(json, IllegalMapHistoryBean.class);
            presenter.showMarker(historyBean);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the settings launch from showProgress uses 1000; if location is now on, the
        // launching intent is handled again to restart loading.
        if (requestCode == 1000 && GpsUtils.isLocationEnabled(this)){
            presenter.handleIntent(getIntent());
        }
    }

    /**
     * Adds one marker per detail. History beans get the blue icon and any other type gets the
     * default icon. Each marker stores the detail as Gson JSON so a tap can restore it.
     */
    private void addMarkers2(List<Object> details){
        if(mapView.getMapBaidu() != null){
            for (Object detail : details) {
                LatLng point = presenter.toLatLng(detail);
                int icon = R.drawable.icon_map_default;
                if (detail instanceof IllegalMapHistoryBean) {
                    icon = R.drawable.icon_map_blue;
                }
                mapView.addMarker(point, new Gson().toJson(detail), icon);
            }
        }
    }

    /**
     * Highlights the selected detail, using the blue "current" icon for history beans so it
     * matches their regular marker colour.
     */
    private void showCurrentMarker(Object detail){
        if(detail == null){
            return;
        }
        if(mapView.getMapBaidu() != null){
            LatLng point = presenter.toLatLng(detail);
            int icon = R.drawable.icon_map_current;
            if (detail instanceof IllegalMapHistoryBean) {
                icon = R.drawable.icon_map_current_blue;
            }
            mapView.setCurrentMarker(point, icon);
        }
    }

    /**
     * The arrow releases the presenter. For "view more", isExpand true means the list is currently
     * collapsed: a history bean with 5 details shows all 5 at 270dp and the label becomes
     * collapse, and the next tap goes back to the first 2 at wrap-content height.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.illegal_navigate_arrow){
            presenter.release();
        }else if (v.getId() == R.id.tv_illegal_view_more) {
            IllegalMapHistoryBean historyBean = presenter.getHistory();
            List<Object> detailList = new ArrayList<>();
            // With no history bean neither branch runs and the adapter is set to an empty list.
            if (isExpand && historyBean != null) {
                isExpand = false;
                viewMoreText.setText("收起");
                detailList.addAll(historyBean.getDetail());
                setListHeight(ScreenUtils.dpToPx(mContext, 270.f));
            } else if (historyBean != null) {
                isExpand = true;
                viewMoreText.setText("显示更多");
                detailList.addAll(historyBean.getDetail().subList(0, 2));
                setListHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            adapter.setDatas(detailList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content goes into the base activity's container, and views must exist before initView
        // binds them.
        getLayoutInflater().inflate(R.layout.illegal_activity_location, container);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map's resources after the base class has torn down.
        mapView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时暂停地图，实现地图生命周期管理
        mapView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.resume();
    }

    @Override
    public void loadIntentData() {
        presenter.handleIntent(getIntent());
    }

    /**
     * Adds no markers itself: for a non-empty list it hides the detail panel and pins the arrow to
     * the parent bottom. Passing 0 for ABOVE clears the rule that showDetail sets.
     */
    @Override
    public void addMarkers(List<Object> details) {
        if (details != null && details.size() != 0) {
            dataView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) navigateArrow.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ABOVE, 0);
            navigateArrow.setLayoutParams(params);
        }
    }

    @Override
    public void addHistoryMarkers(List<Object> details) {
        addMarkers2(details);
    }

    @Override
    public void showDetail(Object detail) {
        if(detail == null){
            return;
        }
        // Mirrors addMarkers: the panel becomes visible and the arrow is anchored above it instead
        // of the parent bottom.
        dataView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) navigateArrow.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        params.addRule(RelativeLayout.ABOVE, R.id.illegal_data);
        navigateArrow.setLayoutParams(params);
        showCurrentMarker(detail);

        adapter.clear();
        List<Object> datas = new ArrayList<>();
        // A high bean yields a single row with no "view more". A history bean with more than 2
        // details shows the first 2 and sets isExpand true so the next click expands. With 2 or
        // fewer details, or a null list, every detail is shown or none.
        if (detail instanceof IllegalMapHighBean) {
            isExpand = false;
            datas.add(detail);
            viewMoreText.setVisibility(View.GONE);
            addressText.setText(((IllegalMapHighBean) detail).getAddress());
        } else if (detail instanceof IllegalMapHistoryBean) {
            IllegalMapHistoryBean historyBean = (IllegalMapHistoryBean) detail;
            addressText.setText(historyBean.getAddress());

            if (historyBean.getDetail() != null && historyBean.getDetail().size() > 2) {
                viewMoreText.setText("显示更多");
                viewMoreText.setVisibility(View.VISIBLE);
                isExpand = true;
                datas.addAll(historyBean.getDetail().subList(0, 2));
            } else {
                isExpand = false;
                viewMoreText.setVisibility(View.GONE);
                if (historyBean.getDetail() != null) {
                    datas.addAll(historyBean.getDetail());
                }
            }
        }
        adapter.setDatas(datas);
    }

    @Override
    public String getPageName() {
        return "IllegalLocationActivity";
    }

    @Override
    public Context getContext() {
        return IllegalLocationActivity.this;
    }

    /**
     * Created in initData; the map listeners and every view callback go through it.
     */
    IllegalMapController presenter;
    QccrMapView mapView;
    IconFontTextView navigateArrow;
    RecyclerView list;
    View dataView;
    TextView viewMoreText;
    TextView addressText;
    IllegalRecordAdapter adapter;
    /**
     * True when the list shows a shortened history and the next "view more" tap should expand it.
     */
    private boolean isExpand;
}
