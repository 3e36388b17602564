package com.lordera.qichechaoren.user.shipping.view;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.BaseActivity;

/**
 * 类描述：收货地址管理
 *
 */

public class ShippingHomeActivity extends BaseActivity{

	private void initView() {
		setTitle(R.string.my_receipt_address);
		try {
			// A page recreated after a configuration change gets its fragment back from the
			// fragment manager, so it is added only once.
			if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
				return;
			}
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ReceiptAddressFragment fragment = ReceiptAddressFragment.newInstance(null);
			// commitAllowingStateLoss avoids the exception a plain commit throws after state is
			// saved. The fragment runs in select mode because isSelectMode returns true.
			ft.add(R.id.container, fragment).commitAllowingStateLoss();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLayoutInflater().inflate(R.layout.activity_shipping_home, container);
		initView();
		initData();
	}

	private void initData() {
	}
}
