/*
 * Assigns FindTireFragment's view fields from a layout source by resource id and clears them
 * again. bind looks up each id with findRequiredView, which throws with the given field
 * description when the view is absent. castView then converts the view to the field's declared
 * type. unbind nulls the same sixteen fields, so the fragment holds no views after its view is
 * torn down.
 */
package com.lordera.qichechaoren.car.tire;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * The type parameter lets this binder serve FindTireFragment and any subclass of it.
 */
public class FindTireFragment$$ViewBinder<T extends FindTireFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // These ids must match those in the fragment's @Bind annotations; the string only names the
    // field in the error message.
    view = finder.findRequiredView(source, 2131756383, "field 'mLayoutEmptyCar'");
    target.mLayoutEmptyCar = finder.castView(view, 2131756383, "field 'mLayoutEmptyCar'");
    view = finder.findRequiredView(source, 2131756385, "field 'mIvCarBrandLogo'");
    target.mIvCarBrandLogo = finder.castView(view, 2131756385, "field 'mIvCarBrandLogo'");
    view = finder.findRequiredView(source, 2131756386, "field 'mTvCarBrandName'");
    target.mTvCarBrandName = finder.castView(view, 2131756386, "field 'mTvCarBrandName'");
    view = finder.findRequiredView(source, 2131756384, "field 'mLayoutHasCar'");
    target.mLayoutHasCar = finder.castView(view, 2131756384, "field 'mLayoutHasCar'");
    view = finder.findRequiredView(source, 2131756388, "field 'mLvTireList'");
    target.mLvTireList = finder.castView(view, 2131756388, "field 'mLvTireList'");
    view = finder.findRequiredView(source, 2131756392, "field 'mLayoutFindTireBySize'");
    target.mLayoutFindTireBySize = finder.castView(view, 2131756392, "field 'mLayoutFindTireBySize'");
    view = finder.findRequiredView(source, 2131756092, "field 'mImageView3'");
    target.mImageView3 = finder.castView(view, 2131756092, "field 'mImageView3'");
    view = finder.findRequiredView(source, 2131756380, "field 'mSvScroll'");
    target.mSvScroll = finder.castView(view, 2131756380, "field 'mSvScroll'");
    view = finder.findRequiredView(source, 2131756387, "field 'mTvTireList'");
    target.mTvTireList = finder.castView(view, 2131756387, "field 'mTvTireList'");
    view = finder.findRequiredView(source, 2131756390, "field 'mTvTireList2'");
    target.mTvTireList2 = finder.castView(view, 2131756390, "field 'mTvTireList2'");
    view = finder.findRequiredView(source, 2131756391, "field 'mLvTireList2'");
    target.mLvTireList2 = finder.castView(view, 2131756391, "field 'mLvTireList2'");
    view = finder.findRequiredView(source, 2131756378, "field 'mLayoutNodata'");
    target.mLayoutNodata = finder.castView(view, 2131756378, "field 'mLayoutNodata'");
    view = finder.findRequiredView(source, 2131756379, "field 'mAddCar'");
    target.mAddCar = finder.castView(view, 2131756379, "field 'mAddCar'");
    view = finder.findRequiredView(source, 2131755657, "field 'mTvTireHintClose'");
    target.mTvTireHintClose = finder.castView(view, 2131755657, "field 'mTvTireHintClose'");
    view = finder.findRequiredView(source, 2131755655, "field 'mLayoutTireHint'");
    // mLayoutTireHint and mTireHint are declared as plain View, so no cast is needed.
    target.mLayoutTireHint = view;
    view = finder.findRequiredView(source, 2131756381, "field 'mTireHint'");
    target.mTireHint = view;
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the fragment's onDestroyView; nulling drops the
    // references to the destroyed view tree.
    target.mLayoutEmptyCar = null;
    target.mIvCarBrandLogo = null;
    target.mTvCarBrandName = null;
    target.mLayoutHasCar = null;
    target.mLvTireList = null;
    target.mLayoutFindTireBySize = null;
    target.mImageView3 = null;
    target.mSvScroll = null;
    target.mTvTireList = null;
    target.mTvTireList2 = null;
    target.mLvTireList2 = null;
    target.mLayoutNodata = null;
    target.mAddCar = null;
    target.mTvTireHintClose = null;
    target.mLayoutTireHint = null;
    target.mTireHint = null;
  }
}
