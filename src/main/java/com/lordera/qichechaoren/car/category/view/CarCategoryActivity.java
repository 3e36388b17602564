/*
 * Hosts two tab pages, a choose page and a discern page, in one shared container and switches
 * between them from two checkable tabs. Each page fragment is created on first selection, cached
 * in the fragments SparseArray under its tab index, and then only hidden or shown. currentTab
 * records the visible index; it starts at -1, so the first selectTab(0) passes the repeat check
 * and finds nothing to hide. initView must run after the layout is inflated in onCreate, because
 * it looks up the tab and back views.
 */
package com.lordera.qichechaoren.car.category.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.lordera.qichechaoren.car.R;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.modules.car.CarLevelEditor;

public class CarCategoryActivity extends BaseActivity implements View
        .OnClickListener {

    private CheckedTextView chooseTab,discernTab;
    private ImageView backView;
    private int currentTab = -1;
    protected SparseArray<Fragment> fragments = new SparseArray<>();

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    private void initView() {

        // The launching intent must carry this extra, since shouldFinish is called on it with no
        // null check.
        CarLevelEditor carLevelEditor = this.getIntent().getParcelableExtra("carLevelEditor");
        if(carLevelEditor.shouldFinish()){
            hideToolBar();
        }else{
            setTitle("爱车品牌");
            findViewById(R.id.head).setVisibility(View.GONE);
        }
        backView = (ImageView) findViewById(R.id.back);
        chooseTab = (CheckedTextView) findViewById(R.id.tab_choose);
        discernTab = (CheckedTextView) findViewById(R.id.tab_discern);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarCategoryActivity.this.finish();
            }
        });

        chooseTab.setOnClickListener(this);
        discernTab.setOnClickListener(this);

        selectTab(0);
    }

    /**
     * The hide and show indexes are cache keys. For example, the first selectTab(0) calls this
     * with (-1, 0): nothing is cached under -1, so nothing is hidden, and a new choose fragment is
     * added and stored under 0. A later switch back from tab 1 calls (1, 0), which hides the
     * cached page and shows the stored one without recreating it.
     */
    public void showChooseFragment(int hide, int show) {
        chooseTab.setChecked(true);
        discernTab.setChecked(false);
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment hideFragment = fragments.get(hide);
            if (hideFragment != null)
                fragmentTransaction.hide(hideFragment);
            Fragment showFragment = fragments.get(show);
            if (showFragment != null) {
                // commitAllowingStateLoss lets the switch go through even after the activity state
                // has been saved, where a plain commit would throw.
                fragmentTransaction.show(showFragment).commitAllowingStateLoss();
            } else {
                showFragment = CarCategoryChooseFragment.newInstance(null);
                fragments.put(show, showFragment);
                fragmentTransaction.add(com.lordera.qichechaoren.framework.R.id.container, showFragment)
                        .commitAllowingStateLoss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Mirrors showChooseFragment but creates the discern fragment; both share one cache, so
     * selectTab must pass the index that matches the page type.
     */
    public void showDiscernFragment(int hide, int show) {
        chooseTab.setChecked(false);
        discernTab.setChecked(true);
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment hideFragment = fragments.get(hide);
            if (hideFragment != null)
                fragmentTransaction.hide(hideFragment);
            Fragment showFragment = fragments.get(show);
            if (showFragment != null) {
                fragmentTransaction.show(showFragment).commitAllowingStateLoss();
            } else {
                showFragment = CarCategoryDiscernFragment.newInstance(null);
                fragments.put(show, showFragment);
                fragmentTransaction.add(com.lordera.qichechaoren.framework.R.id.container, showFragment)
                        .commitAllowingStateLoss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Tapping the already active tab does nothing. An index other than 0 or 1 shows no page but
     * still becomes currentTab.
     */
    public void selectTab(int tabIndex) {
        if (tabIndex == currentTab)
            return;
        switch (tabIndex) {
            case 0:
                showChooseFragment(currentTab, tabIndex);
                break;
            case 1:
                showDiscernFragment(currentTab, tabIndex);
                break;
        }

        currentTab = tabIndex;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tab_choose) {
            selectTab(0);
        } else if (id == R.id.tab_discern) {
            selectTab(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into the base activity's container before initView runs its findViewById
        // calls.
        getLayoutInflater().inflate(R.layout.car_activity_car_category, container);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
