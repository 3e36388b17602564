package com.lordera.qichechaoren.activity;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.StoreBean;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.store.data.model.response.StoreListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The wash-car store page's list request and its answer (written from its callers): the page's
 * service, city and page number ask for the stores; a first page replaces the rows, a next page adds
 * below them.
 */
class StoreLoadCallback implements Runnable, Response.Listener<StoreListResponse>, Response.ErrorListener {
    private final WashCarStoreActivity activity;
    private final Context context;

    StoreLoadCallback(WashCarStoreActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("serverdId", activity.serverId);
        params.put("cityId", activity.cityId);
        // where the phone is: the rows' distance (and, with no city chosen, the city) come from it
        params.put("lat", String.valueOf(com.lordera.qichechaoren.utils.CacheUtils.getLat(context)));
        params.put("lng", String.valueOf(com.lordera.qichechaoren.utils.CacheUtils.getLon(context)));
        params.put("page", String.valueOf(activity.page));
        params.put("num", String.valueOf(AppConstants.PAGE_SIZE));
        GsonRequest<StoreListResponse> request = new GsonRequest<StoreListResponse>(1, ApiUrls.STORE_LIST, params,
                StoreListResponse.class, this, this);
        request.setTag("WashCarStoreActivity");
        QicheChaorenApplication.appService.add(request);
    }

    @Override
    public void onResponse(StoreListResponse response) {
        finishLoad();
        activity.storeResponse = response;
        if (response.getInfo() == null) {
            return;
        }
        // The answer's rows are the store module's bean; the old row adapter reads the old one.
        Gson gson = new Gson();
        ArrayList<StoreBean> rows = gson.fromJson(gson.toJson(response.getInfo()),
                new TypeToken<ArrayList<StoreBean>>() {
                }.getType());
        if (activity.page == 1) {
            activity.stores.clear();
        }
        activity.stores.addAll(rows);
        if (activity.adapter == null) {
            activity.adapter = new com.lordera.qichechaoren.adapter.WashCarStoreItemAdapter(context, activity.stores,
                    parseServerId(activity.serverId));
            activity.storeListView.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        finishLoad();
        if (activity.page > 1) {
            activity.page--;
        }
    }

    private void finishLoad() {
        if (activity.loadingMore) {
            activity.loadingMore = false;
            activity.pullToRefreshView.onFooterLoadFinish();
        } else {
            activity.pullToRefreshView.onHeaderRefreshFinish();
        }
    }

    private static int parseServerId(String serverId) {
        try {
            return Integer.parseInt(serverId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
