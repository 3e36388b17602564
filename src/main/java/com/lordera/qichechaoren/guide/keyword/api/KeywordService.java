/*
 * Defines the keyword and search operations used by the search screens. The network methods return
 * nothing and hand their results to the supplied TwlCallback when the request completes. The
 * history methods run synchronously against locally stored keywords. History entries are grouped
 * by an integer type, the same value the presenter uses as its search type. A caller therefore
 * saves with one type and reads or clears by that same type.
 */
package com.lordera.qichechaoren.guide.keyword.api;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.Keyword;
import com.lordera.qichechaoren.framework.entity.RecommendKeyword;
import com.lordera.qichechaoren.framework.entity.SearchResult;
import com.lordera.qichechaoren.framework.entity.SuggestionResult;

import java.util.List;

public interface KeywordService {
    void loadHotKeywords(TwlCallback<List<Keyword>> twlCallback);

    void loadNearbyKeywords(TwlCallback<List<Keyword>> twlCallback);

    void loadCategoryKeywords(String goodscategoryIds,
                              TwlCallback<List<Keyword>> twlCallback);

    /**
     * The search type is sent as the request scope, so 0, 1 and 2 select the goods, store and
     * category variants, as the other requests do.
     */
    void loadRecommendKeyword(int searchType,
                              TwlCallback<RecommendKeyword> twlCallback);

    void searchGoods(int source, String keywordName, int page,
                     long carId, int sortType, long carCategoryId, long areaId, List<String> spec
            , double lat, double lng, TwlCallback<SearchResult> twlCallback);

    /**
     * 根据分类搜索商品
     *
     * @param goodscategoryId 分类
     */
    void searchGoodsInCategory(int source, String keywordName, int page,
                               long carId, int sortType, long carCategoryId, long areaId, List<String> spec,
                               String goodscategoryId, double lat, double lng, TwlCallback<SearchResult> twlCallback);

    /**
     * 搜素门店
     */
    void searchStores(int source, String keywordName, int page,
                      double lat, double lng, TwlCallback<SearchResult> twlCallback);

    void suggestGoods(String keyword, double lat, double lng,
                      TwlCallback<List<SuggestionResult>> twlCallback);

    void suggestCategory(String keyword, double lat, double lng,
                         TwlCallback<List<SuggestionResult>> twlCallback);

    void suggestStores(String keyword, double lat, double lng,
                       TwlCallback<List<SuggestionResult>> twlCallback);

    /**
     * Returns only the stored entries whose type matches, newest first as kept by saveHistory, and
     * an empty list when none match.
     */
    List<Keyword> getHistoryByType(int type);

    void clearHistory(int type);

    void saveHistory(Keyword keyword);

}
