/*
 * Drives a search result screen. It reads the chosen keyword from the view's intent data, gets a
 * location (cached, or requested with this object as callback) and, depending on the keyword type,
 * fetches stores, goods or both page by page through the keyword service. Each accepted response
 * replaces or extends the shared SearchResult, which buildDisplayItems flattens into one mixed
 * list for the view: groups, a goods sort marker, goods, stores, empty placeholders and
 * recommendation sections. loadedPages and requestPage together number the pages and drop answers
 * to superseded requests; showLoading restarts from page one, while showHistoryList asks for the
 * next page. init must run first, since it sets the keyword that nearly every other method reads
 * and subscribes to car spec and refresh events.
 */
package com.lordera.qichechaoren.guide.search.presenter;

import android.text.TextUtils;

import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.jump.SchemeJumpHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.event.CarSpecEvent;
import com.lordera.qichechaoren.framework.event.RefreshEvent;
import com.lordera.qichechaoren.framework.entity.GoodsSort;
import com.lordera.qichechaoren.framework.entity.Keyword;
import com.lordera.qichechaoren.framework.entity.SearchComponent;
import com.lordera.qichechaoren.framework.entity.SearchGoods;
import com.lordera.qichechaoren.framework.entity.SearchGoodsEmpty;
import com.lordera.qichechaoren.framework.entity.SearchMultipleEmpty;
import com.lordera.qichechaoren.framework.entity.SearchRecommendTip;
import com.lordera.qichechaoren.framework.entity.SearchResult;
import com.lordera.qichechaoren.framework.entity.SearchStore;
import com.lordera.qichechaoren.framework.entity.SearchStoreEmpty;
import com.lordera.qichechaoren.framework.entity.TireFootprint;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.module.search.SearchModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.framework.util.RegionUtil;
import com.lordera.qichechaoren.framework.oldsupport.car.tire.SelectTireSpecForSearchTireOperation;
import com.lordera.qichechaoren.guide.keyword.api.KeywordService;
import com.lordera.qichechaoren.guide.keyword.api.KeywordServiceImpl;
import com.lordera.qichechaoren.guide.search.view.SearchResultView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the list's presenter (SearchListView) and as the location callback used when no
 * cached location exists.
 */
public class SearchResultPresenter implements SearchListView, LocationHelper.LocationCallback {

    private SearchResultView view;
    /**
     * Created once in the constructor with the view's search key; every store and goods request
     * goes through it.
     */
    private KeywordService dataSource;
    private ChangeListener listener;

    /**
     * Read from the intent in init; its type (0, 1 or 2) picks which request runs and how the
     * results are laid out.
     */
    private Keyword keyword;
    /**
     * Zero means not yet set; the first goods request fills it from RegionUtil.getUserId(), stored
     * as an int, and later goods requests reuse it.
     */
    private int timestamp;
    private TireFootprint tireFootprint;
    /**
     * Sort order sent with goods requests; setSearchType changes it for the next request.
     */
    private int sortType = 1;

    /**
     * Number of pages merged into result; showLoading resets it to 0, and each accepted response
     * adds one.
     */
    private int loadedPages = 0;
    /**
     * Page of the most recent request; callbacks compare their captured page to it and ignore
     * older ones. Example: page 2 is in flight when showLoading asks for page 1 again, so the page
     * 2 answer sees 2 != 1 and is dropped.
     */
    private int requestPage = 1;
    /**
     * Accumulated response: a first page replaces it, and later pages append to its lists.
     */
    private SearchResult result = null;

    /**
     * Position of the GoodsSort marker in the last shown list, reported by getSearchMode; stays -1
     * until a list containing one is shown.
     */
    private int goodsSortIndex = -1;

    public SearchResultPresenter(SearchResultView view) {
        this.view = view;
        this.dataSource = new KeywordServiceImpl(view.getSearchKey());
    }

    /**
     * Uses the cached or default location at once. Only when none exists does it ask
     * LocationHelper for one, and queryLocationSuccess then picks the request again from the
     * keyword type.
     */
    private void locateForGoods() {
        Location location = LocationHelper.getInstance(view.getContext()).getLocationOrDefault();
        if (location != null) {
            requestGoodsAtLocation(location.getLatitude(), location.getLongitude());
        } else {
            LocationHelper.getInstance(view.getContext()).requestLocation(this);
        }
    }

    /**
     * Same location fallback as locateForGoods, but for the combined store and goods search.
     */
    private void locateForStoreAndGoods() {
        Location location = LocationHelper.getInstance(view.getContext()).getLocationOrDefault();
        if (location != null) {
            requestStoreAndGoodsAtLocation(location.getLatitude(), location.getLongitude());
        } else {
            LocationHelper.getInstance(view.getContext()).requestLocation(this);
        }
    }

    /**
     * Same location fallback as locateForGoods, but for the store-only search.
     */
    private void locateForStores() {
        Location location = LocationHelper.getInstance(view.getContext()).getLocationOrDefault();
        if (location != null) {
            requestStores(location.getLatitude(), location.getLongitude());
        } else {
            LocationHelper.getInstance(view.getContext()).requestLocation(this);
        }
    }


    /**
     * True only when the result holds items of the kind the keyword type searches and the response
     * says more of that kind remain. It reports whether another page can be loaded, not whether
     * anything was found.
     */
    @Override
    public boolean hasResults() {

        if (result == null || keyword == null) {
            return false;
        }

        // keyword type 0: stores and goods, 1: stores, 2: goods
        if (keyword.getType() == 0 && result.hasStoreOrGoods() && result.hasMoreStoreOrGoods()
                ||
                keyword.getType() == 2 && result.hasGoods() && result.hasMoreGoods()
                || keyword.getType() == 1 && result.hasStore() && result.hasMoreStore()) {
            return true;
        }

        return false;
    }


    @Override
    public int getSearchMode() {
        return goodsSortIndex;
    }

    /**
     * Both branches pick the car the same way: the user's default car when logged in, else the
     * stored temporary car. A missing footprint is created first to hold it. The car is re-read on
     * every call, so a login change is picked up before each search.
     */
    @Override
    public UserCar getCar() {
        UserCar car;
        if (tireFootprint == null) {
            if (CommonUtil.isUserLoggedIn()) {
                car = ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).getDefaultCar();
            } else {
                car = AppPrefs.getTempCar();
            }
            tireFootprint = new TireFootprint();
            tireFootprint.setCar(car);
        } else {
            if (CommonUtil.isUserLoggedIn()) {
                car = ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).getDefaultCar();
            } else {
                car = AppPrefs.getTempCar();
            }
            tireFootprint.setCar(car);
        }
        return tireFootprint.getCar();
    }

    /**
     * 0 without a footprint; sent as the category filter in goods requests.
     */
    public long getCategoryId() {
        return tireFootprint == null ? 0 : tireFootprint.getCategoryId();
    }


    /**
     * Must run before any search: it subscribes to the onEvent handlers, sets keyword from the
     * intent's "keyword" parcelable, loads the latest footprint and then refreshes its car through
     * getCar.
     */
    @Override
    public void init() {
        de.greenrobot.event.EventBus.getDefault().register(this);
        keyword = view.getIntentData().getParcelable("keyword");
        tireFootprint = ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).getLatestTireFootprint();
        getCar();
        view.onKeywordSelected(keyword);
    }


    /**
     * Returns null before any response, and an empty list for an unknown keyword type. A GoodsSort
     * marker is placed right before each goods list, and findGoodsSortIndex later locates it.
     * Recommendation tips and lists appear only for types 1 and 2, after either the matches or an
     * empty placeholder.
     */
    public List<Object> buildDisplayItems() {
        if (result == null) {
            return null;
        }
        List<Object> items = new ArrayList<>();
        switch (keyword.getType()) {
            case 0:
                if (result.hasResult()) {
                    if (result.hasGroups()) {
                        items.addAll(result.flatGroups(tireFootprint));
                    }
                    if (result.hasStoreOrGoods()) {
                        if (result.hasGoods()) {
                            items.add(new GoodsSort());
                            items.addAll(result.getGoodsList());
                        }
                        if (result.hasStore()) {
                            items.addAll(result.getStoreList());
                        }
                    }
                } else {
                    // Type 0 shows a single placeholder when the response has no result at all.
                    items.add(new SearchMultipleEmpty(keyword.getShowWord()));
                }
                break;
            case 1:
                if (result.hasRecommendStore()) {
                    if (result.hasStore()) {
                        items.addAll(result.getStoreList());
                    } else {
                        items.add(new SearchStoreEmpty(keyword.getShowWord()));
                    }
                    items.add(new SearchRecommendTip(view.getContext().getString(R.string.store_recommend_tip)));
                    items.addAll(result.getRecommendStoreList());
                } else {
                    if (result.hasStore()) {
                        items.addAll(result.getStoreList());
                    } else {
                        items.add(new SearchMultipleEmpty(keyword.getShowWord()));
                    }
                }
                break;
            case 2:
                if (result.hasGroups()) {
                    items.addAll(result.flatGroups(tireFootprint));
                }
                if (result.hasRecommendGoods()) {
                    if (result.hasGoods()) {
                        items.add(new GoodsSort());
                        items.addAll(result.getGoodsList());
                    } else {
                        items.add(new SearchGoodsEmpty(keyword.getShowWord()));
                    }
                    items.add(new SearchRecommendTip(view.getContext().getString(R.string.goods_recommend_tip)));
                    items.addAll(result.getRecommendGoodsList());
                } else {
                    if (result.hasGoods()) {
                        items.add(new GoodsSort());
                        items.addAll(result.getGoodsList());
                    } else {
                        items.add(new SearchMultipleEmpty(keyword.getShowWord()));
                    }
                }
                break;
        }
        return items;
    }

    /**
     * Wraps the footprint's tire model in a one-item list for goods requests; returns null when
     * there is no footprint or the model is empty.
     */
    public List<String> buildTireModels() {
        if (tireFootprint != null) {
            String model = tireFootprint.getTireModel();
            if (!TextUtils.isEmpty(model)) {
                List<String> tireModels = new ArrayList<>();
                tireModels.add(model);
                return tireModels;
            }
        }

        return null;
    }

    /**
     * Applies a new car and tire spec to the footprint and redraws from the current result without
     * a new request. A null event.car keeps the old car, while the spec is always replaced, even
     * by null.
     */
    public void onEvent(CarSpecEvent event) {
        if (event == null) {
            return;
        }
        if (tireFootprint == null) {
            tireFootprint = new TireFootprint();
        }
        if (event.car != null) {
            tireFootprint.setCar(event.car);
        }
        tireFootprint.setTireSpec(event.spec);
        view.showResults(buildDisplayItems());
        view.hideLoading();
    }


    /**
     * Called by LocationHelper when a locate method found no cached location; repeats the
     * keyword-type dispatch with the new coordinates.
     */
    @Override
    public void queryLocationSuccess(Location location) {
        double lat = location.getLatitude();
        double lng = location.getLongitude();

        if (keyword.getType() == 0) {
            requestStoreAndGoodsAtLocation(lat, lng);
        } else if (keyword.getType() == 2) {
            requestGoodsAtLocation(lat, lng);
        } else if (keyword.getType() == 1) {
            requestStores(lat, lng);
        }
    }

    /**
     * Unlike showLoading, leaves loadedPages as it is, so the request asks for the next page and
     * its answer is appended.
     */
    @Override
    public void showHistoryList() {
        switch (keyword.getType()) {
            case 0: {
                locateForStoreAndGoods();
                break;
            }
            case 2: {
                locateForGoods();
                break;
            }
            case 1: {
                locateForStores();
                break;
            }
        }
    }

    @Override
    public void showEmptyState() {
        RouteHelper.openTireSpecEditorNoCar(view.getContext());
    }

    /**
     * Restarts the search: it refreshes the car, and resetting loadedPages makes the next request
     * ask for page 1 and replace result.
     */
    @Override
    public void showLoading() {
        getCar();
        loadedPages = 0;
        switch (keyword.getType()) {
            case 0: {
                locateForStoreAndGoods();
                break;
            }
            case 2: {
                locateForGoods();
                break;
            }
            case 1: {
                locateForStores();
                break;
            }
        }
    }

    private void requestStores(double lat, double lng) {
        requestPage = loadedPages + 1;
        // Captured so the callback can tell whether a newer request has since overwritten
        // requestPage.
        final int page = requestPage;

        dataSource.searchStores(keyword.getSource(), keyword.getRealWord(), requestPage, lat, lng, new TwlCallback<SearchResult>() {

            @Override
            public void onSuccess(TwlResponse<SearchResult> resultTwlResponse) {
                // Called for every response, before the staleness and error checks.
                view.showEmptyState();
                if (page != requestPage) {
                    return;
                }
                // When the error handler reports that it dealt with an error, the page is not
                // counted and result is left untouched.
                if (ApiErrorHandler.handleApiError(view.getContext(), resultTwlResponse.getCode(), resultTwlResponse.getMsg())) {
                    return;
                }
                // Counted only for accepted responses; a failed call leaves loadedPages unchanged,
                // so the next request asks for the same page again.
                loadedPages++;

                // A first page (or no earlier result) replaces the whole result; later pages
                // append only their store list. An answer to an earlier request was dropped above,
                // so requestPage is the page this response answers.
                if (requestPage > 1 && result != null) {
                    SearchResult info = resultTwlResponse.getInfo();
                    result.addStoreList(info.getStoreList());
                } else {
                    result = resultTwlResponse.getInfo();
                }

                List<Object> displayItems = buildDisplayItems();
                view.showResults(displayItems);

                findGoodsSortIndex(displayItems);
            }

            @Override
            public void onFailed(String msg) {
                view.showEmptyState();
            }

        });
    }


    /**
     * A null component is ignored. A store component first opens a new result screen that searches
     * the same word for stores only (type 1). Every component, store or not, then jumps to its
     * route path with the search key.
     */
    @Override
    public void openComponent(SearchComponent component) {
        if (component == null) {
            return;
        }
        if (component.isStore()) {
            Keyword keyword = new Keyword();
            keyword.setType(1);
            keyword.setSource(this.keyword.getSource());
            keyword.setWord(this.keyword.getRealWord());
            ((SearchModule) ModuleRegistry.getInstance().get("IGuideModule")).openKeywordResult(view.getContext(), keyword
            );
        }
        component.getRoutePath();

        SchemeJumpHelper.jump(view.getContext(), component.getRoutePath(), view.getSearchKey());
    }

    /**
     * Jumps to the component's route path with the search key, as openComponent does for every
     * component.
     */
    @Override
    public void removeComponent(SearchComponent component) {
        SchemeJumpHelper.jump(view.getContext(), component.getRoutePath(), view.getSearchKey());
    }

    /**
     * Fills timestamp lazily on first use; if getUserId yields 0, the field stays 0 and is read
     * again on the next call.
     */
    private void requestStoreAndGoodsAtLocation(double lat, double lng) {
        if (timestamp == 0) {
            timestamp = (int) RegionUtil.getUserId();

            requestStoreAndGoods(lat, lng, timestamp);
        } else {
            requestStoreAndGoods(lat, lng, timestamp);
        }
    }

    /**
     * Forwards a refresh event to the view's showLoading.
     */
    public void onEvent(RefreshEvent event) {
        view.showLoading();
    }

    /**
     * Searches stores and goods together; later pages append both the goods and the store lists.
     */
    private void requestStoreAndGoods(double lat, double lng, long timestamp) {
        requestPage = loadedPages + 1;
        final int page = requestPage;

        // Category and tire model filters are read at request time, so footprint changes made
        // before this call apply to it.
        long cateId = getCategoryId();
        List<String> tireModels = buildTireModels();

        dataSource.searchGoods(keyword.getSource(), keyword.getRealWord(), requestPage, getCarCategoryId(), sortType, cateId, timestamp, tireModels, lat, lng, new TwlCallback<SearchResult>() {
            @Override
            public void onSuccess(TwlResponse<SearchResult> searchResultTwlResponse) {
                view.showEmptyState();
                if (page != requestPage) {
                    return;
                }
                if (ApiErrorHandler.handleApiError(view.getContext(), searchResultTwlResponse.getCode(), searchResultTwlResponse.getMsg())) {
                    return;
                }

                loadedPages++;

                if (requestPage > 1 && result != null) {
                    SearchResult info = searchResultTwlResponse.getInfo();
                    result.addGoodsList(info.getGoodsList());
                    result.addStoreList(info.getStoreList());
                } else {
                    result = searchResultTwlResponse.getInfo();
                }
                List<Object> displayItems = buildDisplayItems();
                view.showResults(displayItems);

                findGoodsSortIndex(displayItems);
            }

            @Override
            public void onFailed(String msg) {
                view.showEmptyState();
            }

        });
    }



    /**
     * 0 without a footprint; otherwise the category of the footprint's car, as set by getCar.
     */
    public long getCarCategoryId() { return  tireFootprint == null ? 0 : tireFootprint.getCar().getCarCategoryId();}

    /**
     * store is final so that the login callback can open its detail page once login reports a
     * result.
     */
    @Override
    public void openStore(final SearchStore store) {
        ((IAppModule) ModuleRegistry.getInstance().get("IAppModule")).ensureLogin(view.getContext(), new LoginManager.LoginListener() {

            @Override
            public void LoginResult(int result) {
                // Login results 0 and 1 both open the store page; any other result does
                // nothing.
                switch (result) {
                    case 0:
                    case 1:
                        ((StoreModule) ModuleRegistry.getInstance().get("IStoreModule")).openStoreDetail(view.getContext(), store.getStoreId());
                        break;
                }
            }
        });
    }

    @Override
    public void openGoods(SearchGoods goods) {
        RouteHelper.openGoodsPageFlag(view.getContext(), goods.getItemId(), true);
    }

    /**
     * Only stores the sort type; no request is made here, so the new order applies from the next
     * goods request.
     */
    @Override
    public void setSearchType(int searchMode) {
        this.sortType = searchMode;
        this.view.hideLoading();
    }

    /**
     * Opens tire spec selection for the footprint's car, using the search-tire selection
     * operation.
     */
    @Override
    public void openFootprint(TireFootprint tireFootprint) {
        RouteHelper.openTireSpecSelect(view.getContext(), tireFootprint.getCar(), new SelectTireSpecForSearchTireOperation());
    }

    /**
     * Same lazy timestamp fill as requestStoreAndGoodsAtLocation, for the goods-only search.
     */
    private void requestGoodsAtLocation(double lat, double lng) {
        if (timestamp == 0) {
            timestamp = (int) RegionUtil.getUserId();
            requestGoods(lat, lng, timestamp);
        } else {
            requestGoods(lat, lng, timestamp);
        }
    }

    /**
     * Goods-only search through searchGoodsInCategory, passing null for its one extra argument;
     * later pages append only the goods list.
     */
    private void requestGoods(double lat, double lng, long timestamp) {
        requestPage = loadedPages + 1;
        final int page = requestPage;

        long cateId = getCategoryId();
        List<String> tireModels = buildTireModels();

        dataSource.searchGoodsInCategory(keyword.getSource(),
                keyword.getRealWord(), requestPage, getCarCategoryId(), sortType, cateId, timestamp, tireModels, null, lat, lng, new TwlCallback<SearchResult>() {
                    @Override
                    public void onSuccess(TwlResponse<SearchResult> searchResultTwlResponse) {
                        view.showEmptyState();
                        if (page != requestPage) {
                            return;
                        }
                        if (ApiErrorHandler.handleApiError(view.getContext(), searchResultTwlResponse.getCode(), searchResultTwlResponse.getMsg())) {
                            return;
                        }

                        loadedPages++;

                        if (requestPage > 1 && result != null) {
                            SearchResult info = searchResultTwlResponse.getInfo();
                            result.addGoodsList(info.getGoodsList());
                        } else {
                            result = searchResultTwlResponse.getInfo();
                        }
                        List<Object> displayItems = buildDisplayItems();
                        view.showResults(displayItems);

                        findGoodsSortIndex(displayItems);
                    }

                    @Override
                    public void onFailed(String msg) {
                        view.showEmptyState();
                    }
                });
    }

    /**
     * Records the position of the first GoodsSort; if the list has none, the previous index is
     * kept. Example: with three group items before the goods, GoodsSort sits at index 3.
     */
    private void findGoodsSortIndex(List<Object> displayItems) {
        int i = 0;
        int size = displayItems.size();
        while (i < size) {
            Object object = displayItems.get(i);
            if (object instanceof GoodsSort) {
                goodsSortIndex = i;
                return;
            }
            i++;
        }
    }

    /**
     * Notifies the listener registered through openCategory, if there is one.
     */
    @Override
    public void showFootprintList() {
        if (listener != null) {
            listener.onChanged();
        }
    }

    /**
     * Replaces any listener registered earlier.
     */
    @Override
    public void openCategory(ChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Callback fired by showFootprintList.
     */
    public interface ChangeListener {
        void onChanged();
    }

    /** Told when the result view goes away (ISearchResultPresenter.onViewDestroy). */
    public interface IViewDestroyListener {
        void onViewDestroy();
    }
}
