/*
 * Loads areas and store lists through StoreListApi and pushes the results to a StoreListView.
 * Areas come from memory first, then from the AppPrefs cache, and are fetched only when neither
 * applies. A fetch stores the list both in memory and in AppPrefs. Store lists are always fetched,
 * and the view is first reset to its empty state. Network failures go to the view's error display,
 * and API error codes are left to ApiErrorHandler.
 */
package com.lordera.qichechaoren.store.detail.presenter;

import android.content.Context;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.AreaBean;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.store.remote.StoreListApi;
import com.lordera.qichechaoren.store.remote.StoreListApiImpl;
import com.lordera.qichechaoren.store.store.ui.view.StoreListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreListPresenterImpl implements StoreListPresenter {

    private StoreListApi repo;
    /**
     * City id that the held area list belongs to; the caches are reused only while it equals the
     * user's current city id.
     */
    private String pid;
    private StoreListView view;

    /**
     * In-memory area list from the last successful fetch or cache read.
     */
    private List<AreaBean> areaList;

    public StoreListPresenterImpl(StoreListView view,String pid){
        this.view = view;
        this.repo = new StoreListApiImpl(pid);
    }

    @Override
    public void loadAreas(final Context context) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Example: with current city id 12 and pid "12", a held list is shown at once; with pid
        // "15", both caches are skipped and areas for city 12 are fetched.
        if(String.valueOf(AppPrefs.getMyCity().getId()).equals(pid)){
            if(areaList != null){
                view.showAreas(areaList);
                return;
            }else{
                // Falls back to the area list saved in AppPrefs when nothing is held in memory
                // yet.
                List<AreaBean> cacheAreaList = AppPrefs.getAreaList();
                if(cacheAreaList != null){
                    areaList = cacheAreaList;
                    view.showAreas(areaList);
                    return;
                }
            }
        }
        // pid is updated before the request, so the next call for the same city can reuse what
        // this one loads.
        pid = String.valueOf(AppPrefs.getMyCity().getId());
        params.put("pid", pid);
        repo.queryAreas(params, new TwlCallback<List<AreaBean>>() {
            @Override
            public void onSuccess(TwlResponse<List<AreaBean>> response) {
                if (response == null) {
                    return;
                }
                LogUtils.warn("StoreListPresenterImpl", "getAreaList success:", response.toString());
                // When ApiErrorHandler treats the code as an error, it handles it itself and the
                // view is left unchanged.
                if (ApiErrorHandler.handleApiError(context, response.getCode(), response.getMsg())) {
                    return;
                }
                areaList = response.getInfo();
                // Persisting the list lets a later presenter instance show areas without making a
                // request.
                AppPrefs.setAreaList(areaList);
                view.showAreas(areaList);
            }

            @Override
            public void onFailed(String errorString) {
                LogUtils.warn("StoreListPresenterImpl", "getAreaList fail:", errorString);
                view.showNetworkError();
                ToastUtils.show(context, "获取地址失败");
            }
        });
    }

    @Override
    public void loadStores(Map<String, Object> params, final Context context) {
        repo.queryStoreList(params, new TwlCallback<List<StoreBean_V2>>() {
            @Override
            public void onSuccess(TwlResponse<List<StoreBean_V2>> listTwlResponse) {
                // The view is reset to empty first, so a null response or an API error leaves the
                // empty state showing.
                view.showEmptyStores();
                if (listTwlResponse == null) {
                    return;
                }
                LogUtils.warn("StoreListPresenterImpl", "getStoreList success:", listTwlResponse.toString());
                if (ApiErrorHandler.handleApiError(context, listTwlResponse.getCode(), listTwlResponse.getMsg())) {
                    return;
                }
                List<StoreBean_V2> info = listTwlResponse.getInfo();
                view.showStores(info);
            }

            @Override
            public void onFailed(String errorString) {
                LogUtils.warn("StoreListPresenterImpl", "getStoreListByLocation fail:", errorString);
                // Unlike the area request, a failed store request shows no toast.
                view.showNetworkError();
            }
        });
    }

}
