/*
 * Lets the user choose a shipping method from two tabs, the store tab at position 0 and the home
 * tab at position 1, each shown as a fragment in the content area. Tab clicks and the default
 * selection in onCreate go through ShippingMethodPresenter.selectTab. The showStoreTab and
 * showHomeTab callbacks receive the previous and the new position. Each callback checks its own
 * tab, hides the previous fragment and shows the new one, creating and caching the new fragment on
 * first use so that switching back reuses it.
 */
package com.lordera.qichechaoren.shipping.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.base.mvp.MvpActivity;
import com.lordera.qichechaoren.base.mvp.MvpPresenter;
import com.lordera.qichechaoren.shipping.ShippingMethodView;
import com.lordera.qichechaoren.shipping.presenter.ShippingMethodPresenter;
import com.lordera.qichechaoren.store.ui.fragment.BaoYangNearStoreChooseFragment;
import com.lordera.qichechaoren.store.ui.fragment.NearStoreChooseFragment;

public class ShippingMethodActivity extends MvpActivity implements View.OnClickListener, ShippingMethodView {
  @Bind(R.id.ivBack) ImageView mBack;
  @Bind(R.id.tab_shipping_method_store) CheckedTextView mTabShippingMethodStore;
  @Bind(R.id.tab_shipping_method_home) CheckedTextView mTabShippingMethodHome;

  /**
   * Keyed by the position values passed to showStoreTab and showHomeTab; an entry is created only
   * the first time its position is shown.
   */
  protected SparseArray<Fragment> fragments = new SparseArray<>();

  // ////////////////////////////////////////////////////////////////////
  //
  // presenter实例化
  //
  // ////////////////////////////////////////////////////////////////////

  protected ShippingMethodPresenter newPresenter() {
    return new ShippingMethodPresenter(this);
  }

  @Override
  protected MvpPresenter createPresenter() {
    return newPresenter();
  }

  @Override public String getActivityName() {
    return "ShippingMethodActivity";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shipping_method);
    // Binding must come before initListeners, which sets listeners on the bound views.
    ButterKnife.bind(this);

    initListeners();

    // Position 0 is the same value a click on the store tab sends.
    selectDefaultTab();
  }

  private void initListeners() {
    mBack.setOnClickListener(new BackClickListener(this));
    mTabShippingMethodStore.setOnClickListener(this);
    mTabShippingMethodHome.setOnClickListener(this);
  }

  private void selectDefaultTab() {
    ((ShippingMethodPresenter) presenter).selectTab(0);
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    // Reports the click to the VdsAgent hook before the tab switch.
    VdsAgent.onClick(this, v);
    // The back button has its own listener, so only the two tab ids reach this switch; any other
    // id does nothing.
    switch (v.getId()) {
      case R.id.tab_shipping_method_store:
        ((ShippingMethodPresenter) presenter).selectTab(0);
        break;
      case R.id.tab_shipping_method_home:
        ((ShippingMethodPresenter) presenter).selectTab(1);
        break;
    }
  }

  @Override public void showStoreTab(int lastSelectedPosition, final int currentPosition) {
    mTabShippingMethodStore.setChecked(true);
    mTabShippingMethodHome.setChecked(false);
    try {
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      // Hiding the previous fragment and showing or adding the current one in the same transaction
      // swaps them in one commit. If both positions are equal, say 0 and 0, the same fragment is
      // hidden and then shown, so it stays visible.
      Fragment activityFragment = fragments.get(lastSelectedPosition);
      if (activityFragment != null) {
        // committed together with the show/add below
        ft.hide(activityFragment);
      }
      activityFragment = fragments.get(currentPosition);
      if (activityFragment != null) {
        ft.show(activityFragment).commitAllowingStateLoss();
      } else {
        // The supportFreeDetection extra picks which store chooser is built, and only when no
        // fragment is cached for this position yet.
        if (isSupportFreeDetection()) {
          activityFragment = BaoYangNearStoreChooseFragment.class.newInstance();
        } else {
          activityFragment = NearStoreChooseFragment.class.newInstance();
        }
        // The activity's intent extras are passed whole as the store fragment's arguments, while
        // the home tab's fragment gets none.
        activityFragment.setArguments(getIntent().getExtras());
        fragments.put(currentPosition, activityFragment);
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, but then the change is not part of that saved state.
        ft.add(R.id.content, activityFragment).commitAllowingStateLoss();
      }
    } catch (Exception e) {
    }
  }

  @Override public void showHomeTab(int lastSelectedPosition, int currentPosition) {
    mTabShippingMethodStore.setChecked(false);
    mTabShippingMethodHome.setChecked(true);
    try {
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      Fragment activityFragment = fragments.get(lastSelectedPosition);
      if (activityFragment != null) {
        // committed together with the show/add below
        ft.hide(activityFragment);
      }
      activityFragment = fragments.get(currentPosition);
      if (activityFragment != null) {
        ft.show(activityFragment).commitAllowingStateLoss();
      } else {
        // The home tab reuses ReceiptAddressFragment with no arguments.
        activityFragment = ReceiptAddressFragment.newInstance(null);
        fragments.put(currentPosition, activityFragment);
        ft.add(R.id.content, activityFragment).commitAllowingStateLoss();
      }
    } catch (Exception e) {
    }
  }

  public boolean isSupportFreeDetection() {
    // An absent extra reads as false, which selects NearStoreChooseFragment.
    return getIntent().getBooleanExtra("supportFreeDetection", false);
  }
}
