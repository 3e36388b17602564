package com.lordera.qichechaoren.user.shipping.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;

/**
 * 类描述：选择门店
 *
 */

public class ShippingStoreActivity extends BaseActivity{

	private void initView() {
		setTitle(R.string.please_choose_store);
		try {
			// A page recreated after a configuration change gets its fragment back from the
			// fragment manager, so it is added only once.
			if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
				return;
			}
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			StoreModule storeModule = (StoreModule)ModuleRegistry.getInstance().
					get("IStoreModule");
			Fragment fragment;
			// The free-check store chooser is used when the supportFreeDetection extra is true. The
			// plain one is used otherwise, including when the extra is absent.
			if (supportsFreeDetection()) {
				fragment = storeModule.getBaoYangNearStoreChooseFragment();
			}else {
				fragment = storeModule.getNearStoreChooseFragment();
			}
			// All intent extras are forwarded to the store fragment as its arguments.
			fragment.setArguments(getIntent().getExtras());
			ft.add(R.id.container, fragment).commitAllowingStateLoss();
		} catch (Exception e) {
		}
	}

	public boolean supportsFreeDetection() {
		// Defaults to false when the extra is absent.
		return getIntent().getBooleanExtra("supportFreeDetection",false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLayoutInflater().inflate(R.layout.activity_shipping_store, container);
		initView();
		initData();
	}

	private void initData() {
	}
}
