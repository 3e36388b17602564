/*
 * Wires a StoreInformationActivity to its inflated views. bind looks up each view by resource id
 * through the Finder, casts it into the matching field, and attaches click listeners that call
 * back into the activity. unbind nulls the fields again. findRequiredView fails with the given
 * description text when a view is missing, so every id here must exist in the layout. The activity
 * calls bind right after setContentView and unbind in onDestroy.
 */
package com.lordera.qichechaoren.store.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordera.qichechaoren.store.store.ui.view.ViewpageIndicator;
import com.zhy.view.flowlayout.FlowLayout;

public class StoreInformationActivity$$ViewBinder<T extends StoreInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the iv_back field and its click handler. The description names both,
    // so a failure message shows which binding broke.
    view = (View) finder.findRequiredView(source, 2131755442, "field 'iv_back' and method 'back'");
    target.iv_back = (ImageView) finder.castView(view, 2131755442, "field 'iv_back'");
    // DebouncingOnClickListener drops further taps until its posted re-enable has run, so a quick
    // double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tv_store_name = (TextView) finder.castView((View) finder.findRequiredView(source, 2131756018, "field 'tv_store_name'"), 2131756018, "field 'tv_store_name'");
    target.tv_store_location = (TextView) finder.castView((View) finder.findRequiredView(source, 2131756022, "field 'tv_store_location'"), 2131756022, "field 'tv_store_location'");
    target.ll_store_description = (FlowLayout) finder.castView((View) finder.findRequiredView(source, 2131756023, "field 'll_store_description'"), 2131756023, "field 'll_store_description'");
    target.indicator = (ViewpageIndicator) finder.castView((View) finder.findRequiredView(source, 2131755670, "field 'indicator'"), 2131755670, "field 'indicator'");
    target.view_pager = (ViewPager) finder.castView((View) finder.findRequiredView(source, 2131756026, "field 'view_pager'"), 2131756026, "field 'view_pager'");
    target.iv_address = (TextView) finder.castView((View) finder.findRequiredView(source, 2131756021, "field 'iv_address'"), 2131756021, "field 'iv_address'");
    target.storeBg = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131756016, "field 'storeBg'"), 2131756016, "field 'storeBg'");
    target.rlTop = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131756017, "field 'rlTop'"), 2131756017, "field 'rlTop'");
    // This view is looked up only for its click. contactShop and goToMap receive the tapped view
    // as their argument.
    view = (View) finder.findRequiredView(source, 2131756019, "method 'contactShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.contactShop(p0);
      }
    });
    view = (View) finder.findRequiredView(source, 2131756020, "method 'goToMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMap(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls all nine fields bound above, dropping the activity's references to its views.
    target.iv_back = null;
    target.tv_store_name = null;
    target.tv_store_location = null;
    target.ll_store_description = null;
    target.indicator = null;
    target.view_pager = null;
    target.iv_address = null;
    target.storeBg = null;
    target.rlTop = null;
  }
}
