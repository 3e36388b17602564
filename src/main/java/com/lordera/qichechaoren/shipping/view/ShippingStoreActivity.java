/*
 * Shows a single store-chooser fragment under the shop title, choosing
 * BaoYangNearStoreChooseFragment or NearStoreChooseFragment from the supportFreeDetection intent
 * extra. The chosen fragment gets a new bundle holding only the categoryCode and storeid values
 * read from the intent, not the whole set of intent extras.
 */
package com.lordera.qichechaoren.shipping.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.store.ui.fragment.BaoYangNearStoreChooseFragment;
import com.lordera.qichechaoren.store.ui.fragment.NearStoreChooseFragment;

public class ShippingStoreActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getLayoutInflater().inflate(R.layout.activity_shipping_store, container);

    // Binds against the whole activity, while ShippingHomeActivity binds against container.
    ButterKnife.bind(this);

    initFragment();
    initViews();
  }

  private void initFragment() {
    setTitle(R.string.title_shop);
    try {
      Fragment fragment;
      if (isSupportFreeDetection()) {
        fragment = BaoYangNearStoreChooseFragment.class.newInstance();
      } else {
        fragment = NearStoreChooseFragment.class.newInstance();
      }
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      Bundle bundle = new Bundle();
      // A missing categoryCode extra is stored as null.
      bundle.putString("categoryCode", getCategoryCode());
      bundle.putLong("storeid", getStoreId());
      fragment.setArguments(bundle);
      ft.add(R.id.content, fragment).commitAllowingStateLoss();
    } catch (Exception e) {
    }
  }

  private void initViews() {

  }

  public String getCategoryCode() {
    return getIntent().getStringExtra("categoryCode");
  }
  public long getStoreId() {
    // Defaults to 0 when no storeid extra was passed.
    return getIntent().getLongExtra("storeid", 0);
  }

  public boolean isSupportFreeDetection() {
    // An absent extra reads as false, which picks NearStoreChooseFragment.
    return getIntent().getBooleanExtra("supportFreeDetection", false);
  }
}
