package com.lordera.qichechaoren.store.mvp.presenter;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.ServiceBean;
import com.lordera.qichechaoren.framework.entity.ServiceItemBean;
import com.lordera.qichechaoren.framework.entity.StoreDetailBean;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.store.store.bean.StoreDetailPopBean;
import com.lordera.qichechaoren.store.store.ui.view.StoreServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The service page's data: extras "storeInfo" (StoreDetailBean), "categoryInfo" (ServiceBean),
 * "serviceItem" (ServiceItemBean), "productId" and "fromType"; the service's detail comes from
 * store/service/pop.
 */
public class StoreDetailDataImpl implements StoreDetailData {
    private final HttpRequestProxy requestProxy;
    private final StoreServiceListener view;
    private StoreDetailBean storeInfo;
    private ServiceBean categoryInfo;
    private ServiceItemBean serviceItem;
    private int fromType;

    public StoreDetailDataImpl(String tag, StoreServiceListener view) {
        this.requestProxy = new HttpRequestProxy(tag);
        this.view = view;
    }

    @Override
    public void parseIntent(Intent intent) {
        storeInfo = intent.getParcelableExtra("storeInfo");
        categoryInfo = intent.getParcelableExtra("categoryInfo");
        serviceItem = intent.getParcelableExtra("serviceItem");
        fromType = intent.getIntExtra("fromType", 0);
        if (serviceItem == null && categoryInfo != null && categoryInfo.getTwofenleis() != null
                && !categoryInfo.getTwofenleis().isEmpty()) {
            serviceItem = categoryInfo.getTwofenleis().get(0);
        }
        String productId = intent.getStringExtra("productId");
        if (productId == null && serviceItem != null) {
            productId = serviceItem.getProductID();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", storeInfo == null ? intent.getStringExtra("storeId") : storeInfo.getStoreId());
        params.put("productId", productId);
        view.openLoginPage();
        requestProxy.request(2, ApiUrls.STORE_SERVICE_POP, params, new TypeToken<TwlResponse<StoreDetailPopBean>>() {
        }.getType(), new TwlCallback<StoreDetailPopBean>() {
            @Override
            public void onSuccess(TwlResponse<StoreDetailPopBean> response) {
                view.dismissProgress();
                if (!ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
                    view.bindDetail(response.getInfo());
                }
            }

            @Override
            public void onFailed(String msg) {
                view.dismissProgress();
            }
        });
    }

    @Override
    public StoreDetailBean getStoreInfo() {
        return storeInfo;
    }

    @Override
    public ServiceBean getCategoryInfo() {
        return categoryInfo;
    }

    @Override
    public ServiceItemBean getServiceItem() {
        return serviceItem;
    }

    @Override
    public int getFromType() {
        return fromType;
    }
}
