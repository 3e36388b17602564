/*
 * Binds ShippingMethodActivity's back button and its two shipping-method tabs to their views by
 * id, and nulls the three fields on unbind.
 */
package com.lordera.qichechaoren.shipping.view;

import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

public class ShippingMethodActivity$$ViewBinder<T extends ShippingMethodActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each view is required: a missing id or a view of the wrong type makes bind fail with a
    // message naming the field.
    target.mBack = finder.castView(finder.findRequiredView(source, R.id.ivBack, "field 'mBack'"), R.id.ivBack, "field 'mBack'");
    target.mTabShippingMethodStore = finder.castView(finder.findRequiredView(source, R.id.tab_shipping_method_store, "field 'mTabShippingMethodStore'"), R.id.tab_shipping_method_store, "field 'mTabShippingMethodStore'");
    target.mTabShippingMethodHome = finder.castView(finder.findRequiredView(source, R.id.tab_shipping_method_home, "field 'mTabShippingMethodHome'"), R.id.tab_shipping_method_home, "field 'mTabShippingMethodHome'");
  }

  @Override public void unbind(T target) {
    // Clearing the references keeps the activity from holding views after unbind.
    target.mBack = null;
    target.mTabShippingMethodStore = null;
    target.mTabShippingMethodHome = null;
  }
}
