/*
 * Two-tab screen that switches between a nearby-store chooser and the receipt address list. Clicks
 * and initData call the presenter's selectTab with 0 or 1. The presenter answers through
 * animateToPrevTab, which checks the store tab and shows a store chooser, or animateToNextTab,
 * which checks the home tab and shows ReceiptAddressFragment. Fragments are created the first time
 * their tab is shown and cached in fragments by tab id. Later switches only hide and show them, so
 * each tab keeps its state.
 */
package com.lordera.qichechaoren.user.shipping.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.mvp.MvpActivity;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.user.tab.TabView;
import com.lordera.qichechaoren.user.tab.presenter.TabPresenterImpl;

public class ShippingMethodActivity extends MvpActivity<TabPresenterImpl> implements
        TabView, View.OnClickListener {

    ImageView backButton;

    CheckedTextView storeTab;
    CheckedTextView homeTab;

    /**
     * Keyed by the tab id the presenter passes; an entry is added only when a tab's fragment is
     * first created.
     */
    protected SparseArray<Fragment> fragments = new SparseArray<Fragment>();

    /**
     * False when the extra is absent.
     */
    public boolean supportsFreeDetection() {
        return getIntent().getBooleanExtra("supportFreeDetection", false);
    }

    private void initView() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        storeTab.setOnClickListener(this);
        homeTab.setOnClickListener(this);
    }

    private void initData () {
        // Starts on tab 0.
        presenter.selectTab(0);
    }

    @Override
    public void animateToPrevTab(int oldTabId, int newTabId) {
        storeTab.setChecked(true);
        homeTab.setChecked(false);
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment tab = fragments.get(oldTabId);
            if (tab != null) {
                ft.hide(tab);
            }
            Fragment mapViewTab = fragments.get(newTabId);
            if (mapViewTab != null) {
                // commitAllowingStateLoss lets the switch go through even after the activity state
                // has been saved, where a plain commit would throw.
                ft.show(mapViewTab).commitAllowingStateLoss();
            } else {
                Fragment fragmentProvider;
                StoreModule storeModule = (StoreModule)ModuleRegistry.getInstance()
                        .get("IStoreModule");
                // The free-check store chooser is used when supportFreeDetection is true, otherwise the
                // plain one. All intent extras are forwarded as its arguments.
                if (supportsFreeDetection()) { 
                    // The chooser comes from the store module found through ModuleRegistry under
                    // "IStoreModule".
                    fragmentProvider = storeModule.getBaoYangNearStoreChooseFragment();
                } else {
                    fragmentProvider = storeModule.getNearStoreChooseFragment();
                }
                // If the intent has no extras, the fragment's arguments are null.
                fragmentProvider.setArguments(getIntent().getExtras());
                // Cached before commit so the next switch to this tab shows it instead of adding a
                // second copy.
                fragments.put(newTabId, fragmentProvider);
                ft.add(R.id.container, fragmentProvider).commitAllowingStateLoss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void animateToNextTab(int oldTabId, int newTabId) {
        storeTab.setChecked(false);
        homeTab.setChecked(true);

        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment tab = fragments.get(oldTabId);
            if (tab != null) {
                ft.hide(tab);
            }
            Fragment listViewTab = fragments.get(newTabId);
            if (listViewTab != null) {
                ft.show(listViewTab).commitAllowingStateLoss();
            } else {
                // Created with no arguments, so the list runs in its default select mode.
                ReceiptAddressFragment fragmentProvider = ReceiptAddressFragment.newInstance(null);
                fragments.put(newTabId, fragmentProvider);
                ft.add(R.id.container, fragmentProvider).commitAllowingStateLoss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The store tab maps to id 0 and the home tab to id 1; any other view id is ignored.
        if (id == R.id.tab_shippingMethodStore) {
            presenter.selectTab(0);
        } else if (id == R.id.tab_shippingMethodHome) {
            presenter.selectTab(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_method);
        backButton = (ImageView) findViewById(R.id.back);
        storeTab = (CheckedTextView) findViewById(R.id.tab_shippingMethodStore);
        homeTab = (CheckedTextView) findViewById(R.id.tab_shippingMethodHome);
        initView();
        initData();
    }

    @Override
    protected TabPresenterImpl createPresenter() {
        return new TabPresenterImpl(this);
    }

    @Override
    public String getTag() {
        return ShippingMethodActivity.class.getSimpleName();
    }
}
