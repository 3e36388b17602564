/*
 * Full-screen host for a store list fragment that is supplied by the store module registered under
 * "IStoreModule". The toolbar is hidden, and this activity's intent extras become the fragment's
 * arguments.
 */
package com.lordera.qichechaoren.user.cardticket;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.user.R;

public class CardTicketAllStoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.user_activity_card_ticket_store_list, container);
        initView();
    }

    private void initView() {
        hideToolBar();
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The registry lookup is by string key, and its result is cast to StoreModule.
            StoreModule store = (StoreModule) ModuleRegistry.getInstance().get("IStoreModule");
            Fragment fragment = store.createStoreListFragment();
            fragment.setArguments(getIntent().getExtras());
            // commitAllowingStateLoss lets the add proceed even after instance state has been
            // saved.
            transaction.add(R.id.card_ticket_all_store, fragment).commitAllowingStateLoss();
        } catch (Exception e) {

        }
    }
}
