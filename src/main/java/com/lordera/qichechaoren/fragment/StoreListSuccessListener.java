package com.lordera.qichechaoren.fragment;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.adapter.WashCarStoreItemAdapter;
import com.lordera.qichechaoren.bean.StoreBean;
import com.lordera.qichechaoren.store.data.model.response.StoreListResponse;

import java.util.ArrayList;

/**
 * The store tab's answer: a first page replaces the rows, a next page adds below them; no rows at
 * all shows the empty view.
 */
class StoreListSuccessListener implements Response.Listener<StoreListResponse> {
    private final NearStoreFragment fragment;

    StoreListSuccessListener(NearStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(StoreListResponse response) {
        finishLoad(fragment);
        if (fragment.getActivity() == null || response.getInfo() == null) {
            return;
        }
        fragment.storeListResponse = response;
        // The answer's rows are the store module's bean; the old row adapter reads the old one.
        Gson gson = new Gson();
        ArrayList<StoreBean> rows = gson.fromJson(gson.toJson(response.getInfo()),
                new TypeToken<ArrayList<StoreBean>>() {
                }.getType());
        if (fragment.pageNum == 1) {
            fragment.storeList.clear();
        }
        fragment.storeList.addAll(rows);
        if (fragment.adapter == null) {
            fragment.adapter = new WashCarStoreItemAdapter(fragment.getActivity(), fragment.storeList, 0);
            fragment.listView.setAdapter(fragment.adapter);
        } else {
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.emptyLayout.setVisibility(fragment.storeList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    static void finishLoad(NearStoreFragment fragment) {
        if (fragment.loadingMore) {
            fragment.loadingMore = false;
            fragment.refreshView.onFooterLoadFinish();
        } else {
            fragment.refreshView.onHeaderRefreshFinish();
        }
    }
}
