package com.lordera.qichechaoren.store.detail.presenter;

import android.content.Context;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean;
import com.lordera.qichechaoren.store.remote.StoreDetailApi;
import com.lordera.qichechaoren.store.remote.StoreDetailApiImpl;
import com.lordera.qichechaoren.store.store.bean.CustomerServiceInfo;
import com.lordera.qichechaoren.store.store.bean.StoreDetailCardBean;
import com.lordera.qichechaoren.store.store.bean.StoreDetailMarketListBean;
import com.lordera.qichechaoren.store.store.ui.view.StoreDetailView;
import com.netease.nim.uikit.bean.IMInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Java store detail page's requests over the store API, one answer each: the store, its goods
 * (a first page of four), the user's chat account, the chat report, the cards the store sells (its
 * sale state) and its customer service staff.
 */
public class StoreDetailPresenterImpl implements StoreDetailPresenter {
    private static final String TAG = "StoreDetailActivity_New";
    private final StoreDetailView view;
    private final StoreDetailApi api = new StoreDetailApiImpl(TAG);

    public StoreDetailPresenterImpl(StoreDetailView view) {
        this.view = view;
    }

    @Override
    public void requestStoreDetail(Context context, Map<String, Object> params) {
        api.queryStoreDetail(context, params, new TwlCallback<NewStoreDetailBean>() {
            @Override
            public void onSuccess(TwlResponse<NewStoreDetailBean> response) {
                view.onRequestFinished();
                if (response.getInfo() != null) {
                    view.showStoreDetail(response.getInfo());
                } else {
                    view.showError2(response.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                view.onRequestFinished();
                view.showError2("获取门店信息失败");
            }
        });
    }

    @Override
    public void requestMarketList(String storeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", storeId);
        params.put("pageSize", 4);
        params.put("pageNo", 1);
        params.put("groupId", "");
        api.queryMarketList(params, new TwlCallback<List<StoreDetailMarketListBean>>() {
            @Override
            public void onSuccess(TwlResponse<List<StoreDetailMarketListBean>> response) {
                view.showMarketItems(response.getInfo());
            }

            @Override
            public void onFailed(String msg) {
                view.showMarketItems(null);
            }
        });
    }

    @Override
    public void requestImInfo(Context context, Map<String, Object> params) {
        api.queryImInfo(context, params, new TwlCallback<IMInfo>() {
            @Override
            public void onSuccess(TwlResponse<IMInfo> response) {
                view.onRequestFinished();
                view.showImInfo(response.getInfo());
            }

            @Override
            public void onFailed(String msg) {
                view.onRequestFinished();
            }
        });
    }

    @Override
    public void reportChat(Context context, Map<String, Object> params) {
        api.postAction(context, params, new TwlCallback<Object>() {
            @Override
            public void onSuccess(TwlResponse<Object> response) {
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    @Override
    public void requestStoreStatus(Context context, Map<String, Object> params) {
        Map<String, Object> card = new HashMap<>(params);
        card.put("saleClient", 1);
        card.put("pageNo", 1);
        card.put("pageSize", 6);
        api.queryDetailCard(card, new TwlCallback<StoreDetailCardBean>() {
            @Override
            public void onSuccess(TwlResponse<StoreDetailCardBean> response) {
                view.showDetailCard(response.getInfo());
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    @Override
    public void requestStoreInfo(Context context, Map<String, Object> params) {
        api.queryCustomerService(context, params, new TwlCallback<ArrayList<CustomerServiceInfo>>() {
            @Override
            public void onSuccess(TwlResponse<ArrayList<CustomerServiceInfo>> response) {
                view.showCustomerServices(response.getInfo());
            }

            @Override
            public void onFailed(String msg) {
                view.showCustomerServices(null);
            }
        });
    }
}
