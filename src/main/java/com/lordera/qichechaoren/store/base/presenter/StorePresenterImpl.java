package com.lordera.qichechaoren.store.base.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.mvp.ApiPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.AreaBean;
import com.lordera.qichechaoren.framework.entity.CommentGoodTypeNew;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.jump.HomeData;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.store.base.view.StoreListView;
import com.lordera.qichechaoren.store.store.bean.PopSelectBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StorePresenterImpl extends ApiPresenter implements StorePresenter {
    private static final String GUIDE_SHOWN = "NEAR_STORE_BG_POPUP_SHOWN";

    private final StoreListView view;
    private List<CommentGoodTypeNew> categories = new ArrayList<>();
    private boolean headerLoaded, pageLoaded, noMore, showAdvertise;

    public StorePresenterImpl(StoreListView view, String tag) {
        super(tag);
        this.view = view;
    }

    /** The store page's modules (template 3) of the user's city, shown above the list. */
    @Override
    public void loadAdvertise(Context context) {
        headerLoaded = false;
        Map<String, Object> params = new HashMap<>();
        params.put("templateType", 3);
        params.put("areaId", AppPrefs.getMyCity().getId());
        requestProxy.request(2, ApiUrls.HOME_DATA, params, new TypeToken<TwlResponse<HomeData>>() {
        }.getType(), new TwlCallback<HomeData>() {
            @Override
            public void onSuccess(TwlResponse<HomeData> response) {
                HomeData data = response == null ? null : response.getInfo();
                headerLoaded = true;
                showAdvertise = data != null && data.getModuleList() != null && !data.getModuleList().isEmpty();
                view.onAdvertiseModules(data == null ? null : data.getModuleList());
            }

            @Override
            public void onFailed(String error) {
                headerLoaded = true;
                showAdvertise = false;
                view.onAdvertiseModules(null);
            }
        });
    }

    @Override
    public void loadCategories(Context context, String codes) {
        Map<String, Object> params = new HashMap<>();
        params.put("applyCodes", codes == null ? "" : codes);
        requestProxy.request(2, ApiUrls.GOOD_TYPE_LIST, params, new TypeToken<TwlResponse<List<CommentGoodTypeNew>>>() {
        }.getType(), new TwlCallback<List<CommentGoodTypeNew>>() {
            @Override
            public void onSuccess(TwlResponse<List<CommentGoodTypeNew>> response) {
                if (response == null || response.getInfo() == null) {
                    view.onServiceError();
                    return;
                }
                categories = response.getInfo();
                view.onCategoriesLoaded(categories);
            }

            @Override
            public void onFailed(String error) {
                view.dismissLoading();
                view.onServiceError();
            }
        });
    }

    /** Parent services (index 1, id = position, "0" the first) and the sub-services (index 2, id = code) of one. */
    @Override
    public void loadServices(int serviceId) {
        ArrayList<PopSelectBean> parents = new ArrayList<>();
        ArrayList<PopSelectBean> subs = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            CommentGoodTypeNew c = categories.get(i);
            parents.add(new PopSelectBean(String.valueOf(i), c.getCategoryCode(), c.getCategoryName(), 1, serviceId, PopSelectBean.SERVICE_TAB));
        }
        if (serviceId >= 0 && serviceId < categories.size()) {
            CommentGoodTypeNew c = categories.get(serviceId);
            subs.add(new PopSelectBean(c.getCategoryCode(), c.getCategoryCode(), "全部", 2, serviceId, PopSelectBean.SERVICE_TAB));
            if (c.getBuziListModels() != null) {
                for (CommentGoodTypeNew.BuziListModelsEntity b : c.getBuziListModels()) {
                    subs.add(new PopSelectBean(b.getCategoryCode(), b.getCategoryCode(), b.getCategoryName(), 2, serviceId, PopSelectBean.SERVICE_TAB));
                }
            }
        }
        view.onFilterDataLoaded(parents, subs);
    }

    /** The districts of the user's city as area options. */
    @Override
    public void loadAreas() {
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", AppPrefs.getMyCity().getId());
        requestProxy.request(2, ApiUrls.AREA_LIST, params, new TypeToken<TwlResponse<List<AreaBean>>>() {
        }.getType(), new TwlCallback<List<AreaBean>>() {
            @Override
            public void onSuccess(TwlResponse<List<AreaBean>> response) {
                List<PopSelectBean> options = new ArrayList<>();
                if (response != null && response.getInfo() != null) {
                    for (AreaBean area : response.getInfo()) {
                        options.add(new PopSelectBean(area.getAreaName(), area.getAid(), PopSelectBean.CITY_TAB));
                    }
                    view.onAreaListLoaded(response.getInfo());
                }
                view.onAreaOptionsLoaded(options);
            }

            @Override
            public void onFailed(String error) {
                view.onServiceError();
            }
        });
    }

    @Override
    public void loadStoreList(Map<String, Object> params, Context context, String url) {
        pageLoaded = false;
        requestProxy.request(2, url, params, new TypeToken<TwlResponse<List<StoreBean_V2>>>() {
        }.getType(), new TwlCallback<List<StoreBean_V2>>() {
            @Override
            public void onSuccess(TwlResponse<List<StoreBean_V2>> response) {
                List<StoreBean_V2> list = response == null || response.getInfo() == null
                        ? new ArrayList<StoreBean_V2>() : response.getInfo();
                noMore = list.size() < AppConstants.PAGE_SIZE;
                pageLoaded = true;
                view.onStoreListLoaded(list);
            }

            @Override
            public void onFailed(String error) {
                pageLoaded = true;
                view.finishRefresh();
                view.dismissLoading();
                view.onServiceError();
            }
        });
    }

    @Override
    public boolean isDataReady() {
        return headerLoaded && pageLoaded;
    }

    @Override
    public boolean isGuideShown() {
        return AppPrefs.getBooleanOr(GUIDE_SHOWN, false);
    }

    @Override
    public void setGuideShown() {
        AppPrefs.setBoolean(GUIDE_SHOWN, true);
    }

    @Override
    public boolean isNoMoreData() {
        return noMore;
    }

    @Override
    public void setNoMoreData(boolean noMore) {
        this.noMore = noMore;
    }

    @Override
    public boolean isShowAdvertise() {
        return showAdvertise;
    }

    @Override
    public void setShowAdvertise(boolean show) {
        showAdvertise = show;
    }
}
