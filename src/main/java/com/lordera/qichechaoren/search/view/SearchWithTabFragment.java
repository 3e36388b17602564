/*
 * Search results page with two tabs, service (type 1) and goods (type 2). Each tab hosts its own
 * SearchWithoutBackFragment inside fl_container. onCreateView inflates and binds the views,
 * attaches click listeners, then selects the starting tab from the arguments. Tab fragments are
 * created on first selection and cached in fragments by type. Later switches hide the current one
 * and show the cached one, so each tab keeps its state. currentSearchType is the shared state that
 * both the guard and the switch depend on.
 */
package com.lordera.qichechaoren.search.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

/**
 * 带tab切换，搜索结果页面
 */
public class SearchWithTabFragment extends Fragment implements View.OnClickListener {


    @Bind(R.id.iv_back)
     ImageView mBack;
    @Bind(R.id.tab_search_type_service)
     CheckedTextView mTabSearchTypeService;
    @Bind(R.id.tab_search_type_goods)
     CheckedTextView mTabSearchTypeGoods;
    @Bind(R.id.layout_search_type_tab)
     LinearLayout mLayoutSearchTypeTab;
    /**
     * Starts at 0, which matches neither tab value, so the first call to selectSearchType with 1
     * or 2 gets past the equality guard.
     */
    private int currentSearchType;
    @Bind(R.id.layout_header)
    RelativeLayout mToolbar;

    /**
     * 用以缓存全部展示的fragment
     */
    protected SparseArray<Fragment> fragments = new SparseArray<>();

    private boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: views must be bound before listeners attach to them, and listeners
        // before a tab is selected.
        View mView = inflater.inflate(R.layout.activity_search, container, false);
        ButterKnife.bind(this, mView);
        bindListeners();
        initSearchType();
        return mView;
    }

    private void bindListeners() {
        mBack.setOnClickListener(new BackClickListener(this));
        mTabSearchTypeService.setOnClickListener(this);
        mTabSearchTypeGoods.setOnClickListener(this);
    }

    /**
     * Selecting the tab already shown returns at once, so repeated clicks cause no fragment
     * transaction.
     */
    private void selectSearchType(int searchType) {
        if (searchType == currentSearchType) {
            return;
        }

        // Checks one tab and unchecks the other before switching. Values other than 1 and 2 change
        // nothing.
        switch (searchType) {
            case 1:
                mTabSearchTypeService.setChecked(true);
                mTabSearchTypeGoods.setChecked(false);
                switchFragment(searchType);
                break;
            case 2:
                mTabSearchTypeService.setChecked(false);
                mTabSearchTypeGoods.setChecked(true);
                switchFragment(searchType);
                break;
            default:
                break;
        }
    }



    /**
     * 切换fragment
     */
    private void switchFragment(int searchType) {
        try {
            // On the first switch currentSearchType is 0 and the cache is empty, so both lookups
            // are null and the add branch runs. hide(from) is reached only after an earlier switch
            // has cached the current tab.
            Fragment from = fragments.get(currentSearchType);
            Fragment to = fragments.get(searchType);
            if (to == null) {
                Bundle bundle = new Bundle();
                bundle.putInt("searchType", searchType);

                // Created reflectively. Any exception from here on is caught below, and
                // currentSearchType then keeps its old value.
                to = SearchWithoutBackFragment.class.newInstance();
                to.setArguments(bundle);

                // Cached before the add commits, so the next selection of this type takes the
                // show/hide branch. For example, 1 then 2 then 1 adds twice, then hides 2 and
                // shows 1.
                fragments.put(searchType, to);
                // The tag joins "SearchActivity" with the type, e.g. "SearchActivity2".
                // commitAllowingStateLoss lets the commit go through even after state has been
                // saved.
                getFragmentManager().beginTransaction().
                        add(R.id.fl_container, to, "SearchActivity" + searchType).commitAllowingStateLoss();
            } else {
                getFragmentManager().beginTransaction()
                        .hide(from).
                        show(to)
                        .commitAllowingStateLoss();
            }
            // Updated only after the transaction is queued, so the next guard and lookup in
            // switchFragment see the newly shown type.
            currentSearchType = searchType;
        } catch (Exception e) {
        }
    }

    private void initSearchType() {
        // With no arguments the page opens on type 1. If arguments exist but lack the key, getInt
        // returns 0, which equals the initial currentSearchType, so the guard leaves every tab
        // unselected.
        Bundle bundle = getArguments();
        int searchType;
        if(null != bundle){
            searchType = bundle.getInt("searchType");
        }else {
            searchType = 1;
        }
        selectSearchType(searchType);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references when the view is destroyed, while the fragment object
        // itself may live on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id: one id selects type 1 and another selects type 2; any
        // other id does nothing.
        switch (v.getId()) {
            case R.color.id_search_tab_service:
                selectSearchType(1);
                break;
            case R.color.id_search_tab_goods:
                selectSearchType(2);
                break;

            default:
                break;
        }
    }

    /** The back arrow closes the page the search tabs sit in. */
    static class BackClickListener implements View.OnClickListener {
        /**
         * Holds the fragment so the click can reach its hosting activity.
         */
        private final SearchWithTabFragment fragment;

        BackClickListener(SearchWithTabFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // Ends the whole hosting activity, not just this fragment; getActivity must be
            // non-null when the click arrives.
            fragment.getActivity().finish();
        }
    }
}
