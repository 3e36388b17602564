/*
 * Hosts a StoreServiceListFragment and passes it a category code. The code comes from the intent's
 * categoryCode extra when present, or else from the field's default.
 */
package com.lordera.qichechaoren.store.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.store.ui.fragment.StoreServiceListFragment;

public class StoreServiceListActivity extends BaseActivity {
  private FragmentManager fragmentManager;
  private FragmentTransaction transaction;
  /**
   * This default is replaced only when the intent carries a category code.
   */
  private String categoryCode = "ACABAE";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_store_service_list);
    showFragment();
  }

  private void showFragment() {
    Intent intent = getIntent();
    if (intent != null && intent.getStringExtra("categoryCode") != null) {
      categoryCode = intent.getStringExtra("categoryCode");
    }
    // The fragment receives the code through its arguments bundle under the key categoryCode.
    StoreServiceListFragment fragment = new StoreServiceListFragment();
    Bundle bundle = new Bundle();
    bundle.putString("categoryCode", categoryCode);
    fragment.setArguments(bundle);
    fragmentManager = getSupportFragmentManager();
    transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.fl_store_service, fragment);
    // commitAllowingStateLoss lets the replace go through even after the activity's state was
    // saved, but the saved state then leaves this change out.
    transaction.commitAllowingStateLoss();
  }

}
