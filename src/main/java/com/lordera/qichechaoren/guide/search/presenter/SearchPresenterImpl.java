/*
 * Drives the search input screen. It reads the search type and any recommended keyword passed to
 * the screen, then fetches hot, nearby or category keywords, suggestions and history for that type
 * through a KeywordService. searchType, set in init, picks the branch in every dispatch (0 goods,
 * 1 stores, 2 category), so calls made before init see type 0. Network results arrive through
 * callbacks that hand lists to the view. A submitted keyword is validated, saved to history and
 * opened in the result screen through the guide module.
 */
package com.lordera.qichechaoren.guide.search.presenter;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.Keyword;
import com.lordera.qichechaoren.framework.entity.RecommendKeyword;
import com.lordera.qichechaoren.framework.entity.SuggestionResult;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.module.search.SearchModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.guide.keyword.api.KeywordService;
import com.lordera.qichechaoren.guide.keyword.api.KeywordServiceImpl;
import com.lordera.qichechaoren.guide.search.view.SearchSuggestView;

import java.util.List;

public class SearchPresenterImpl implements SearchPresenter {

    /**
     * Search scope read from the screen's intent; it stays 0 when no bundle is given.
     */
    private int searchType;
    private KeywordService keywordService;
    private SearchSuggestView view;
    /**
     * Recommended keyword from the intent or the server. When it is set and non-empty, an empty
     * submit searches for it instead of showing the input hint.
     */
    private RecommendKeyword recommendKeyword;

    /**
     * The keyword service's proxy tag is the view's search text at construction time.
     */
    public SearchPresenterImpl(SearchSuggestView view) {
        this.view = view;
        this.keywordService = new KeywordServiceImpl(this.view.getSearchText());
    }

    /**
     * Clears only the current type's history, then passes null to the view as the list.
     */
    @Override
    public void clearHistory() {
        keywordService.clearHistory(searchType);
        view.showHistoryKeywords(null);
    }


    /**
     * Passes a null listener to the location helper; init calls this as its last step.
     */
    private void clearLocationListener() {
        LocationHelper.getInstance(view.getContext()).requestLocation(null);
    }

    /**
     * Fetches a recommendation for the current type. Negative codes, missing info and failures are
     * ignored, which leaves the text already shown in place. A successful result replaces any
     * recommended keyword held before.
     */
    public void loadRecommendKeyword() {
        keywordService.loadRecommendKeyword(searchType, new TwlCallback<RecommendKeyword>() {

            @Override
            public void onSuccess(TwlResponse<RecommendKeyword> entity) {

                if (entity.getCode() < 0)
                    return;

                RecommendKeyword info = entity.getInfo();
                if (info == null)
                    return;

                recommendKeyword = entity.getInfo();
                view.setSearchText(recommendKeyword.getShowWord());
            }

            @Override
            public void onFailed(final String message) {

            }
        });
    }

    public int getSearchType() {
        return searchType;
    }


    /**
     * The category sent is always null, so the request omits categoryCode. Results go to the same
     * hot-keyword list that the other keyword loaders fill.
     */
    public void loadCategoryKeywords() {
        String category = null;
        keywordService.loadCategoryKeywords(category, new TwlCallback<List<Keyword>>() {
            @Override
            public void onSuccess(TwlResponse<List<Keyword>> entity) {
                // When handleApiError returns true the response is dropped and the shown list is
                // left unchanged.
                if (ApiErrorHandler.handleApiError(view.getContext(), entity.getCode(), entity.getMsg())) {
                    return;
                }
                final List<Keyword> keywordList = entity.getInfo();
                view.showHotKeywords(keywordList);
            }

            @Override
            public void onFailed(final String message) {
                // A failed request clears the list by passing null.
                view.showHotKeywords(null);
            }
        });
    }

    public void loadHotKeywords() {
        keywordService.loadHotKeywords(new TwlCallback<List<Keyword>>() {

            @Override
            public void onSuccess(TwlResponse<List<Keyword>> entity) {
                if (ApiErrorHandler.handleApiError(view.getContext(), entity.getCode(), entity.getMsg())) {
                    return;
                }
                final List<Keyword> keywordList = entity.getInfo();
                view.showHotKeywords(keywordList);
            }

            @Override
            public void onFailed(final String message) {
                view.showHotKeywords(null);
            }

        });
    }


    public void loadNearbyKeywords() {
        keywordService.loadNearbyKeywords(new TwlCallback<List<Keyword>>() {
            @Override
            public void onSuccess(TwlResponse<List<Keyword>> entity) {
                if (ApiErrorHandler.handleApiError(view.getContext(), entity.getCode(), entity.getMsg())) {
                    return;
                }
                final List<Keyword> keywordList = entity.getInfo();
                view.showHotKeywords(keywordList);
            }

            @Override
            public void onFailed(String message) {
                view.showHotKeywords(null);

            }
        });
    }

    /**
     * Reads the type and the recommendation first, because loadRecommendKeyword sends searchType;
     * reading them afterwards would request scope 0.
     */
    @Override
    public void init() {

        Bundle bundle = view.getIntentData();
        if (bundle != null) {
            searchType = bundle.getInt("searchType");
            recommendKeyword = bundle.getParcelable("keyword");
        }
        Resources res = view.getContext().getResources();

        // A usable recommendation from the intent is shown directly. Otherwise the prompt text is
        // shown and a server recommendation is requested, which may replace that text when it
        // arrives.
        if (recommendKeyword != null && !recommendKeyword.isEmpty()) {
            view.setSearchText(recommendKeyword.getShowWord());
        } else {
            String defaultSearchText = res.getString(R.string.please_input_keyword);
            view.setSearchText(defaultSearchText);
            loadRecommendKeyword();
        }

        clearLocationListener();
    }

    /**
     * Types other than 0, 1 and 2 load nothing.
     */
    @Override
    public void loadKeywordsByType() {
        switch (searchType) {
            case 0:
                loadHotKeywords();
                break;
            case 1:
                loadNearbyKeywords();
                break;
            case 2:
                loadCategoryKeywords();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the device location or the helper's default. Failures are ignored, so the suggestions
     * already shown stay on screen.
     */
    public void suggestStores(String keyword) {

        Location location = LocationHelper.getInstance(view.getContext()).getLocationOrDefault();
        double lat = location.getLatitude();
        double lng = location.getLongitude();

        keywordService.suggestStores(keyword, lat, lng, new TwlCallback<List<SuggestionResult>>() {
            @Override
            public void onSuccess(TwlResponse<List<SuggestionResult>> entity) {
                if (ApiErrorHandler.handleApiError(view.getContext(), entity.getCode(), entity.getMsg())) {
                    return;
                }
                final List<SuggestionResult> suggestions = entity.getInfo();
                view.showSuggestions(suggestions);
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * Shows the current type's history, newest first.
     */
    @Override
    public void loadHistory() {
        List<Keyword> list = keywordService.getHistoryByType(searchType);
        view.showHistoryKeywords(list);
    }

    public void suggestGoods(String keyword) {

        Location location = LocationHelper.getInstance(view.getContext()).getLocationOrDefault();
        double lat = location.getLatitude();
        double lng = location.getLongitude();

        keywordService.suggestGoods(keyword, lat, lng, new TwlCallback<List<SuggestionResult>>() {
            @Override
            public void onSuccess(TwlResponse<List<SuggestionResult>> entity) {
                if (ApiErrorHandler.handleApiError(view.getContext(), entity.getCode(), entity.getMsg())) {
                    return;
                }
                final List<SuggestionResult> suggestions = entity.getInfo();
                view.showSuggestions(suggestions);
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * Handles a submitted keyword in three ways. An empty word opens the recommended keyword with
     * the current type and source 4 without saving it, or shows the input hint if there is no
     * recommendation. A whitespace-only word shows the hint. Any other word is typed, saved,
     * opened, and the history list is refreshed.
     */
    @Override
    public void saveHistory(Keyword word) {
        String keyword = word.getWord();
        if (TextUtils.isEmpty(keyword)) {
            if (recommendKeyword == null || recommendKeyword.isEmpty()) {
                Resources res = view.getContext().getResources();
                String inputCorrectKeywords = res.getString(R.string.please_input_keyword);
                view.setInputHint(inputCorrectKeywords);
                return;
            }

            recommendKeyword.setType(getSearchType());
            recommendKeyword.setSource(4);
            SearchModule guideModule = (SearchModule) ModuleRegistry.getInstance().get("IGuideModule");
            guideModule.openKeywordResult(view.getContext(), recommendKeyword);
            return;
        } else if (TextUtils.isEmpty(keyword.trim())) {
            Resources res = view.getContext().getResources();
            String inputCorrectKeywords = res.getString(R.string.please_input_keyword);
            view.setInputHint(inputCorrectKeywords);
            return;
        }
        // The type is set before saving so the entry lands in the current type's history and
        // counts toward its ten-entry limit.
        word.setType(getSearchType());
        keywordService.saveHistory(word);
        SearchModule guideModule = (SearchModule) ModuleRegistry.getInstance().get("IGuideModule");
        guideModule.openKeywordResult(view.getContext(), word);

        List<Keyword> list = keywordService.getHistoryByType(getSearchType());
        view.showHistoryKeywords(list);
    }

    public void suggestCategory(String keyword) {

        Location location = LocationHelper.getInstance(view.getContext()).getLocationOrDefault();
        double lat = location.getLatitude();
        double lng = location.getLongitude();

        keywordService.suggestCategory(keyword, lat, lng, new TwlCallback<List<SuggestionResult>>() {
            @Override
            public void onSuccess(TwlResponse<List<SuggestionResult>> entity) {
                if (ApiErrorHandler.handleApiError(view.getContext(), entity.getCode(), entity.getMsg())) {
                    return;
                }
                final List<SuggestionResult> suggestions = entity.getInfo();
                view.showSuggestions(suggestions);
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * Ignores null or blank input, then asks for suggestions matching the current type; type
     * values outside 0 to 2 do nothing.
     */
    @Override
    public void search(String keyword) {
        if (keyword == null || TextUtils.getTrimmedLength(keyword) == 0) {
            return;
        }
        switch (getSearchType()) {
            case 0:
                suggestGoods(keyword);
                break;
            case 1:
                suggestStores(keyword);
                break;
            case 2:
                suggestCategory(keyword);
                break;
            default:
                break;
        }
    }

    /**
     * A store suggestion saves the store name as history and opens the store after a login check.
     * Any other suggestion becomes a keyword with source 1 and goes through saveHistory, which
     * validates it, saves it and opens the result screen.
     */
    @Override
    public void onSuggestionClick(final SuggestionResult entity) {
        if (entity.isStoreSuggestion()) {

            // History is saved before the login check, so the name is kept even if the store never
            // opens.
            Keyword keyword = new Keyword(entity.getStoreName(), getSearchType());
            keywordService.saveHistory(keyword);

            List<Keyword> list = keywordService.getHistoryByType(getSearchType());
            view.showHistoryKeywords(list);


            // 登录后再打开门店
            ((IAppModule) ModuleRegistry.getInstance().get("IAppModule")).ensureLogin(view.getContext(), new LoginManager.LoginListener() {
                @Override
                public void LoginResult(int state) {
                    // Only states 0 and 1 open the store; any other state leaves the screen as it
                    // is.
                    if (state == 0 || state == 1) {
                        ((StoreModule) ModuleRegistry.getInstance().get("IStoreModule")).openStoreDetail(view.getContext(), entity.getStoreId());
                    }
                }
            });

        } else {
            String keywordString = entity.getSuggest();
            Keyword word = new Keyword();
            word.setSource(1);
            word.setWord(keywordString);
            saveHistory(word);
        }
    }
}
