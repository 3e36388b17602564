/*
 * Declares the search data source. Remote calls cover goods, store and combined ("multiple")
 * searches, hot keywords and suggestions, and each delivers its typed result through a Callback.
 * Every search call takes a page, a sort code and latitude/longitude. Goods and combined searches
 * also take a brand, three category levels and filter strings, and goods search alone adds a
 * carInfoId.
 */
package com.lordera.qichechaoren.guide.search.model;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.Keyword;
import com.lordera.qichechaoren.framework.entity.RecommendKeyword;
import com.lordera.qichechaoren.framework.entity.SearchResult;
import com.lordera.qichechaoren.framework.entity.SuggestionResult;

import java.util.List;

public interface ISearchModel {

    void searchGoods(int page, String keyword, int sort, long brandId, int categoryId, long categoryTwoId, long categoryThreeId, List<String> filter, String carInfoId, double lat, double lng, Callback<SearchResult> callback);

    void searchStore(int page, String keyword, int sort, double lat, double lng, Callback<SearchResult> callback);

    void searchMultiple(int page, String keyword, int sort, long brandId,  int categoryId, long categoryTwoId, long categoryThreeId, List<String> filter, double lat, double lng, Callback<SearchResult> callback);

    void getGoodsHotKeyword(String getCarType, Callback<List<Keyword>> callback);

    void getGoodsSuggestion(String goods, double lat, double lng, Callback<List<SuggestionResult>> callback);

    void getStoreHotKeyword(Callback<List<Keyword>> callback);

    void getStoreSuggestion(String keyword, double lat, double lng, Callback<List<SuggestionResult>> callback);

    void getMultipleHotKeyword(Callback<List<Keyword>> callback);

    void getMultipleSuggestion(String keyword, double lat, double lng, Callback<List<SuggestionResult>> callback);

    /**
     * The history methods return their lists directly rather than through a Callback. History can
     * be read in full or filtered by user id or keyword type, and cleared in full or by type.
     */
    List<Keyword> getHistoryList();

    List<Keyword> getHistoryByUserId(long userId);

    List<Keyword> getHistoryByType(int keywordType);

    void clearHistory();

    void saveKeyword(Keyword history);

    void clearHistoryByType(int type);

    void getRecommendKeyword(int code, Callback<RecommendKeyword> callback);
}
