package com.lordera.qichechaoren.illegal.presenter;

import android.content.Intent;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.IllegalMapBean;
import com.lordera.qichechaoren.framework.entity.IllegalMapHighBean;
import com.lordera.qichechaoren.framework.entity.IllegalMapHistoryBean;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.util.GpsUtils;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.illegal.IllegalContract;
import com.lordera.qichechaoren.illegal.model.IllegalModelImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the violation map: gets the user's position, queries the hot spots and the car's violation
 * records around the map centre, merges them into allRecords and lists those inside the visible
 * bounds.
 */
public class IllegalLocationPresenter implements IllegalContract.IllegalPresenter, LocationHelper.LocationCallback {

    private final IllegalContract.IllegalView view;
    private final IllegalContract.IllegalModel model;
    private UserCar userCar = new UserCar();
    /** The user's position, or the stored one when location is off. */
    private LatLng currentLatLng;
    private LatLng lastQueryLatLng;
    /** Whether the first visible record is selected after the located query. */
    private boolean autoSelectFirst;
    /** Set when the first visible record is to be selected once one is in view. */
    private boolean showFirstPending;
    /** False for one query: the cached records serve instead of a request. */
    private boolean remoteQueryEnabled = true;
    /** Whether a settled map move queries its new centre. */
    private boolean refresh = true;
    private Object selectedRecord;

    private final List<Object> allRecords = new ArrayList<>();
    /** The records of allRecords inside the visible bounds. */
    private final List<Object> visibleRecords = new ArrayList<>();
    /** The records the latest merge added, so each gets one marker. */
    private final List<Object> newRecords = new ArrayList<>();

    public IllegalLocationPresenter(IllegalContract.IllegalView view) {
        this.view = view;
        this.model = new IllegalModelImpl(view.getPageTag());
    }

    @Override
    public void init(Intent intent) {
        UserCar car = intent == null ? null : (UserCar) intent.getParcelableExtra("car");
        if (car != null) {
            userCar = car;
        }
        locate(true);
    }

    @Override
    public void reLocation() {
        locate(false);
    }

    private void locate(boolean autoSelectFirst) {
        if (currentLatLng != null) {
            view.showPortrait(currentLatLng);
        }
        if (GpsUtils.isGpsEnabled(view.getContext())) {
            this.autoSelectFirst = autoSelectFirst;
            LocationHelper.getInstance(view.getContext()).requestLocation(this);
            return;
        }
        view.showNoGpsDialog();
        if (allRecords.isEmpty()) {
            Location stored = LocationHelper.getInstance(view.getContext()).getLocationOrDefault();
            currentLatLng = lastQueryLatLng = new LatLng(stored.getLatitude(), stored.getLongitude());
            view.showPortrait(currentLatLng);
        } else {
            // Centres on the first cached record; the next query uses the cache and shows the
            // first visible record.
            remoteQueryEnabled = false;
            currentLatLng = lastQueryLatLng = getListLatlon(allRecords.get(0));
            showFirstPending = true;
            view.showPortrait(currentLatLng);
            mergeRecords(null);
        }
    }

    @Override
    public void queryLocationSuccess(Location location) {
        if (location == null) {
            return;
        }
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The move to the user is not to query by itself: the query follows here.
        refresh = false;
        view.showPortrait(currentLatLng);
        view.moveTo(currentLatLng);
        queryIllegalData(currentLatLng, autoSelectFirst);
    }

    @Override
    public void queryIllegalData(LatLng latLng, final boolean moveTo) {
        // Nothing is queried until a first position exists.
        if (currentLatLng == null) {
            return;
        }
        if (isNewQueryPoint(latLng) && remoteQueryEnabled) {
            lastQueryLatLng = latLng;
            model.queryIllegalMapData(latLng, userCar.getCarNo(), new Callback<IllegalMapBean>() {
                @Override
                public void onSuccess(TwlResponse<IllegalMapBean> response) {
                    if (response == null || !response.isSuccess() || response.getInfo() == null) {
                        return;
                    }
                    IllegalMapBean bean = response.getInfo();
                    List<Object> records = new ArrayList<>();
                    if (bean.getWzpoints() != null) {
                        records.addAll(bean.getWzpoints());
                    }
                    if (bean.getIllegalRecords() != null) {
                        records.addAll(bean.getIllegalRecords());
                    }
                    mergeRecords(records);
                    showVisible(moveTo);
                }

                @Override
                public void onFailed(String error) {
                    LogUtils.debug(view.getPageTag(), error);
                }
            });
        } else {
            remoteQueryEnabled = true;
            mergeRecords(null);
            showVisible(moveTo);
        }
    }

    /** Lists the records in view and selects the first when asked (or pending). */
    private void showVisible(boolean selectFirst) {
        visibleRecords.clear();
        LatLngBounds bounds = view.getScreenBounds();
        for (Object record : allRecords) {
            LatLng point = getListLatlon(record);
            if (bounds != null && point != null && bounds.contains(point)) {
                visibleRecords.add(record);
            }
        }
        view.setScreenList(visibleRecords);
        if ((selectFirst || showFirstPending) && !visibleRecords.isEmpty()) {
            showFirstPending = false;
            selectMarker(visibleRecords.get(0));
        }
    }

    /** Adds the records not held yet (a held one is replaced in place) and gives the new ones markers. */
    private void mergeRecords(List<Object> records) {
        newRecords.clear();
        if (records != null) {
            for (Object record : records) {
                if (record == null) {
                    continue;
                }
                int index = allRecords.indexOf(record);
                if (index >= 0) {
                    allRecords.set(index, record);
                } else {
                    newRecords.add(record);
                    allRecords.add(record);
                }
            }
        }
        view.refreshList(newRecords);
    }

    @Override
    public void selectMarker(Object item) {
        selectedRecord = item;
        view.showCurrentMarker(item);
    }

    @Override
    public IllegalMapHistoryBean getCurrentHistoryData() {
        return selectedRecord instanceof IllegalMapHistoryBean ? (IllegalMapHistoryBean) selectedRecord : null;
    }

    /** A hot spot has lat/lng; a record's location is [longitude, latitude]. Anything else gives null. */
    @Override
    public LatLng getListLatlon(Object obj) {
        if (obj instanceof IllegalMapHighBean) {
            return new LatLng(((IllegalMapHighBean) obj).getLat(), ((IllegalMapHighBean) obj).getLng());
        }
        if (obj instanceof IllegalMapHistoryBean) {
            List<Double> location = ((IllegalMapHistoryBean) obj).getLocation();
            if (location != null && location.size() > 1) {
                return new LatLng(location.get(1), location.get(0));
            }
        }
        return null;
    }

    @Override
    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    @Override
    public boolean needRefresh() {
        return refresh;
    }

    /** A move drops the selection. */
    @Override
    public void beginMoveTo() {
        selectedRecord = null;
        view.cancelCurrentMarker();
    }

    /** The first query point is always new; after it, a change of latitude or longitude makes it new. */
    private boolean isNewQueryPoint(LatLng latLng) {
        if (latLng == null) {
            return false;
        }
        return lastQueryLatLng == null
                || latLng.latitude != lastQueryLatLng.latitude || latLng.longitude != lastQueryLatLng.longitude;
    }
}
