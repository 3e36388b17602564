/*
 * Contract for the initial search and suggestion screen: show history and hot keywords and live
 * suggestions, and read or set the search text and input hint.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.content.Context;
import android.os.Bundle;

import com.lordera.qichechaoren.framework.entity.Keyword;
import com.lordera.qichechaoren.framework.entity.SuggestionResult;

import java.util.List;

/**
 * 搜索联想/搜索初始界面.
 */
public interface SearchSuggestView {

    Context getContext();
    Bundle getIntentData();
    void showHistoryKeywords(List<Keyword> keywords);
    void showHotKeywords(List<Keyword> hotKeywords);
    String getSearchText();
    void showSuggestions(List<SuggestionResult> suggestions);
    void setSearchText(String text);
    void setInputHint(CharSequence inputHint);

}
