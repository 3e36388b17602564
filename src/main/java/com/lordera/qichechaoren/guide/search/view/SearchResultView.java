/*
 * Contract for the search-result screen: show or hide loading, show results or an empty state,
 * react to a chosen keyword, and expose the search key, intent extras and context.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.content.Context;
import android.os.Bundle;

import com.lordera.qichechaoren.framework.entity.Keyword;

import java.util.List;

/**
 * 搜索结果列表.
 */
public interface SearchResultView {

    void showLoading();

    void hideLoading();

    void onKeywordSelected(Keyword keyword);

    void showEmptyState();

    Bundle getIntentData();

    void showResults(List<Object> list);

    String getSearchKey();

    Context getContext();

}
