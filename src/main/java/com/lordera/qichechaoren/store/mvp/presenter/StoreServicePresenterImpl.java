package com.lordera.qichechaoren.store.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.GoodsOrderBean;
import com.lordera.qichechaoren.framework.entity.GoodsServiceOrderListBean;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.store.store.bean.service.RootService;
import com.lordera.qichechaoren.store.store.bean.service.ThridService;
import com.lordera.qichechaoren.store.store.ui.view.ServiceListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The store's services page: the services by category from store/services/tree (extra "storeId"),
 * and a service booked at the store through the appointment page (after sign-in).
 */
public class StoreServicePresenterImpl implements StoreServicePresenter {
    private final ServiceListView view;
    private final Activity activity;
    private final Intent intent;
    private final HttpRequestProxy requestProxy = new HttpRequestProxy("StoreDetailServiceActivity");

    public StoreServicePresenterImpl(ServiceListView view, Intent intent) {
        this.view = view;
        this.activity = (Activity) view;
        this.intent = intent;
    }

    @Override
    public void loadServices(String storeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", storeId);
        LoadingHelper.getInstance().show(activity);
        requestProxy.request(2, ApiUrls.STORE_SERVICE_TREE, params, new TypeToken<TwlResponse<List<RootService>>>() {
        }.getType(), new TwlCallback<List<RootService>>() {
            @Override
            public void onSuccess(TwlResponse<List<RootService>> response) {
                view.dismissProgress();
                if (!ApiErrorHandler.handleApiError(activity, response.getCode(), response.getMsg())) {
                    view.onServiceListLoaded(response.getInfo());
                }
            }

            @Override
            public void onFailed(String msg) {
                view.dismissProgress();
            }
        });
    }

    @Override
    public void appoint(ThridService service) {
        GoodsServiceOrderListBean item = new GoodsServiceOrderListBean();
        item.setServiceId(Integer.parseInt(service.getServiceId()));
        item.setServiceSkuId(Integer.parseInt(service.getServiceSkuId()));
        item.setServiceName(service.getServiceSkuName());
        item.setBuyNum(1L);
        List<GoodsServiceOrderListBean> items = new ArrayList<>();
        items.add(item);
        GoodsOrderBean order = new GoodsOrderBean();
        order.setServiceSkuRoList(items);
        HashMap<String, Object> params = new HashMap<>();
        params.put("storeId", intent.getStringExtra("storeId"));
        params.put("storeName", intent.getStringExtra("storeName"));
        params.put("goodsInfo", order);
        RouteHelper.openStoreAppointmentAfterLogin(activity, params);
    }
}
