/*
 * Shows a store in a pager with two pages: a store detail fragment and a comment list for the
 * store, linked to a tab strip. onCreate inflates the layout into the base class's container and
 * finds the tab strip and pager. initView then creates both fragments and connects the adapter and
 * the tabs. initData runs after that, because it needs the pager and the detail fragment: it gives
 * the intent extras to the detail fragment and opens the page named by the "type" extra.
 */
package com.lordera.qichechaoren.store.store.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.comment.CommentListFragment;
import com.lordera.qichechaoren.framework.entity.StoreDetailBean;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.store.ui.fragment.StoreDetailInfoTabFragmentAdapter;
import com.lordera.qichechaoren.store.store.ui.fragment.StoreDetailInfoFragment;

import java.util.ArrayList;

public class StoreDetailInfoActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener {

    TabLayout tabLayout;
    ViewPager viewPager;
    private StoreDetailInfoTabFragmentAdapter pagerAdapter;
    private ArrayList<Fragment> mFragments;

    StoreDetailInfoFragment detailFragment;
    CommentListFragment commentFragment;

    /**
     * Page index to open first, read from the "type" extra. Bundle.getInt returns 0 when the key
     * is missing, so the detail page is the default and 1 opens the comments.
     */
    int tabType;

    private void initBackButton() {
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    private void initData() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            tabType = intent.getExtras().getInt("type");
            if (detailFragment != null) {
                // The detail fragment takes the whole extras bundle as its arguments. This runs
                // inside onCreate, before the pager's first layout attaches the fragment.
                detailFragment.setArguments(intent.getExtras());
            }
        }
        // The TabLayout follows this selection through the page-change listener and
        // setupWithViewPager from initView.
        viewPager.setCurrentItem(tabType);
    }

    private void initView() {
        hideToolBar();

        detailFragment = new StoreDetailInfoFragment();
        StoreDetailBean storeDetailBean = (StoreDetailBean) getIntent().getExtras().get("StoreDetail");
        // With no "StoreDetail" bean in the extras, the comment list is still built, using the id
        // "0".
        String storeId = storeDetailBean == null ? "0" : storeDetailBean.getStoreId();
        commentFragment = CommentListFragment.newInstance(1, storeId);

        mFragments = new ArrayList<>();
        mFragments.add(detailFragment);
        mFragments.add(commentFragment);
        pagerAdapter = new StoreDetailInfoTabFragmentAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // The limit equals the page count (2), so neither page is destroyed when the user switches
        // tabs and the comment list keeps its state.
        viewPager.setOffscreenPageLimit(mFragments.size());
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Only the back icon registers this listener, in initBackButton.
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating into the base class's container keeps the base activity's frame; the toolbar
        // is hidden separately in initView.
        getLayoutInflater().inflate(R.layout.store_activity_store_detail_info, container);
        tabLayout = (TabLayout) findViewById(R.id.store_detail_info_tabs);
        viewPager = (ViewPager) findViewById(R.id.store_detail_info_pager);
        initView();
        initData();
        initBackButton();
    }
}
