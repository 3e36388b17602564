/*
 * Screen hosting two pager pages under a tab strip: the car's tyre list (FindTireFragment) and a
 * search page. onCreate inflates the layout, binds the views, reads the car and the jump strategy
 * from the intent, builds the pager and sets tab visibility. onNewIntent re-reads the extras and
 * pushes the new car into the tyre list. When the car has a second-level category id, the tabs
 * hide and the title action becomes a change-car link. The banner opens a URL from
 * ConcreteInfoModel, whose requests onDestroy cancels by tag.
 */
package com.lordera.qichechaoren.car.tire;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.model.ConcreteInfoModel;
import com.lordera.qichechaoren.car.model.ConcreteInfoModelImpl;
import com.lordera.qichechaoren.utils.OrderNavigator;

import java.util.ArrayList;

public class FindTireTabActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tabs)
    TabLayout mTabs;
    @Bind(R.id.layout_banner)
    View mLayoutBanner;
    @Bind(R.id.pager)
    ViewPager mPager;
    private UserCar                     userCar;
    private FindTireFragment            tireFragment;
    private SearchTireFragment          searchFragment;
    private ArrayList<Fragment>         fragments;
    private SelectTireSpecJumpStrategy  specJumpStrategy;
    /**
     * Its tag, FindTireActivity, must match the one cancelled in onDestroy.
     */
    private ConcreteInfoModel pageUrlProvider = new ConcreteInfoModelImpl("FindTireActivity");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into the base activity's container, which is also the root ButterKnife binds
        // against.
        getLayoutInflater().inflate(2130968658, container);

        ButterKnife.bind(this, container);
        readIntentExtras();
        setupPager();
        initTabs();

    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent must come before readIntentExtras, since that method reads getIntent and would
        // otherwise see the old extras.
        setIntent(intent);
        readIntentExtras();
        // Only the tyre fragment is refreshed; the search fragment keeps the arguments it was
        // created with.
        if (tireFragment != null) {
            tireFragment.refreshCar(userCar);
        }
    }

    @Override
    protected void onDestroy() {
        QicheChaorenApplication.appService.cancelRequests("FindTireActivity");
        super.onDestroy();
    }

    /** 显示更换车辆入口 */
    public void showChangeCarLink() {
        // Hides the tabs and shows the action only while page 0 is current. It is called from
        // updateTabVisibility and from FindTireFragment.refreshCar when the car has a brand.
        mTabs.setVisibility(View.GONE);
        if (mPager.getCurrentItem() == 0) {
            titleAction.setVisibility(View.VISIBLE);
        } else {
            titleAction.setVisibility(View.GONE);
        }
        titleAction.setText("\u66f4\u6362\u8f66\u8f86");
        titleAction.setTextColor(getResources().getColor(2131689675));
        // Clicks on the action reach onClick, which opens the spec list through specJumpStrategy.
        titleAction.setOnClickListener(this);
    }

    private void readIntentExtras() {
        userCar = getIntent().getParcelableExtra("userCar");
        specJumpStrategy = getIntent().getParcelableExtra("specSelectJumpStrategy");
    }

    @Override
    public void onBackPressed() {
        // With the tabs hidden, back from a page other than the first returns to page 0 instead of
        // leaving; otherwise back is handled normally.
        if (mTabs.getSelectedTabPosition() != 0 && mTabs.getVisibility() == View.GONE) {
            mPager.setCurrentItem(0);
        } else {
            super.onBackPressed();
        }
    }

    private void setupPager() {
        setTitle(2131297437);
        mLayoutBanner.setOnClickListener(this);
        tireFragment = new FindTireFragment();
        // Both fragments get the same intent extras as arguments, and FindTireFragment reads the
        // car and the strategies from them.
        tireFragment.setArguments(getIntent().getExtras());
        searchFragment = new SearchTireFragment();
        searchFragment.setArguments(getIntent().getExtras());
        fragments = new ArrayList<>();
        fragments.add(tireFragment);
        fragments.add(searchFragment);

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        mPager.setAdapter(pagerAdapter);
        mPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabs));
        // The offscreen limit equals the page count, 2, so both fragments stay alive while
        // switching.
        mPager.setOffscreenPageLimit(fragments.size());
        mTabs.setupWithViewPager(mPager);
        mTabs.setOnTabSelectedListener(new TabSelectListener(this));
    }

    private void initTabs() {
        updateTabVisibility();
    }

    final void updateTabVisibility() {
        // A null car or a zero twoCategoryId shows the tabs and hides the action; any nonzero id
        // switches to the change-car link.
        if (userCar == null || userCar.getTwoCategoryId() == 0) {
            mTabs.setVisibility(View.VISIBLE);
            titleAction.setVisibility(View.GONE);
        } else {
            showChangeCarLink();
        }
    }

    public void showSearchTab() {
        mPager.setCurrentItem(1);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.title_action:
                // Opens the spec list for the current car using the strategy read from the intent.
                specJumpStrategy.jumpToSpecList(this, userCar);
                break;
            case R.id.layout_banner:
                // The banner opens only when the model returns a non-empty URL; getBannerUrl is
                // called once for the check and again to open it.
                if (!TextUtils.isEmpty(getBannerUrl())) {
                    OrderNavigator.openUrl(this, getBannerUrl());
                }
                break;
        }
    }

    private String getBannerUrl() {
        return pageUrlProvider.getUrl();
    }
}
