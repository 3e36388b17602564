/*
 * Contract a search input screen fulfils for its presenter. It takes a hint, the typed keyword,
 * hot and history keyword lists (either may be null) and suggestion results. It also shows toasts
 * and supplies intent data, context and a UI tag.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lordera.qichechaoren.framework.entity.Keyword;
import com.lordera.qichechaoren.framework.entity.SuggestionResult;

import java.util.List;

public interface ISearchView {
    Bundle getIntentData();

    void setSearchHint(String searchHint);
    void setKeyword(String keyWord);

    void setHotKeyword(@Nullable List<Keyword> keywords);
    void setHistoryKeyword(@Nullable List<Keyword> keywords);

    void setSuggestionResult(List<SuggestionResult> suggestionResults);

    Context getContext();


    void showToast(CharSequence charSequence);

    String getUITag();
}
