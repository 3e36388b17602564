/*
 * Declares the actions a search-input presenter handles: setup, history load, save and clear,
 * type-specific keywords, typed-text suggestions and suggestion taps.
 */
package com.lordera.qichechaoren.guide.search.presenter;

import com.lordera.qichechaoren.framework.entity.Keyword;
import com.lordera.qichechaoren.framework.entity.SuggestionResult;

public interface SearchPresenter {

    void init();

    void saveHistory(Keyword keyword);

    void loadHistory();

    void loadKeywordsByType();

    void search(String keyword);

    void onSuggestionClick(SuggestionResult suggestion);

    void clearHistory();

}
