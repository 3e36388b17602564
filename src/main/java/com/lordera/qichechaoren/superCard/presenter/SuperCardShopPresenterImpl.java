package com.lordera.qichechaoren.superCard.presenter;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.mvp.ApiPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.AreaBean;
import com.lordera.qichechaoren.framework.entity.OrderSubmitNewRequest;
import com.lordera.qichechaoren.framework.entity.OrderSureBean;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.superCard.model.bean.SuperCardShopBean;
import com.lordera.qichechaoren.superCard.view.OrderSubmitView;
import com.lordera.qichechaoren.superCard.view.ShopListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The calls of the store page of a card's item.
 */
public class SuperCardShopPresenterImpl extends ApiPresenter implements SuperCardShopPresenter {

    public SuperCardShopPresenterImpl(String tag, ShopListView view) {
        super(tag);
    }

    @Override
    public void queryAreas(long cityId, final ShopListView view) {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", cityId);
        requestProxy.request(2, ApiUrls.SUPER_CARD_CITY_AREAS, params, new TypeToken<TwlResponse<List<AreaBean>>>() {
        }.getType(), new TwlCallback<List<AreaBean>>() {
            @Override
            public void onSuccess(TwlResponse<List<AreaBean>> response) {
                List<AreaBean> areas = response == null || response.getInfo() == null ? null : response.getInfo();
                view.onAreaListLoaded(areas == null ? new ArrayList<AreaBean>() : new ArrayList<>(areas));
            }

            @Override
            public void onFailed(String error) {
                view.onAreaListLoaded(new ArrayList<AreaBean>());
            }
        });
    }

    @Override
    public void queryShops(Map<String, Object> params, final ShopListView view) {
        view.onRequestStart();
        requestProxy.request(2, ApiUrls.SUPER_CARD_SHOPS, params, new TypeToken<TwlResponse<SuperCardShopBean>>() {
        }.getType(), new TwlCallback<SuperCardShopBean>() {
            @Override
            public void onSuccess(TwlResponse<SuperCardShopBean> response) {
                view.onRequestFinished();
                view.onShopListLoaded(response == null ? null : response.getInfo());
            }

            @Override
            public void onFailed(String error) {
                view.onRequestFinished();
            }
        });
    }

    @Override
    public void createOrder(OrderSubmitNewRequest request, final OrderSubmitView view) {
        Map<String, Object> params = new HashMap<>();
        params.put("body", JsonUtils.toJson(request));
        requestProxy.request(2, ApiUrls.PLACE_ORDER, params, new TypeToken<TwlResponse<OrderSureBean>>() {
        }.getType(), new TwlCallback<OrderSureBean>() {
            @Override
            public void onSuccess(TwlResponse<OrderSureBean> response) {
                if (response == null || !response.isSuccess()) {
                    view.onSubmitFailed();
                    return;
                }
                view.onOrderSubmitted(response.getInfo());
            }

            @Override
            public void onFailed(String error) {
                view.onSubmitFailed();
            }
        });
    }
}
