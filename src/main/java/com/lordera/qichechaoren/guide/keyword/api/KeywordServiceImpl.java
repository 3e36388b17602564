/*
 * Implements the keyword service by turning each call into a parameter map and sending it through
 * one HttpRequestProxy. It keeps search history as a JSON list in a preference store. Every
 * request carries an actionScope of 0, 1 or 2 that selects the goods, store or category variant,
 * and most take the area id from the currently chosen city. History reads and writes all go
 * through getHistory, which loads the whole list, so saving and clearing rewrite the complete list
 * under one key per user. That key is built in the constructor, so the user module must be
 * registered before construction.
 */
package com.lordera.qichechaoren.guide.keyword.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.Keyword;
import com.lordera.qichechaoren.framework.entity.RecommendKeyword;
import com.lordera.qichechaoren.framework.entity.SearchResult;
import com.lordera.qichechaoren.framework.entity.SuggestionResult;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关键字服务
 */
public class KeywordServiceImpl implements KeywordService {


    /**
     * 缓存历史记录的key
     */
    private static String historyKey;

    private HttpRequestProxy proxy;

    private PreferenceStore historyStore;

    /**
     * Builds the history key from the current user id, so each user gets a separate list. Because
     * the key is static, constructing another instance replaces it for every instance.
     */
    public KeywordServiceImpl(String tag) {
        super();
        proxy = new HttpRequestProxy(tag);
        historyStore = new PreferenceStore("history");
        historyKey = "userHistoryList_" + ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).getUserId();
    }


    /**
     * Asks for store suggestions (scope 1) around the given point, and parses the response body as
     * a list of suggestion results.
     */
    @Override
    public void suggestStores(String keyword, double lat, double lng, TwlCallback<List<SuggestionResult>> twlCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("actionScope", 1);
        params.put("keyword", keyword);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("areaId", AppPrefs.getMyCity().getId());
        proxy.request(2, ApiUrls.SUGGEST_URL, params,
                new TypeToken<TwlResponse<List<SuggestionResult>>>() {
                }.getType(),
                twlCallback);
    }

    @Override
    public void suggestGoods(String keyword, double lat, double lng, TwlCallback<List<SuggestionResult>> twlCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("actionScope", 0);
        map.put("keyword", keyword);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("areaId", AppPrefs.getMyCity().getId());
        proxy.request(2, ApiUrls.SUGGEST_URL, map,
                new TypeToken<TwlResponse<List<SuggestionResult>>>() {
                }.getType(),
                twlCallback);
    }

    /**
     * Loads the scope 1 keyword list, filtered only by the current city's area id; no location is
     * sent.
     */
    @Override
    public void loadNearbyKeywords(TwlCallback<List<Keyword>> twlCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("actionScope", 1);
        map.put("areaId", AppPrefs.getMyCity().getId());
        proxy.request(2, ApiUrls.KEYWORDS_URL, map, new TypeToken<TwlResponse<List<Keyword>>>() {
        }.getType(), twlCallback);
    }

    /**
     * Filters the full stored list by type and keeps the stored order, so entries come back newest
     * first. It returns a new list, which is empty if nothing is stored.
     */
    @Override
    public List<Keyword> getHistoryByType(int type) {
        List<Keyword> keywordList = getHistory();
        List<Keyword> list = new ArrayList<>();
        if (!keywordList.isEmpty()) {
            for (final Keyword keyword : keywordList) {
                if (keyword.getType() == type) {
                    list.add(keyword);
                }
            }
        }
        return list;
    }

    /**
     * Searches stores (scope 1) one page at a time, with a page size fixed by the app constant and
     * source sent as the suggest value. Unlike the goods searches, the area comes from the chosen
     * city, not from a parameter.
     */
    @Override
    public void searchStores(int source, String keywordName, int page, double lat, double lng, TwlCallback<SearchResult> twlCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("actionScope", 1);
        map.put("keyword", keywordName);
        map.put("pageNum", page);
        map.put("pageSize", AppConstants.PAGE_SIZE);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("suggest", source);
        map.put("areaId", AppPrefs.getMyCity().getId());
        proxy.request(2, ApiUrls.SEARCH_URL, map,true,
                new TypeToken<TwlResponse<SearchResult>>() {
                }.getType(), twlCallback);
    }

    /**
     * Builds the same request as searchGoods, but with scope 2 and an optional category code.
     */
    @Override
    public void searchGoodsInCategory(int source, String keywordName, int page,
                                      long carId, int sortType,
                                      long carCategoryId, long areaId, List<String> spec,
                                      String goodscategoryId, double lat, double lng, TwlCallback<SearchResult> twlCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("actionScope", 2);
        map.put("keyword", keywordName);
        map.put("pageNum", page);
        map.put("pageSize", AppConstants.PAGE_SIZE);
        map.put("areaId", areaId);
        map.put("sortType", sortType);
        map.put("carCategoryId", carCategoryId);
        // The spec list is sent as a single JSON string, not as separate values.
        map.put("specNameList", JsonUtils.toJson(spec));

        // A null category leaves categoryCode out of the request.
        if (goodscategoryId != null)
            map.put("categoryCode", goodscategoryId);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("suggest", source);

        // A car id of 0 is treated as absent and carId is left out of the request, while
        // carCategoryId is always sent, even when it is 0.
        if (carId != 0l)
            map.put("carId", carId);

        proxy.request(2, ApiUrls.SEARCH_URL, map,true,
                new TypeToken<TwlResponse<SearchResult>>() {
                }.getType(), twlCallback);
    }

    /**
     * Searches goods (scope 0) using the caller's area id instead of the chosen city.
     */
    @Override
    public void searchGoods(int source, String keywordName, int page, final long carId, int sortType,
                            final long carCategoryId, final long areaId, List<String> spec, double lat, double lng, TwlCallback<SearchResult> twlCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("actionScope", 0);
        map.put("keyword", keywordName);
        map.put("pageNum", page);
        map.put("pageSize", AppConstants.PAGE_SIZE);
        map.put("areaId", areaId);
        map.put("sortType", sortType);
        map.put("carCategoryId", carCategoryId);
        map.put("specNameList", JsonUtils.toJson(spec));
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("suggest", source);
        if (carId != 0l)
            map.put("carId", carId);
        proxy.request(2, ApiUrls.SEARCH_URL, map,true,
                new TypeToken<TwlResponse<SearchResult>>() {
                }.getType(), twlCallback);
    }

    @Override
    public void suggestCategory(String keyword, double lat, double lng, TwlCallback<List<SuggestionResult>> twlCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("actionScope", 2);
        map.put("keyword", keyword);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("areaId", AppPrefs.getMyCity().getId());
        proxy.request(2, ApiUrls.SUGGEST_URL, map,
                new TypeToken<TwlResponse<List<SuggestionResult>>>() {
                }.getType(),
                twlCallback);
    }

    /**
     * Loads the scope 0 keyword list for the current city.
     */
    @Override
    public void loadHotKeywords(TwlCallback<List<Keyword>> twlCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("actionScope", 0);
        map.put("areaId", AppPrefs.getMyCity().getId());
        proxy.request(2, ApiUrls.KEYWORDS_URL, map, new TypeToken<TwlResponse<List<Keyword>>>() {
        }.getType(), twlCallback);
    }

    /**
     * Loads the scope 2 keyword list, sending the category code only when it is non-null.
     */
    @Override
    public void loadCategoryKeywords(String goodscategoryId, TwlCallback<List<Keyword>> twlCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("actionScope", 2);
        if (goodscategoryId != null) {
            map.put("categoryCode", goodscategoryId);
        }
        map.put("areaId", AppPrefs.getMyCity().getId());
        proxy.request(2, ApiUrls.KEYWORDS_URL, map, new TypeToken<TwlResponse<List<Keyword>>>() {
        }.getType(), twlCallback);
    }

    /**
     * The search type is passed straight through as actionScope, so a type of 1 requests the
     * store-scope recommendation.
     */
    @Override
    public void loadRecommendKeyword(int searchType, TwlCallback<RecommendKeyword> twlCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("actionScope", searchType);
        map.put("areaId", AppPrefs.getMyCity().getId());
        proxy.request(2, ApiUrls.RECOMMEND_URL, map, new TypeToken<TwlResponse<RecommendKeyword>>() {
        }.getType(), twlCallback);
    }

    /**
     * Moves the keyword to the front of the stored list, trims its type to ten entries and
     * rewrites the whole list. The earlier copy is found with remove, so an entry counts as the
     * same only if Keyword's equals says so; otherwise both copies stay.
     */
    @Override
    public void saveHistory(Keyword keyword) {

        List<Keyword> history = getHistory();
        history.remove(keyword);
        history.add(0, keyword);

        //限制每个搜索类型的记录数
        int cacheNum = 0;
        // Counts only entries of the new keyword's type and removes every one past the tenth. For
        // example, with ten type-0 entries stored and a new type-0 word added, the walk counts
        // eleven and drops the last and oldest one, while entries of other types are untouched.
        for (int i = 0; i < history.size(); i++) {
            Keyword temp = history.get(i);
            if (history.get(i).getType() != keyword.getType()) {
                continue;
            }
            if (++cacheNum > 10) {
                history.remove(temp);
                //删除后回退下标，继续检查下一条
                i--;
            }
        }
        // Serializes the full list, all types together, under the single user key.
        Gson gson = new Gson();
        String value = gson.toJson(history);

        historyStore.putString(historyKey, value);
    }

    /**
     * Drops every entry of the given type and writes back the rest, so other types are kept.
     */
    @Override
    public void clearHistory(int type) {

        List<Keyword> history = getHistory();
        if (!history.isEmpty()) {
            // Walks backwards so that removing an element does not shift entries not yet visited;
            // null entries are skipped.
            for (int i = history.size() - 1; i >= 0; i--) {
                Keyword h = history.get(i);
                if (h != null && h.getType() == type) {
                    history.remove(i);
                }
            }
        }

        Gson gson = new Gson();
        String value = gson.toJson(history);
        historyStore.putString(historyKey, value);

    }


    /**
     * Reads and parses the stored JSON on every call, so callers get their own list that they can
     * modify. When nothing is stored, or parsing gives null or throws, an empty list is returned
     * instead, so callers need no null checks.
     */
    public List<Keyword> getHistory() {
        List<Keyword> list = null;
        try {
            Gson gson = new Gson();
            list = gson.fromJson(historyStore.getStringOrNull(historyKey),
                    new TypeToken<List<Keyword>>() {
                    }.getType());
            if (list == null) {
                list = new ArrayList<>();
            }
        } catch (Exception e) {
            list = new ArrayList<>();
        }
        return list;
    }
}
