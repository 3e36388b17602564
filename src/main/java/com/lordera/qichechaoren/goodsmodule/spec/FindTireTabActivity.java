/*
 * Hosts two tabs: car-matched tires (FindTireFragment) and tire search, both given this intent's
 * extras as arguments. With a car that has a second-level category, tabs are hidden, the title
 * shows the brand and a change-car action appears on the first page. onCreate posts a SpecId
 * carrying its start time so other open instances finish. CarTextEvent and onNewIntent update the
 * car and title, and onNewIntent also reloads the tire fragment.
 */
package com.lordera.qichechaoren.goodsmodule.spec;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.car.catalog.H5ConfigApi;
import com.lordera.qichechaoren.framework.car.catalog.H5ConfigProvider;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.CarTextEvent;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.oldsupport.car.tire.SelectTireSpecOperation;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.spec.holder.SpecId;

import java.util.ArrayList;

/**
 * 轮胎搜索界面
 *
 */
public class FindTireTabActivity extends BaseActivity implements View.OnClickListener {
    TabLayout tabLayout;
    View bannerLayout;
    ViewPager viewPager;
    /**
     * Static; onCreate appends the start time, and requestTag keeps that value for cancelling
     * requests in onDestroy.
     */
    private static String TAG = "FindTireActivity";

    /**
     * Supplies the banner link opened from onClick.
     */
    private H5ConfigApi logger = new H5ConfigProvider(TAG);

    private UserCar car;

    private SelectTireSpecOperation specOperation;

    private FindTireFragment tireFragment;
    private SearchTireFragment searchFragment;
    private ArrayList<Fragment> fragments;
    /**
     * Thread CPU time at creation, not wall-clock time; it serves as this instance's id in SpecId
     * events.
     */
    private long startTime;
    private String requestTag;

    private String getBannerLink() {
        return logger.getServiceGuaranteeUrl2();
    }

    /**
     * A null car or a twoCategoryId of 0 shows the tabs with the search title; otherwise the
     * change-car layout and the brand as title.
     */
    private void refreshTitle() {
        if (car == null || car.getTwoCategoryId() == 0) {
            tabLayout.setVisibility(View.VISIBLE);
            toolbar_right_title.setVisibility(View.GONE);
            setTitle(R.string.title_search_tire);
        } else {
            showChangeCarTitle();
            setTitle(car.getBrandString());
        }
    }

    private void getIntentData() {
        car = getIntent().getParcelableExtra("userCar");
        specOperation = getIntent().getParcelableExtra("specSelectJumpStrategy");
    }

    private void initData() {
        refreshTitle();
    }

    /**
     * The offscreen limit equals the page count (2), so neither fragment is torn down when
     * switching tabs.
     */
    private void initView() {
        setTitle(R.string.title_search_tire);
        bannerLayout.setOnClickListener(this);
        tireFragment = new FindTireFragment();
        tireFragment.setArguments(getIntent().getExtras());
        searchFragment = new SearchTireFragment();
        searchFragment.setArguments(getIntent().getExtras());
        fragments = new ArrayList<>();
        fragments.add(tireFragment);
        fragments.add(searchFragment);

        SpecPagerAdapter specPagerAdapter = new SpecPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(specPagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
        // Tab 0 reapplies the car-dependent title; the search tab always uses the search title
        // without the action.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0) {
                    refreshTitle();
                } else {

                    setTitle(R.string.title_search_tire);
                    toolbar_right_title.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Called by FindTireFragment when a blank spec is tapped.
     */
    public void showSearchTab() {
        viewPager.setCurrentItem(1);
    }

    /**
     * Hides the tabs and shows the red change-car action only while page 0 is current; its clicks
     * reach onClick.
     */
    public void showChangeCarTitle() {
        tabLayout.setVisibility(View.GONE);
        if (viewPager.getCurrentItem() == 0)
            toolbar_right_title.setVisibility(View.VISIBLE);
        else
            toolbar_right_title.setVisibility(View.GONE);
        toolbar_right_title.setText("更换车辆");
        toolbar_right_title.setTextColor(getResources().getColor(R.color.main_red));
        toolbar_right_title.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // When tabs are hidden and the search page is showing, Back returns to page 0 instead of
        // closing the screen.
        if (tabLayout.getSelectedTabPosition() != 0 && tabLayout.getVisibility() == View.GONE) {
            viewPager.setCurrentItem(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_banner) {
            // Opens the banner page only when the configured link is non-empty.
            if (!TextUtils.isEmpty(getBannerLink())) {
                RouteHelper.openWebPage(this, getBannerLink());
            }
        } else if (id == R.id.toolbar_right_title) {
            // Changing car goes through the strategy, which handles login before spec selection.
            specOperation.loginAndSelectSpec(this, car);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.goods_activity_find_tire, container);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        bannerLayout = findViewById(R.id.layout_banner);
        viewPager = (ViewPager) findViewById(R.id.pager);

        // Registered before the SpecId post, so this instance also receives its own id; since it
        // equals startTime, it does not finish itself.
        de.greenrobot.event.EventBus.getDefault().register(this);
        getIntentData();
        startTime = SystemClock.currentThreadTimeMillis();
        TAG = TAG + startTime;
        requestTag = TAG;
        // older instances of this screen receive this id and finish themselves
        de.greenrobot.event.EventBus.getDefault().post(new SpecId(startTime));
        initView();
        initData();
    }

    /**
     * Cancels requests tagged with requestTag and unregisters, matching onCreate.
     */
    @Override
    protected void onDestroy() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest(requestTag);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(CarTextEvent event) {
        car = event.car;
        refreshTitle();
    }

    /**
     * setIntent makes getIntentData read the new extras, then the fragment reloads for the new
     * car.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        getIntentData();
        initData();

        if (tireFragment != null) {
            tireFragment.loadCar(car);
        }
    }

    /**
     * Any SpecId from a different instance's start time closes this screen.
     */
    public void onEvent(SpecId id) {
        if (id.id != startTime) {
            finish();
        }
    }
}
