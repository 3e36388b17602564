package com.lordera.qichechaoren.superCard.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.mvp.ApiPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.superCard.model.bean.CityInfoBean;
import com.lordera.qichechaoren.superCard.model.bean.StoreInfoBean;
import com.lordera.qichechaoren.superCard.model.bean.SuperCardDescBean;
import com.lordera.qichechaoren.superCard.view.SuperCardPackageView;
import com.lordera.qichechaoren.user.cardbag.bean.SuperCardPackage;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One card of the older super-card pages: the card in a city, and the cities, stores and terms of
 * the card last asked for.
 */
public class SuperCardPackagePresenter extends ApiPresenter {
    private final SuperCardPackageView view;
    private long cardId;
    private long cardExchangeId;

    public SuperCardPackagePresenter(String tag, SuperCardPackageView view) {
        super(tag);
        this.view = view;
    }

    public void fetchPackage(long cityId, long cardId, long cardExchangeId, Context context) {
        this.cardId = cardId;
        this.cardExchangeId = cardExchangeId;
        Map<String, Object> params = card();
        params.put("cityId", cityId);
        this.<SuperCardPackage>load(ApiUrls.SUPER_CARD_PACKAGE, params, new TypeToken<TwlResponse<SuperCardPackage>>() {
        }.getType(), new Result<SuperCardPackage>() {
            @Override
            public void got(SuperCardPackage info) {
                view.onPackageLoaded(info);
            }
        });
    }

    public void loadCities(Context context) {
        this.<List<CityInfoBean>>load(ApiUrls.SUPER_CARD_AREAS, card(), new TypeToken<TwlResponse<List<CityInfoBean>>>() {
        }.getType(), new Result<List<CityInfoBean>>() {
            @Override
            public void got(List<CityInfoBean> info) {
                view.onCityListLoaded(info);
            }
        });
    }

    public void loadStores(Context context) {
        this.<List<StoreInfoBean>>load(ApiUrls.SUPER_CARD_STORES, card(), new TypeToken<TwlResponse<List<StoreInfoBean>>>() {
        }.getType(), new Result<List<StoreInfoBean>>() {
            @Override
            public void got(List<StoreInfoBean> info) {
                view.onStoreListLoaded(info);
            }
        });
    }

    public void loadDesc(Context context) {
        this.<SuperCardDescBean>load(ApiUrls.SUPER_CARD_DESC, card(), new TypeToken<TwlResponse<SuperCardDescBean>>() {
        }.getType(), new Result<SuperCardDescBean>() {
            @Override
            public void got(SuperCardDescBean info) {
                view.onDescLoaded(info);
            }
        });
    }

    private Map<String, Object> card() {
        Map<String, Object> params = new HashMap<>();
        params.put("cardId", cardId);
        params.put("cardExchangeId", cardExchangeId);
        return params;
    }

    private interface Result<T> {
        void got(T info);
    }

    private <T> void load(String url, Map<String, Object> params, Type type, final Result<T> result) {
        requestProxy.request(2, url, params, type, new TwlCallback<T>() {
            @Override
            public void onSuccess(TwlResponse<T> response) {
                view.onRefreshComplete();
                if (response != null && response.isSuccess()) {
                    result.got(response.getInfo());
                }
            }

            @Override
            public void onFailed(String error) {
                view.onRefreshComplete();
            }
        });
    }
}
