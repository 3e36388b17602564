/*
 * Contract a search result screen fulfils for its presenter. It takes the keyword and the mixed
 * list of result rows, drives refresh and loading states, shows toasts, and supplies its intent
 * data, context and a UI tag.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.content.Context;
import android.os.Bundle;

import com.lordera.qichechaoren.framework.entity.Keyword;

import java.util.List;

public interface ISearchResultView {
    void setKeyword(Keyword keyword);
    void setSearchResult(List<Object> searchResult);
    void refresh();
    void startSearching();
    void finishRefreshOrLoadMore();
    void showToast(String tip);

    Bundle getIntentData();
    Context getContext();

    String getUITag();
}
