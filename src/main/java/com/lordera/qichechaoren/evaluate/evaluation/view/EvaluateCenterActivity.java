/*
 * Builds an evaluation center screen on top of EvaluateOrderActivity. onCreate swaps the parent's
 * container contents for its own layout, initView wires the banner list, the tab indicator and the
 * pager listener, and initViewPager registers two EvaluateFragment pages with tabPresenter under
 * keys 1 and 4. tabPresenter, recyclerView, bannerAdapter, evaluateBackground and container are
 * not declared here and come from the parent class. Pager swipes feed the indicator and
 * tabPresenter.selectTab, and indicator taps come back through onItemClick.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.evaluate.list.AdvertiseAdapter;
import com.lordera.qichechaoren.framework.entity.AdvertiseBean;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentCountRO;

import java.util.List;

public class EvaluateCenterActivity extends EvaluateOrderActivity {

    protected ViewPager viewPager2;

    protected ViewPagerIndicator indicator;

    protected NavigateLayout navigateLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears whatever the parent inflated into container, so only evaluate_center_activity is
        // shown.
        container.removeAllViews();
        LayoutInflater.from(this).inflate(R.layout.evaluate_center_activity, container);
        setTitle(R.string.evaluate_center_title);
        // initView must run first because initViewPager uses viewPager2, which initView looks up.
        initView();
        initViewPager();
    }

    private void initView() {
        viewPager2 = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        indicator = (ViewPagerIndicator) findViewById(R.id.id_stickynavlayout_indicator);
        navigateLayout = (NavigateLayout) findViewById(R.id.evaluate_navigate);
        RelativeLayout topView = (RelativeLayout) findViewById(R.id.id_stickynavlayout_topview);
        recyclerView = (RecyclerView) findViewById(R.id.banner);
        evaluateBackground = findViewById(R.id.evaluate_bg);
        bannerAdapter = new AdvertiseAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(bannerAdapter);

        // Scrolling moves the indicator with the page offset, and a settled page is reported to
        // tabPresenter so the tab state follows swipes. Both callbacks return early when their
        // target is null.
        viewPager2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicator == null) {
                    return;
                }
                indicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                if (tabPresenter == null) {
                    return;
                }
                tabPresenter.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        indicator.setVisibility(View.VISIBLE);
        // The indicator's tab count comes from tabPresenter, while the tab titles are set only in
        // showCommentCount.
        indicator.setTabNumber(tabPresenter.getTabCount());
        tabPresenter.loadCommentCount();
    }

    private void initViewPager() {
        initFragments();
        // getItem reads the presenter's fragments by the keys initFragments used. Position 0 gives
        // the key-1 fragment and every other position gives the key-4 fragment, so only two
        // distinct pages exist whatever getCount returns.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabPresenter.getFragments().size();
            }

            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return (Fragment) tabPresenter.getFragments().get(1);
                } else {
                    return (Fragment) tabPresenter.getFragments().get(4);
                }
            }
        };
        viewPager2.setAdapter(adapter);
        // The pager starts on the presenter's current tab before comments are loaded.
        viewPager2.setCurrentItem(tabPresenter.getCurrentTab());
        tabPresenter.loadComments();
    }

    /**
     * Both fragments share tabPresenter, and each gets a load listener that calls
     * tabPresenter.loadMore, guarded against tabPresenter being null when the callback fires.
     * addFragment must come before getFragment because the listener is set on the instance looked
     * up by that key.
     */
    private void initFragments() {
        EvaluateFragment fragment0 = EvaluateFragment.newInstance();
        fragment0.setPresenter(tabPresenter);
        tabPresenter.addFragment(1, fragment0);
        tabPresenter.getFragment(1).setLoadListener(new SimpleCallback() {
            @Override
            public void run() {
                if (tabPresenter == null) {
                    return;
                }
                tabPresenter.loadMore();
            }
        });
        EvaluateFragment fragment1 = EvaluateFragment.newInstance();
        fragment1.setPresenter(tabPresenter);
        tabPresenter.addFragment(4, fragment1);
        tabPresenter.getFragment(4).setLoadListener(new SimpleCallback() {
            @Override
            public void run() {
                if (tabPresenter == null) {
                    return;
                }
                tabPresenter.loadMore();
            }
        });
    }

    @Override
    public void showCommentCount(EvaluateOrderCommentCountRO counts) {
        // A null count leaves the titles and click handling unset. Otherwise indicator taps are
        // routed to onItemClick, which moves the pager.
        if (counts == null) return;
        indicator.setTitles(counts);
        indicator.setOnItemClick(this);
    }

    @Override
    public void onItemClick(int position) {
        if (viewPager2 == null) return;
        viewPager2.setCurrentItem(position);
    }

    @Override
    public void showEmptyView() {
        // Sizes the pager to the space below the indicator: a 1200 px navigate layout with a 100
        // px indicator gives an 1100 px pager. Measured heights are 0 before the views are
        // measured, which would give a zero height here.
        int height = navigateLayout.getMeasuredHeight() - indicator.getMeasuredHeight();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        viewPager2.setLayoutParams(params);
    }

    @Override
    public void showAdvertises(List<AdvertiseBean> banners) {
        // Only the first banner's adList is checked. When it holds no ads, the banner list and its
        // background are both hidden.
        if (banners == null || banners.isEmpty() || banners.get(0) == null || banners.get(0).adList == null || banners.get(0).adList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            evaluateBackground.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        evaluateBackground.setVisibility(View.VISIBLE);
        bannerAdapter.addAll(banners);
    }

}
