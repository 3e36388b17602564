/*
 * Declares the search-screen presenter: setup, loading hot keywords and history, suggestion lookup
 * and selection, searching by a Keyword, and clearing history.
 */
package com.lordera.qichechaoren.guide.search.presenter;

import com.lordera.qichechaoren.framework.entity.Keyword;
import com.lordera.qichechaoren.framework.entity.SuggestionResult;

public interface ISearchPresenter {

    void init();

    void startLoadHotKeyword();

    void startLoadHistory();

    void beginSuggestion(String keyword);

    void selectSuggestion(SuggestionResult suggestion);

    void search(Keyword keyword);

    int getActionScope();

    void clearHistory();
}
