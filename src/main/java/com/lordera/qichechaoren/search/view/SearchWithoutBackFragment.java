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
import com.lordera.qichechaoren.bean.GoodsSuggestion;
import com.lordera.qichechaoren.bean.Keyword;
import com.lordera.qichechaoren.bean.StoreSuggestion;
import com.lordera.qichechaoren.search.presenter.SearchPresenter;
import com.lordera.qichechaoren.search.presenter.SearchPresenterImpl;
import com.lordera.qichechaoren.util.ActivityNavigator;
import com.lordera.qichechaoren.util.ToastUtil;
import com.lordera.qichechaoren.widget.composite.SearchBar;
import com.lordera.qichechaoren.widget.composite.SearchBarCallback;
import com.lordera.qichechaoren.widget.dialog.ConfirmDialog;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * Search screen whose hint and suggestion list depend on the "searchType" argument: 1 means stores
 * and 2 means goods. Any other value leaves the suggestion list with no adapter and makes text
 * changes and item clicks do nothing. The fragment also handles tag clicks, search bar events and
 * the clear-history dialog.
 */
public class SearchWithoutBackFragment extends Fragment implements DialogInterface.OnClickListener, View.OnClickListener, com.jude.easyrecyclerview.a.i, SearchView, SearchBarCallback, com.zhy.view.flowlayout.e {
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
    private int searchType;
    private com.zhy.view.flowlayout.b_2<Keyword> hotSearchAdapter;
    private com.zhy.view.flowlayout.b_2<Keyword> historyAdapter;
    private GoodsSuggestionAdapter goodsAdapter;
    StoreSuggestionAdapter storeAdapter;

    private String keyword;
    /**
     * Guards onSearchTextChanged. It is turned off only while a tapped tag's word is written into
     * the search bar, so that text set by code does not start a suggestion lookup.
     */
    private boolean keywordWatcherEnabled = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130968889,container,false);
        // Binding must come before setListeners and initKeywordList, because every bound field is
        // null until this call.
        ButterKnife.bind(this, view);
        presenter = new SearchPresenterImpl(this);
        // searchType must be read before initKeywordList, whose switch depends on it. Without
        // arguments it stays 0 and no suggestion adapter is created.
        Bundle bundle = getArguments();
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
        // Releases the entry registered under the same name that getPageName returns.
        QicheChaorenApplication.pageManager.release(getPageName());
        super.onDestroy();
    }

    private void setListeners() {
        mSearchBar.setCallback(this);
        mTvClearHistory.setOnClickListener(this);
        mLayoutHotSearch.setOnTagClickListener(this);
        mLayoutHistory.setOnTagClickListener(this);
    }


    private void initKeywordList() {
        switch (getSearchType()) {
            case 1:
                mSearchBar.setHint(2131231636);
                storeAdapter = new StoreSuggestionAdapter(getContext());
                mLayoutKeywordList.setAdapter(storeAdapter);
                storeAdapter.a(this);
                mLayoutKeywordList.setLayoutManager(new LinearLayoutManager(getContext()));
                presenter.initStoreSearch();
                break;
            case 2:
                mSearchBar.setHint(2131231635);
                goodsAdapter = new GoodsSuggestionAdapter(getContext());
                mLayoutKeywordList.setAdapter(goodsAdapter);
                goodsAdapter.a(this);
                mLayoutKeywordList.setLayoutManager(new LinearLayoutManager(getContext()));
                presenter.initGoodsSearch(keyword);
                break;
            default:
                break;
        }
    }

    @Override
    public String getPageName() {
        return "SearchActivity";
    }

    public void showToast(CharSequence charSequence) {
        ToastUtil.show(getContext(), charSequence.toString());
    }

    @Override
    public int getSearchType() {
        return searchType;
    }

    @Override
    public void showHotKeywords(List<Keyword> keywords) {
        // A null or empty list hides the whole hot-keyword block instead of showing an empty tag
        // area. Each non-empty call builds a new adapter.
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
        if (keywords == null || keywords.size() == 0) {
            mLayoutHistoryLayout.setVisibility(View.GONE);
        } else {
            mLayoutHistoryLayout.setVisibility(View.VISIBLE);
            historyAdapter = new HistoryKeywordAdapter(this, keywords);
            mLayoutHistory.setAdapter(historyAdapter);
        }
    }

    @Override
    public void showGoodsSuggestions(List<GoodsSuggestion> suggestions) {
        // A null or empty result changes nothing on screen, so the list and empty view keep their
        // current state.
        if (suggestions != null && suggestions.size() != 0) {
            mLayoutKeywordList.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);
            // goodsAdapter exists only when searchType is 2, so this may only be called for that
            // type.
            goodsAdapter.e();
            goodsAdapter.a(suggestions);
        }
    }

    @Override
    public void showStoreSuggestions(List<StoreSuggestion> suggestions) {
        // storeAdapter exists only when searchType is 1.
        if (suggestions != null && suggestions.size() != 0) {
            mLayoutKeywordList.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);
            storeAdapter.e();
            storeAdapter.a(suggestions);
        }
    }

    @Override
    public void openKeywordPage(Keyword keyword) {
        ActivityNavigator.openKeywordPage(getActivity(), keyword);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onSearchTextChanged(CharSequence charSequence) {
        // Cleared text shows the empty view and sends no request.
        if(keywordWatcherEnabled){
            if(TextUtils.isEmpty(charSequence)){
                mLayoutKeywordList.setVisibility(View.GONE);
                mLayoutEmpty.setVisibility(View.VISIBLE);
            }else{
                switch (getSearchType()) {
                    case 1:
                        presenter.loadStoreSuggestions(charSequence.toString());
                        break;
                    case 2:
                        presenter.loadGoodsSuggestions(charSequence.toString());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button clears history. The negative button does nothing.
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

        // Only mTvClearHistory registers this listener, so any click here is a request to clear
        // history. The dialog reports back to this fragment's onClick(DialogInterface, int).
        new ConfirmDialog("确认清空历史记录么？").setPositiveText("确认").setNegativeText("取消").setOnClickListener(this).build().show(getFragmentManager(), "clearHistory");
    }

    @Override
    public void onSearchSubmit(CharSequence charSequence) {
        // Empty input only shows a toast and is never passed to the presenter.
        if(TextUtils.isEmpty(charSequence)){
            showToast("请输入关键词");
        }else {
            presenter.search(charSequence.toString());
        }
    }

    @Override
    public boolean a(View view, int position, com.zhy.view.flowlayout.a_2 parent) {
        if (parent instanceof TagFlowLayout) {
            Object object = ((TagFlowLayout) parent).getAdapter().a(position);
            if (object instanceof Keyword) {
                Keyword keyword1 = (Keyword) object;
                // Fill in the word without triggering a suggestion lookup
                keywordWatcherEnabled = false;
                mSearchBar.setKeyword(keyword1.getWord());
                keywordWatcherEnabled = true;
                presenter.search(keyword1.getWord());
            }
        }
        // Returns true for every tag click, including items that are not a Keyword.
        return true;
    }

    @Override
    public void a(int position) {
        // Click on a suggestion row. For stores, the position is handed to StoreSelectCallback
        // through the application instance.
        switch (getSearchType()) {
            case 1:
                QicheChaorenApplication.getInstance().execute(getActivity(),new StoreSelectCallback(this,position));
                break;
            case 2:
                GoodsSuggestion suggestion = (GoodsSuggestion) goodsAdapter.e(position);
                break;
            default:
                break;
        }
    }
}
