/*
 * Runs a search page whose behaviour depends on an integer search type read from the fragment
 * arguments. Type 1 uses a store suggestion list and type 2 uses a goods list. onCreateView binds
 * the views, creates a presenter with this fragment as its view, wires listeners and, for types 1
 * and 2 only, sets up the list and asks the presenter to load hot keywords and history. The
 * presenter reports back through showHotKeywords, showHistoryKeywords and showSuggestions. Typing
 * is sent to presenter.search, while submitting or tapping a tag saves a history keyword. A tap on
 * a store suggestion first passes through a login check, with StoreSelectCallback finishing the
 * action.
 */
package com.lordera.qichechaoren.search.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.Keyword;
import com.lordera.qichechaoren.framework.entity.SuggestionResult;
import com.lordera.qichechaoren.framework.module.search.SearchModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.widget.composite.SearchBar;
import com.lordera.qichechaoren.framework.widget.dialog.ConfirmDialog;
import com.lordera.qichechaoren.guide.search.presenter.SearchPresenter;
import com.lordera.qichechaoren.guide.search.presenter.SearchPresenterImpl;
import com.lordera.qichechaoren.guide.search.view.SearchSuggestView;
import com.lordera.qichechaoren.guide.search.view.SearchSuggestionAdapter;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * The fragment is its own listener for the dialog buttons, the clear-history click, list item
 * clicks, search bar events and tag clicks, and it is also the view the presenter calls back.
 */
public class SearchWithoutBackFragment extends Fragment implements DialogInterface.OnClickListener, View.OnClickListener, RecyclerArrayAdapter.OnItemClickListener, SearchSuggestView, SearchBar.SearchBarCallback, TagFlowLayout.OnTagClickListener {
    private SearchPresenter presenter;
    @Bind(R.id.container)
    FrameLayout mContainer;
    @Bind(R.id.layout_empty)
    View mLayoutEmpty;
    @Bind(R.id.search_bar)
    SearchBar mSearchBar;
    @Bind(R.id.layout_hot_layout)
    LinearLayout mLayoutHotLayout;
    @Bind(R.id.layout_hot_search)
    TagFlowLayout mLayoutHotSearch;
    @Bind(R.id.layout_history)
    TagFlowLayout mLayoutHistory;
    @Bind(R.id.tvClearHistory)
    TextView mTvClearHistory;
    @Bind(R.id.layout_history_layout)
    LinearLayout mLayoutHistoryLayout;
    @Bind(R.id.layout_keyword_list)
    RecyclerView mLayoutKeywordList;
    /**
     * Stays 0 when there are no arguments or no "searchType" key. Only 1 and 2 lead to any setup
     * or searching.
     */
    private int searchType;
    private TagAdapter<Keyword> hotSearchAdapter;
    private TagAdapter<Keyword> historyAdapter;
    /**
     * Only the adapter matching searchType is ever created, and the other stays null. storeAdapter
     * is read directly by StoreSelectCallback.
     */
    private SearchSuggestionAdapter goodsAdapter;
    SearchSuggestionAdapter storeAdapter;

    private String keyword;
    /**
     * Gates onKeywordChanged. onTagClick turns it off while it writes a word into the bar, so that
     * write starts no suggestion search.
     */
    private boolean keywordWatcherEnabled = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130968889,container,false);
        // Must come before setListeners and initKeywordList, because both dereference the bound
        // view fields.
        ButterKnife.bind(this, view);
        // Created before initKeywordList, which calls presenter.init and the load methods.
        presenter = new SearchPresenterImpl(this);
        Bundle bundle = getArguments();
        // Without arguments searchType stays 0. initKeywordList then matches no case, so no
        // adapter is set and the presenter is never initialised.
        if(bundle!=null){
            searchType = bundle.getInt("searchType");
        }
        setListeners();
        initKeywordList();
        return view;
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        // Cancels the app-service work registered under the page name "SearchActivity".
        QicheChaorenApplication.attach(getContext()).appService.cancelAll(getPageName());
        super.onDestroy();
    }

    private void setListeners() {
        mSearchBar.setCallback(this);
        mTvClearHistory.setOnClickListener(this);
        mLayoutHotSearch.setOnTagClickListener(this);
        mLayoutHistory.setOnTagClickListener(this);
    }


    private void initKeywordList() {
        // Types 1 and 2 differ only in the hint and the adapter field they fill. The adapter is
        // attached and assigned before the presenter is started, because showSuggestions later
        // writes into that field.
        switch (getSearchType()) {
            case 1:
                mSearchBar.setHint(R.string.search_store_hint);
                storeAdapter = new SearchSuggestionAdapter(getContext());
                mLayoutKeywordList.setAdapter(storeAdapter);
                storeAdapter.setOnItemClickListener(this);
                mLayoutKeywordList.setLayoutManager(new LinearLayoutManager(getContext()));
                presenter.init();
                presenter.loadKeywordsByType();
                presenter.loadHistory();
                break;
            case 2:
                mSearchBar.setHint(R.string.search_goods_hint);
                goodsAdapter = new SearchSuggestionAdapter(getContext());
                mLayoutKeywordList.setAdapter(goodsAdapter);
                goodsAdapter.setOnItemClickListener(this);
                mLayoutKeywordList.setLayoutManager(new LinearLayoutManager(getContext()));
                presenter.init();
                presenter.loadKeywordsByType();
                presenter.loadHistory();
                break;
            default:
                break;
        }
    }

    /**
     * Used as the key in onDestroy for cancelling this page's app-service work.
     */
    public String getPageName() {
        return "SearchActivity";
    }

    public void showToast(CharSequence charSequence) {
        ToastUtils.show(getContext(), charSequence.toString());
    }

    public int getSearchType() {
        return searchType;
    }

    @Override
    public void showHotKeywords(List<Keyword> keywords) {
        // A null or empty list hides the whole hot-keyword section. Otherwise a new adapter
        // replaces any earlier one.
        if (keywords == null || keywords.size() == 0) {
            mLayoutHotLayout.setVisibility(View.GONE);
        } else {
            mLayoutHotLayout.setVisibility(View.VISIBLE);
            hotSearchAdapter = new HotKeywordAdapter(this, keywords);
            mLayoutHotSearch.setAdapter(hotSearchAdapter);
        }
    }

    @Override
    public void showHistoryKeywords(List<Keyword> keywords) {
        // Same rule as the hot section: no keywords hides the history block, and any keywords
        // rebuild its adapter.
        if (keywords == null || keywords.size() == 0) {
            mLayoutHistoryLayout.setVisibility(View.GONE);
        } else {
            mLayoutHistoryLayout.setVisibility(View.VISIBLE);
            historyAdapter = new HistoryKeywordAdapter(this, keywords);
            mLayoutHistory.setAdapter(historyAdapter);
        }
    }

    public void showGoodsSuggestions(List<SuggestionResult> suggestions) {
        // A null or empty result changes nothing, so earlier suggestions and the visibility states
        // stay as they were.
        if (suggestions != null && suggestions.size() != 0) {
            mLayoutKeywordList.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);
            // Clearing before addAll makes the new results replace the old ones instead of adding
            // to them.
            goodsAdapter.clear();
            goodsAdapter.addAll(suggestions);
        }
    }

    public void showStoreSuggestions(List<SuggestionResult> suggestions) {
        if (suggestions != null && suggestions.size() != 0) {
            mLayoutKeywordList.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);
            storeAdapter.clear();
            storeAdapter.addAll(suggestions);
        }
    }

    /**
     * The module registered under "IGuideModule" is cast to SearchModule. If a different type is
     * registered there, this line throws ClassCastException.
     */
    public void openKeywordPage(Keyword keyword) {
        ((SearchModule) ModuleRegistry.getInstance().get("IGuideModule")).openKeywordResult(getActivity(), keyword);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onKeywordChanged(CharSequence charSequence) {
        if(keywordWatcherEnabled){
            // An empty query hides the suggestion list and shows the empty layout. Any other text
            // is passed to the presenter for types 1 and 2 alike and is ignored for other types.
            if(TextUtils.isEmpty(charSequence)){
                mLayoutKeywordList.setVisibility(View.GONE);
                mLayoutEmpty.setVisibility(View.VISIBLE);
            }else{
                switch (getSearchType()) {
                    case 1:
                        presenter.search(charSequence.toString());
                        break;
                    case 2:
                        presenter.search(charSequence.toString());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button clears history. Any other button just lets the dialog close.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                presenter.clearHistory();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {

        // Only mTvClearHistory has this listener, so every such click asks for confirmation first.
        // The result comes back through onClick(DialogInterface, int) because this fragment is set
        // as the dialog's listener.
        new ConfirmDialog.ConfirmDialogBuilder("确认清空历史记录么？").setPositiveText("确认").setNegativeText("取消").setClickListener(this).build().show(getFragmentManager(), "clearHistory");
    }

    @Override
    public void onSearch(CharSequence charSequence) {
        // An empty submission shows a toast and saves nothing. Otherwise the text is wrapped in a
        // new Keyword and handed to the presenter's saveHistory.
        if(TextUtils.isEmpty(charSequence)){
            showToast("请输入关键词");
        }else {
            Keyword word = new Keyword();
            word.setWord(charSequence.toString());
            presenter.saveHistory(word);
        }
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        if (parent instanceof TagFlowLayout) {
            // The item is read from the adapter of the layout that was tapped, so the same code
            // serves both the hot and the history tags.
            Object object = ((TagFlowLayout) parent).getAdapter().getItem(position);
            if (object instanceof Keyword) {
                Keyword keyword1 = (Keyword) object;
                // Fill in the word without triggering a suggestion lookup
                keywordWatcherEnabled = false;
                mSearchBar.setKeyword(keyword1.getWord());
                keywordWatcherEnabled = true;
                // A tapped tag is saved to history just as a typed submission would be.
                presenter.saveHistory(keyword1);
            }
        }
        // Returning true for every tap marks the click as handled.
        return true;
    }

    @Override
    public void onItemClick(int position) {
        // Type 1 defers the action until a login check reports back, keeping only the position.
        // Type 2 reads the goods item and acts at once.
        switch (getSearchType()) {
            case 1:
                QicheChaorenApplication.getInstance().requireLogin(getActivity(), new StoreSelectCallback(this, position));
                break;
            case 2:
                SuggestionResult suggestion = goodsAdapter.getItem(position);
                presenter.onSuggestionClick(suggestion);
                break;
            default:
                break;
        }
    }

    @Override
    public Bundle getIntentData() {
        return getArguments();
    }

    @Override
    public String getSearchText() {
        // Returns the bar's current keyword as a String.
        return mSearchBar.getKeyword().toString();
    }

    /** The presenter's suggestions go to the list of the page's search type. */
    @Override
    public void showSuggestions(List<SuggestionResult> suggestions) {
        // Any type other than 1 or 2 drops the suggestions.
        if (getSearchType() == 1) {
            showStoreSuggestions(suggestions);
        } else if (getSearchType() == 2) {
            showGoodsSuggestions(suggestions);
        }
    }

    @Override
    public void setSearchText(String text) {
        mSearchBar.setHint(text);
    }

    @Override
    public void setInputHint(CharSequence inputHint) {
        mSearchBar.setHint(inputHint);
    }

    /** A store suggestion, once the user is signed in: its store opens. */
    static class StoreSelectCallback implements com.lordera.qccr.login.LoginCallback {
        private final SearchWithoutBackFragment fragment;
        private final int position;

        StoreSelectCallback(SearchWithoutBackFragment fragment, int position) {
            this.fragment = fragment;
            this.position = position;
        }

        @Override
        public void onResult(int resultCode) {
            // Only result code 0 continues. The item is read from storeAdapter when the callback
            // runs, at the position recorded at tap time.
            if (resultCode == 0) {
                fragment.presenter.onSuggestionClick(fragment.storeAdapter.getItem(position));
            }
        }
    }
}
