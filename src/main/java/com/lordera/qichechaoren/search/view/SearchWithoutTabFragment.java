/*
 * Search input page as a fragment. onCreateView inflates the layout, binds the views, creates a
 * SearchPresenterImpl with this fragment as its view, wires the listeners, then asks the presenter
 * for initial state, keywords and history. The presenter's data arrives through showHotKeywords,
 * showHistoryKeywords, showSuggestions and the two hint setters. Typing flows from the SearchBar
 * callback into presenter.search, while taps on hot or history tags, on suggestions and on the
 * search action go back to the presenter. textWatchEnabled lets the fragment set the bar's text
 * without starting a search.
 */
package com.lordera.qichechaoren.search.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.Keyword;
import com.lordera.qichechaoren.framework.entity.SuggestionResult;
import com.lordera.qichechaoren.framework.widget.composite.SearchBar;
import com.lordera.qichechaoren.framework.widget.dialog.ConfirmDialog;
import com.lordera.qichechaoren.guide.search.presenter.SearchPresenter;
import com.lordera.qichechaoren.guide.search.presenter.SearchPresenterImpl;
import com.lordera.qichechaoren.guide.search.view.SearchSuggestView;
import com.lordera.qichechaoren.guide.search.view.SearchSuggestionAdapter;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 搜索页面
 */
@Instrumented
public class SearchWithoutTabFragment extends Fragment implements DialogInterface.OnClickListener,
        View.OnClickListener, RecyclerArrayAdapter.OnItemClickListener, SearchSuggestView,
        SearchBar.SearchBarCallback, TagFlowLayout.OnTagClickListener {

    @Bind(R.id.back)
    View mBack;
    @Bind(R.id.search_bar)
    SearchBar mSearchBar;
    @Bind(R.id.toolbar)
    LinearLayout mToolbar;
    @Bind(R.id.layout_hot_search)
    TagFlowLayout mLayoutHotSearch;
    @Bind(R.id.layout_hot_layout)
    LinearLayout mLayoutHotLayout;
    @Bind(R.id.layout_empty)
    View mLayoutEmpty;
    @Bind(R.id.layout_keyword_list)
    RecyclerView mLayoutKeywordList;
    @Bind(R.id.container)
    FrameLayout mContainer;
    @Bind(R.id.layout_history)
    TagFlowLayout mLayoutHistory;
    @Bind(R.id.tv_clear_history)
    TextView mTvClearHistory;
    @Bind(R.id.layout_history_layout)
    LinearLayout mLayoutHistoryLayout;

    private SearchPresenter presenter;
    private SearchSuggestionAdapter adapter;             // 输入关键字的列列表
    /**
     * While false, onKeywordChanged ignores changes. setKeyword is the only place that clears it.
     */
    private boolean textWatchEnabled = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View contentView = inflater.inflate(R.layout.fragment_search_without_tab, container, false);
        ButterKnife.bind(this, contentView);
        // The presenter is created before loadInitialData calls into it. The listeners wired in
        // between also reach it once the user acts.
        presenter = new SearchPresenterImpl(this);
        initListeners();
        loadInitialData();
        return contentView;
    }

    private void initListeners() {
        mBack.setOnClickListener(new SearchBackClickListener(this));
        mSearchBar.setCallback(this);
        mTvClearHistory.setOnClickListener(this);
        mLayoutHotSearch.setOnTagClickListener(this);
        mLayoutHistory.setOnTagClickListener(this);
        adapter = new SearchSuggestionAdapter(getContext());
        mLayoutKeywordList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mLayoutKeywordList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void loadInitialData() {
        presenter.init();
        presenter.loadKeywordsByType();
        presenter.loadHistory();
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        // Cancels outstanding app-service requests under the getPageName tag.
        QicheChaorenApplication.attach(getContext()).appService.cancelAll(getPageName());
        super.onDestroy();
    }

    @Override
    public Bundle getIntentData() {
        return getArguments();
    }

    public String getPageName() {
        // The fixed tag that onDestroy passes to cancelAll.
        return "SearchActivity";
    }

    public void showToast(CharSequence message) {
        // The message is converted to a String first, so a null message throws here.
        ToastUtils.show(getContext(), message.toString());
    }

    @Override
    public void showHotKeywords(List<Keyword> keywords) {
        // A null or empty list hides the whole hot-keyword section. Otherwise a fresh
        // HotKeywordAdapter replaces the previous one.
        if (keywords == null || keywords.size() == 0) {
            mLayoutHotLayout.setVisibility(View.GONE);
        } else {
            mLayoutHotLayout.setVisibility(View.VISIBLE);
            HotKeywordAdapter hotKeywordAdapter = new HotKeywordAdapter(this, keywords);
            mLayoutHotSearch.setAdapter(hotKeywordAdapter);
        }
    }

    @Override
    public void showHistoryKeywords(List<Keyword> keywords) {
        // History follows the same rule: no keywords hides the history section.
        if (keywords == null || keywords.size() == 0) {
            mLayoutHistoryLayout.setVisibility(View.GONE);
        } else {
            mLayoutHistoryLayout.setVisibility(View.VISIBLE);
            HistoryKeywordAdapter historyKeywordAdapter = new HistoryKeywordAdapter(this, keywords);
            mLayoutHistory.setAdapter(historyKeywordAdapter);
        }
    }

    @Override
    public void showSuggestions(List<SuggestionResult> suggestions) {
        // No suggestions shows the empty view and clears the adapter, so old entries are gone when
        // the list reappears. Any suggestions swap the two views and replace the adapter's
        // contents.
        if (suggestions == null || suggestions.size() == 0) {
            mLayoutEmpty.setVisibility(View.VISIBLE);
            adapter.clear();
            mLayoutKeywordList.setVisibility(View.GONE);
        } else {
            mLayoutKeywordList.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);
            adapter.clear();
            adapter.addAll(suggestions);
        }
    }

    @Override
    public void setSearchText(String defaultWord) {
        // The default word becomes the bar's hint, not its text, so whatever the user has typed is
        // left alone.
        mSearchBar.setHint(defaultWord);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onKeywordChanged(CharSequence keyword) {
        if (textWatchEnabled) {
            // An emptied field hides the suggestion list and shows the empty view without calling
            // the presenter. Any other text starts presenter.search.
            if (TextUtils.isEmpty(keyword)) {
                mLayoutKeywordList.setVisibility(View.GONE);
                mLayoutEmpty.setVisibility(View.VISIBLE);
            } else {
                presenter.search(keyword.toString());
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        // Each click reaching this method is reported to VdsAgent before it is handled.
        VdsAgent.onClick(this, dialog, which);
        switch (which) {
            // Only the positive button clears history. Cancel and any other button do nothing.
            case DialogInterface.BUTTON_POSITIVE:
                presenter.clearHistory();
                break;
            default:
                break;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_clear_history:
                // Tapping the clear-history text asks for confirmation first. The dialog reports
                // back to this fragment's onClick(DialogInterface, int).
                ConfirmDialog confirmDialog = new ConfirmDialog.ConfirmDialogBuilder("确认清空历史记录么？")
                        .setPositiveText("确认")
                        .setNegativeText("取消")
                        .setClickListener(this)
                        .build();
                FragmentManager fragmentManager = getFragmentManager();
                // A ConfirmDialog that is a DialogFragment is shown through VdsAgent, and
                // otherwise through its own show. Both paths use the tag clearHistory.
                if (!(confirmDialog instanceof DialogFragment)) {
                    confirmDialog.show(fragmentManager, "clearHistory");
                } else {
                    VdsAgent.showDialogFragment((DialogFragment) confirmDialog, fragmentManager, "clearHistory");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSearch(CharSequence keyword) {
        // Submitting only saves the typed text as a history Keyword. No search is started from
        // this method.
        Keyword word = new Keyword();
        word.setWord(keyword.toString());
        presenter.saveHistory(word);
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Hot and history tags share this handler. The item is read from whichever TagFlowLayout
        // was tapped, and only Keyword items are used.
        if (parent instanceof TagFlowLayout) {
            Object item = ((TagFlowLayout) parent).getAdapter().getItem(position);
            if (item instanceof Keyword) {
                String keyword = ((Keyword) item).getWord();
                // The word goes into the bar with text watching off, then the same Keyword is
                // saved to history.
                setKeyword(keyword);
                presenter.saveHistory((Keyword) item);
            }
        }
        // Returning true reports the tap as consumed, even when the item was not a Keyword.
        return true;
    }

    // Sets the keyword without triggering suggestion loading
    public void setKeyword(String keyword) {
        // The flag is restored straight after, so later typing is watched again. Any callback
        // during setKeyword sees the flag as false.
        textWatchEnabled = false;
        mSearchBar.setKeyword(keyword);
        textWatchEnabled = true;
    }

    @Override
    public void onItemClick(int position) {
        // The tapped suggestion is looked up by position and passed to the presenter unchanged.
        SuggestionResult suggest = adapter.getItem(position);
        presenter.onSuggestionClick(suggest);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden, pause, resume and visible-hint changes are each passed on to VdsAgent after the
        // super call.
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public String getSearchText() {
        // Returns the typed text, not the hint set by setSearchText or setInputHint.
        return mSearchBar.getKeyword().toString();
    }

    @Override
    public void setInputHint(CharSequence inputHint) {
        mSearchBar.setHint(inputHint);
    }

    /** The back arrow closes the page the search sits in. */
    static class SearchBackClickListener implements View.OnClickListener {
        private final SearchWithoutTabFragment fragment;

        SearchBackClickListener(SearchWithoutTabFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // Needs the fragment to be attached, since getActivity() is null otherwise.
            fragment.getActivity().finish();
        }
    }
}
