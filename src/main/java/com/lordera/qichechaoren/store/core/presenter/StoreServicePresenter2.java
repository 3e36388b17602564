package com.lordera.qichechaoren.store.core.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.mvp.ApiPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.AdvertiseBean;
import com.lordera.qichechaoren.framework.entity.AreaBean;
import com.lordera.qichechaoren.framework.entity.CommentGoodTypeNew;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.jump.HomeData;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.store.store.bean.PopSelectBean;
import com.lordera.qichechaoren.store.store.ui.view.NearStoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the store list with filters (NearStoreFragment_V2 and the category list built on
 * it): header modules or ads, service categories, areas, the store pages, and the state the list
 * waits on (the header and the first page are shown together, once both have answered).
 */
public class StoreServicePresenter2 extends ApiPresenter {
    private static final String BG_POPUP_SHOWN = "NEAR_STORE_BG_POPUP_SHOWN";

    private final NearStoreView view;
    private List<CommentGoodTypeNew> categories = new ArrayList<>();
    private List<NewStoreListBean> lastStores;
    private boolean noMore, showAdvertise, moduleLoaded, storeLoaded, adsLoaded, listLoaded, storesShown;

    public StoreServicePresenter2(NearStoreView view, String tag) {
        super(tag);
        this.view = view;
    }

    // ---- header ----

    public void requestHomeModules(Map<String, Object> params, Context context) {
        moduleLoaded = false;
        requestProxy.request(2, ApiUrls.HOME_DATA, params, new TypeToken<TwlResponse<HomeData>>() {
        }.getType(), new TwlCallback<HomeData>() {
            @Override
            public void onSuccess(TwlResponse<HomeData> response) {
                moduleLoaded = true;
                HomeData data = response == null ? null : response.getInfo();
                showAdvertise = data != null && data.getModuleList() != null && !data.getModuleList().isEmpty();
                view.onHomeModulesResult(data == null ? null : data.getModuleList());
            }

            @Override
            public void onFailed(String error) {
                moduleLoaded = true;
                showAdvertise = false;
                view.onHomeModulesResult(null);
            }
        });
    }

    /** The ad slots named in params (adEnumList); the answer counts as the list's header. */
    public void requestAds(Map<String, Object> params, Context context) {
        adsLoaded = false;
        requestProxy.request(2, ApiUrls.GET_ADVERTISE, params, new TypeToken<TwlResponse<List<AdvertiseBean>>>() {
        }.getType(), new TwlCallback<List<AdvertiseBean>>() {
            @Override
            public void onSuccess(TwlResponse<List<AdvertiseBean>> response) {
                onAds(response);
            }

            @Override
            public void onFailed(String error) {
                onAds(null);
            }
        });
    }

    private void onAds(TwlResponse<List<AdvertiseBean>> response) {
        adsLoaded = true;
        showAdvertise = response != null && response.getInfo() != null && !response.getInfo().isEmpty();
        view.onAdvertiseResult(response);
        // A page that came before the header waited for it: show it now.
        if (listLoaded && !storesShown && lastStores != null) {
            deliverStores();
        }
    }

    // ---- categories, tags, services, areas ----

    public void requestCategories(Context context) {
        loadCategories(context, "");
    }

    /** The service categories (codes: the ones asked for, empty for all). */
    public void loadCategories(Context context, String codes) {
        Map<String, Object> params = new HashMap<>();
        params.put("applyCodes", codes == null ? "" : codes);
        requestProxy.request(2, ApiUrls.GOOD_TYPE_LIST, params, new TypeToken<TwlResponse<List<CommentGoodTypeNew>>>() {
        }.getType(), new TwlCallback<List<CommentGoodTypeNew>>() {
            @Override
            public void onSuccess(TwlResponse<List<CommentGoodTypeNew>> response) {
                if (response == null || response.getInfo() == null) {
                    view.onServiceFailed();
                    return;
                }
                categories = response.getInfo();
                view.onServiceCategoriesResult(categories);
            }

            @Override
            public void onFailed(String error) {
                view.hideLoading();
                view.onServiceFailed();
            }
        });
    }

    /** The services offered in the user's city, as store tags. */
    public void requestTags(Context context, String codes) {
        Map<String, Object> params = new HashMap<>();
        params.put("applyCodes", codes == null ? "" : codes);
        params.put("cityId", AppPrefs.getMyCity().getId());
        requestProxy.request(2, ApiUrls.GOOD_TYPE_LIST, params, new TypeToken<TwlResponse<List<CommentGoodTypeNew>>>() {
        }.getType(), new TwlCallback<List<CommentGoodTypeNew>>() {
            @Override
            public void onSuccess(TwlResponse<List<CommentGoodTypeNew>> response) {
                view.onStoreTagsResult(response == null ? null : response.getInfo());
            }

            @Override
            public void onFailed(String error) {
                view.onStoreTagsResult(null);
            }
        });
    }

    /** What the list needs before its first page: the city's store tags. */
    public void loadBaseData(Context context) {
        requestTags(context, "");
    }

    /**
     * The service filter: the parent services (index 1, id = position) and the sub-services of the
     * one at {@code selected} (index 2, id = service code), "全部" (the parent's own code) first.
     */
    public void requestServices(int selected) {
        ArrayList<PopSelectBean> parents = new ArrayList<>();
        ArrayList<PopSelectBean> subs = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            CommentGoodTypeNew c = categories.get(i);
            parents.add(new PopSelectBean(String.valueOf(i), c.getCategoryCode(), c.getCategoryName(), 1, selected, PopSelectBean.SERVICE_TAB));
        }
        if (selected >= 0 && selected < categories.size()) {
            CommentGoodTypeNew c = categories.get(selected);
            subs.add(new PopSelectBean(c.getCategoryCode(), c.getCategoryCode(), "全部", 2, selected, PopSelectBean.SERVICE_TAB));
            if (c.getBuziListModels() != null) {
                for (CommentGoodTypeNew.BuziListModelsEntity b : c.getBuziListModels()) {
                    subs.add(new PopSelectBean(b.getCategoryCode(), b.getCategoryCode(), b.getCategoryName(), 2, selected, PopSelectBean.SERVICE_TAB));
                }
            }
        }
        view.onServiceOptionsResult(parents, subs);
    }

    /** The service codes a chosen sub-service stands for. */
    public String getCategoryCodes(int selected, PopSelectBean selection) {
        return selection == null || selection.getCurrentId() == null ? "" : selection.getCurrentId();
    }

    /** The districts of the user's city, as area filter options. */
    public void requestAreas() {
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
                    view.onAreasLoaded(response.getInfo());
                }
                view.showAreaFilter(options);
            }

            @Override
            public void onFailed(String error) {
                view.showAllAreas();
            }
        });
    }

    // ---- stores ----

    public void requestNearStores(Map<String, Object> params, Context context, String url) {
        storeLoaded = false;
        listLoaded = false;
        requestProxy.request(2, url, params, new TypeToken<TwlResponse<List<NewStoreListBean>>>() {
        }.getType(), new TwlCallback<List<NewStoreListBean>>() {
            @Override
            public void onSuccess(TwlResponse<List<NewStoreListBean>> response) {
                List<NewStoreListBean> list = response == null || response.getInfo() == null
                        ? new ArrayList<NewStoreListBean>() : response.getInfo();
                noMore = list.size() < AppConstants.PAGE_SIZE;
                lastStores = list;
                storeLoaded = true;
                listLoaded = true;
                deliverStores();
            }

            @Override
            public void onFailed(String error) {
                storeLoaded = true;
                listLoaded = true;
                view.stopRefresh();
                view.hideLoading();
                view.onServiceFailed();
            }
        });
    }

    private void deliverStores() {
        storesShown = isModuleLoaded();
        view.onStoresResult(lastStores);
    }

    // ---- state ----

    /** The header has answered: its modules, or its ads (or no ads were asked for). */
    public boolean isModuleLoaded() {
        return moduleLoaded || adsLoaded;
    }

    public boolean isStoreLoaded() {
        return storeLoaded;
    }

    public boolean isNoMore() {
        return noMore;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    public boolean isShowAdvertise() {
        return showAdvertise;
    }

    public void setShowAdvertise(boolean showAdvertise) {
        this.showAdvertise = showAdvertise;
    }

    public boolean isAdsLoaded() {
        return adsLoaded;
    }

    public void setAdsLoaded(boolean adsLoaded) {
        this.adsLoaded = adsLoaded;
    }

    public boolean isListLoaded() {
        return listLoaded;
    }

    public void setListLoaded(boolean listLoaded) {
        this.listLoaded = listLoaded;
    }

    /** The list's one-time guide overlay has been closed. */
    public boolean isBgPopupShown() {
        return AppPrefs.getBooleanOr(BG_POPUP_SHOWN, false);
    }

    public void setBgPopupShown() {
        AppPrefs.setBoolean(BG_POPUP_SHOWN, true);
    }
}
