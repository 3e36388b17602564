/*
 * Hosts a ReceiptAddressFragment in the content area under the shipping-home title, inflating its
 * layout into the base activity's container.
 */
package com.lordera.qichechaoren.shipping.view;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;

public class ShippingHomeActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getLayoutInflater().inflate(R.layout.activity_shipping_home, container);

    ButterKnife.bind(this, container);

    initFragment();
    initViews();
  }

  private void initFragment() {
    setTitle(R.string.shipping_home);
    try {
      // The lookup avoids adding a second fragment when the activity is recreated and the fragment
      // manager has already restored one in the content area.
      if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
        getSupportFragmentManager().beginTransaction().add(R.id.content, ReceiptAddressFragment.newInstance(null)).commitAllowingStateLoss();
      }
    } catch (Exception e) {
    }
  }

  private void initViews() {

  }
}
