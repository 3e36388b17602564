/*
 * Hosts a single store list fragment: onCreate reads the category code, type and card id from the
 * launching intent and copies them under the same keys into the arguments of a new
 * StoreServiceListFragment. That fragment then replaces whatever is in the ll_store_list
 * container.
 */
package com.lordera.qichechaoren.store.store.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.store.ui.fragment.StoreServiceListFragment;

public class StoreServiceListActivity extends BaseActivity {
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * The default survives only when there is no intent; getStringExtra returns null for a missing
     * extra, and that null replaces it.
     */
    private String categoryCode = "ACABAE";
    private int type;
    private long cardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity_store_service_list);
        getIntentData();
    }

    private void getIntentData() {
        Intent intent = getIntent();

        if (intent != null) {
            categoryCode = intent.getStringExtra("categoryCode");
            // Missing type and card id extras become 0.
            type = intent.getIntExtra("type", 0);
            cardId = intent.getLongExtra("cardId",0);
        }

        Fragment fragment = new StoreServiceListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryCode", categoryCode);
        bundle.putInt("type", type);
        bundle.putLong("cardId", cardId);
        fragment.setArguments(bundle);

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.ll_store_list, fragment);
        // Allowing state loss means the commit does not throw after the activity's state is saved,
        // but such a transaction can be lost.
        fragmentTransaction.commitAllowingStateLoss();
    }

}
