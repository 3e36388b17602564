/*
 * Drives a map screen of traffic-violation points: it obtains a position, asks IllegalMapService
 * for violation hotspots and records around the camera point, and keeps the results in allRecords.
 * The position comes from LocationHelper when GPS is open; otherwise it falls back to the cached
 * location or to the first cached record, reusing the cache without a network query. Each result
 * set is merged without duplicates, filtered to the view's current bounds and pushed to the view
 * as markers. The flags autoSelectFirst, showFirstPending and remoteQueryEnabled carry state
 * between loadData, the asynchronous location callback and moveCamera, deciding whether to query
 * and whether to open the first visible record.
 */
package com.lordera.qichechaoren.framework.oldsupport.violation.ui;

import android.content.Intent;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.contract.illegalmap.IllegalMapController;
import com.lordera.qichechaoren.framework.contract.illegalmap.IllegalMapService;
import com.lordera.qichechaoren.framework.contract.illegalmap.IllegalMapServiceImpl;
import com.lordera.qichechaoren.framework.contract.illegalmap.IllegalMapView;
import com.lordera.qichechaoren.framework.entity.IllegalMapBean;
import com.lordera.qichechaoren.framework.entity.IllegalMapHighBean;
import com.lordera.qichechaoren.framework.entity.IllegalMapHistoryBean;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.util.GpsUtils;
import com.lordera.qichechaoren.framework.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ViolationMapPresenter implements IllegalMapController, LocationHelper.LocationCallback{

    /**
     * Stays null until a location or cached point is known, and moveCamera does nothing while it
     * is null.
     */
    private LatLng currentLatLng; //当前位置
    /**
     * Only loadData's GPS-off branch assigns this, and isNewQueryPoint compares against it.
     */
    private LatLng lastQueryLatLng;//上一次查询位置
    private IllegalMapView view;
    private IllegalMapService model;
    /**
     * Kept in a field because the location result arrives later in queryLocationSuccess, which
     * passes it on to moveCamera.
     */
    private boolean autoSelectFirst; //定位完成后是否显示第一个点
    /**
     * Either an IllegalMapHighBean or an IllegalMapHistoryBean, set by selectFirstVisible or
     * showMarker and cleared by init.
     */
    private Object selectedRecord;
    /**
     * Starts as an empty UserCar so that getCarNo() can be called before handleIntent replaces it
     * with the "car" extra.
     */
    UserCar userCar = new UserCar();

    //用来标识初次查询后是否需要展示第一个点
    private boolean showFirstPending = false;
    /**
     * One-shot switch: loadData clears it when it reuses cached records, and the next moveCamera
     * uses the cache and sets it back to true.
     */
    private boolean remoteQueryEnabled = true;

    //是否正在加载
    private boolean locationPending = true;

    //保存所有违章记录
    private List<Object> allRecords = new ArrayList<>();
    //保存屏幕范围内的记录(allRecords子集)
    private final List<Object> visibleRecords = new ArrayList<>();
    //保存新出现记录(allRecords子集)，用来避免重复添加。
    private final List<Object> newRecords = new ArrayList<>();

    @Override
    public void queryLocationSuccess(Location location) {
        // A null location is ignored, leaving locationPending true.
        if(location==null) return;
        locationPending = false;
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        view.showLocation(currentLatLng);
        view.moveToCenter(currentLatLng);
        // Passes the current position as the query point, so the first query is centred where the
        // user is.
        moveCamera(currentLatLng,autoSelectFirst);
    }

    public ViolationMapPresenter(IllegalMapView view) {
        this.view = view;
        // The service is built with the view's request tag, which the failure callback also uses
        // as its log tag.
        this.model = new IllegalMapServiceImpl(this.view.getRequestTag());
    }

    /*
    * 筛选指定范围内的记录
    * */
    private void filterVisibleRecords(){
        // Builds the whole visible list again on each call and passes all of it to addMarkers, not
        // just the newly visible records.
        if(visibleRecords==null) return;
        visibleRecords.clear();
        for(Object record:allRecords){
            if(record==null) continue;
            // Records without a usable position get a null LatLng, and isInBounds rejects them.
            if(!isInBounds(view.getBounds(),toLatLng(record))) continue;
            visibleRecords.add(record);
        }
        view.addMarkers(visibleRecords);
    }

    private void selectFirstVisible(){
        if(visibleRecords==null) return;
        if(visibleRecords.size()>0){
            // Index 0 follows allRecords order; within one query result, hotspots (wzpoints) are
            // added before illegal records.
            selectedRecord = visibleRecords.get(0);
            view.showDetail(selectedRecord);
        }
    }

    @Override
    public boolean hasHistory() {
        return locationPending;
    }

    @Override
    public IllegalMapHistoryBean getHistory() {
        // Selecting a hotspot instead of a history record makes this return null.
        return selectedRecord!=null && selectedRecord instanceof IllegalMapHistoryBean
                ? (IllegalMapHistoryBean) selectedRecord
                : null;
    }

    @Override
    public void release() {
        // Reloads the position without opening the first record afterwards.
        loadData(false);
    }

    private void loadData(boolean autoSelectFirst){
        if(currentLatLng!=null){
            view.showLocation(currentLatLng);
        }

        // With GPS open, the work continues asynchronously in queryLocationSuccess.
        if(GpsUtils.isGpsOpen(view.getContext())){
            this.autoSelectFirst = autoSelectFirst;
            LocationHelper.getInstance(view.getContext()).requestLocation(this);
        }else{
            view.showProgress();
            //使用已缓存数据
            if(allRecords.isEmpty()){
                // With no cached records, only the last known or default location is shown and no
                // query is made here.
                Location locationCache = LocationHelper.getInstance(view.getContext()).getLocationOrDefault();
                currentLatLng = lastQueryLatLng = new LatLng(
                        locationCache.getLatitude(),
                        locationCache.getLongitude());
                view.showLocation(lastQueryLatLng);
            }else {
                // Cached records are shown centred on the first one, and the next moveCamera is
                // made to use the cache instead of querying.
                remoteQueryEnabled = false;
                currentLatLng = lastQueryLatLng = toLatLng(allRecords.get(0));
                showFirstPending = true;
                view.showLocation(lastQueryLatLng);
                // A null list only hides the progress indicator and sends an empty list of new
                // markers.
                mergeRecords(null,false);
            }
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        loadData(true);
        userCar = (UserCar) intent.getExtras().get("car");
    }

    @Override
    public void setLoading(boolean loading) {
        this.locationPending = loading;
    }

    @Override
    public void init() {
        selectedRecord = null;
        view.showEmpty();
    }

    @Override
    public void moveCamera(LatLng latLng, boolean autoSelectFirst) {
        // Ignores camera moves that happen before any position is known.
        if(currentLatLng==null) return;
        //屏幕位置发生变化，重新请求数据。
        if(isNewQueryPoint(latLng) && remoteQueryEnabled){
            //查询违章热点、违章记录
            model.queryIllegalMap(latLng, userCar.getCarNo(), new TwlCallback<IllegalMapBean>() {
                @Override
                public void onSuccess(TwlResponse<IllegalMapBean> response) {
                    if (response != null) {
                        if (response.isSuccess()) {
                            IllegalMapBean b = response.getInfo();
                            if (b == null) return;

                            List<Object> lists = new ArrayList<>();
                            if (b.getWzpoints() != null && !b.getWzpoints().isEmpty()) {
                                lists.addAll(b.getWzpoints());
                            }
                            if (b.getIllegalRecords() != null && !b.getIllegalRecords().isEmpty()) {
                                lists.addAll(b.getIllegalRecords());
                            }

                            mergeRecords(lists,false);
                            //筛选出当前显示区域的点
                            filterVisibleRecords();

                            // autoSelectFirst is this call's argument, which the callback
                            // captures; showFirstPending is read when the response arrives.
                            if (autoSelectFirst || showFirstPending) {
                                if (!visibleRecords.isEmpty()) {
                                    // The pending flag is only cleared when a record is actually
                                    // selected, so an empty area keeps it for the next move.
                                    showFirstPending = false;
                                    selectFirstVisible();
                                }
                            }
                        }
                    }


                }

                @Override
                public void onFailed(String errMsg) {
                    // Failures are only logged; the view and the record lists stay unchanged.
                    LogUtils.debug(view.getRequestTag(),errMsg);
                }
            });
        }else{
            // Re-enables queries so that only one camera move after a cached load skips the
            // network.
            remoteQueryEnabled = true;//启用远程搜索
            mergeRecords(null, false);
            //筛选出当前显示区域的点
            filterVisibleRecords();
            if((autoSelectFirst || showFirstPending)){
                if(!visibleRecords.isEmpty()){
                    showFirstPending = false;
                    selectFirstVisible();
                }
            }
        }
    }


    @Override
    public void showMarker(Object obj) {
        selectedRecord = obj;
        view.showDetail(obj);
    }

    @Override
    public LatLng toLatLng(Object obj) {
        LatLng point = null;
        List<Double> doubles = new ArrayList<>();
        if (obj instanceof IllegalMapHighBean) doubles = ((IllegalMapHighBean) obj).getLocation();
        else if (obj instanceof IllegalMapHistoryBean)
            doubles = ((IllegalMapHistoryBean) obj).getLocation();
        // Location lists are ordered [longitude, latitude]: [116.4, 39.9] becomes LatLng(39.9,
        // 116.4). Fewer than two values, or any other object type, gives null.
        if (doubles.size() > 1) point = new LatLng(doubles.get(1), doubles.get(0));
        return point;
    }

    //合并违章记录
    private void mergeRecords(List<Object> o, boolean replaceAll){
        // Each caller passes false, so records build up across queries instead of being replaced.
        if(replaceAll){
            allRecords.clear();
        }
        newRecords.clear();
        //quick return.
        if(o==null){
            view.hideProgress();
            view.addHistoryMarkers(newRecords);
            return;
        }

        for(Object obj:o){
            if(obj==null) continue;
            // Duplicates are found with equals: a match is overwritten in place and keeps its
            // position, so only records not seen before reach newRecords.
            int index = allRecords.indexOf(obj);
            if(index>=0){
                allRecords.set(index, obj);
            }else{
                newRecords.add(obj);
                allRecords.add(obj);
            }
        }
        // Progress is hidden once the merge is done.
        view.hideProgress();
        // Only the newly added records are handed to addHistoryMarkers, so markers already drawn
        // are not drawn twice.
        view.addHistoryMarkers(newRecords);
    }


    /*
    * 判断点是否在指定范围内
    * */
    public boolean isInBounds(LatLngBounds bounds, LatLng point) {
        // Returns false when either argument is null, instead of failing.
        return bounds != null && point != null && bounds.contains(point);
    }

    /*
    * 如果点发生变化，就请求数据
    * */
    private boolean isNewQueryPoint(LatLng latLng) {
        if(latLng!=null){
            if(lastQueryLatLng==null) return true;
            // Exact double comparison: moving from (30.0, 120.0) to (30.0, 120.000001) counts as a
            // new point; a null latLng never does.
            if((latLng.latitude!=lastQueryLatLng.latitude ||
                    latLng.longitude!=lastQueryLatLng.longitude)){
                return true;
            }
        }
        return false;
    }
}
