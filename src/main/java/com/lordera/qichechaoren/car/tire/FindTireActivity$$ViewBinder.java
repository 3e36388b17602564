/*
 * Connects each @Bind field of FindTireActivity to its view inside the given source, and clears
 * them again. ButterKnife.bind(this, contentContainer) in the activity leads here: bind looks up
 * every id through the Finder and casts each view to its field's declared type, and unbind sets
 * the same seventeen fields back to null. The ids and field names must match the @Bind annotations
 * one for one. Adding or renaming a bound view therefore means changing the annotation, its lookup
 * pair in bind and its null assignment in unbind together.
 */
package com.lordera.qichechaoren.car.tire;

import android.view.View;

import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

public class FindTireActivity$$ViewBinder<T extends com.lordera.qichechaoren.car.tire.FindTireActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup, and only its latest value matters.
    View view;
    view = finder.findRequiredView(source, R.id.tv_direct_deal, "field 'mTvDirectDeal'");
    // castView turns the found View into the field's declared type, TextView here. The id and
    // description are passed again so that a type mismatch reports which field failed.
    target.mTvDirectDeal = finder.castView(view, R.id.tv_direct_deal, "field 'mTvDirectDeal'");
    view = finder.findRequiredView(source, R.id.tv_national_post, "field 'mTvNationalPost'");
    target.mTvNationalPost = finder.castView(view, R.id.tv_national_post, "field 'mTvNationalPost'");
    view = finder.findRequiredView(source, R.id.tv_free_installation, "field 'mTvFreeInstallation'");
    target.mTvFreeInstallation = finder.castView(view, R.id.tv_free_installation, "field 'mTvFreeInstallation'");
    view = finder.findRequiredView(source, R.id.layout_banner, "field 'mLayoutBanner'");
    target.mLayoutBanner = finder.castView(view, R.id.layout_banner, "field 'mLayoutBanner'");
    view = finder.findRequiredView(source, R.id.layout_empty_car, "field 'mLayoutEmptyCar'");
    target.mLayoutEmptyCar = finder.castView(view, R.id.layout_empty_car, "field 'mLayoutEmptyCar'");
    view = finder.findRequiredView(source, R.id.iv_cb_carbrand_logo, "field 'mIvCarBrandLogo'");
    target.mIvCarBrandLogo = finder.castView(view, R.id.iv_cb_carbrand_logo, "field 'mIvCarBrandLogo'");
    view = finder.findRequiredView(source, R.id.tv_cb_carbrand_name, "field 'mTvCarBrandName'");
    target.mTvCarBrandName = finder.castView(view, R.id.tv_cb_carbrand_name, "field 'mTvCarBrandName'");
    view = finder.findRequiredView(source, R.id.tv_switch_car, "field 'mTvSwitchCar'");
    target.mTvSwitchCar = finder.castView(view, R.id.tv_switch_car, "field 'mTvSwitchCar'");
    view = finder.findRequiredView(source, R.id.layout_has_car, "field 'mLayoutHasCar'");
    target.mLayoutHasCar = finder.castView(view, R.id.layout_has_car, "field 'mLayoutHasCar'");
    view = finder.findRequiredView(source, R.id.layout_find_tire_by_car, "field 'mLayoutFindTireByCar'");
    target.mLayoutFindTireByCar = finder.castView(view, R.id.layout_find_tire_by_car, "field 'mLayoutFindTireByCar'");
    view = finder.findRequiredView(source, R.id.tv_tire_list_title, "field 'mTvTireListTitle'");
    // There is no cast because mTvTireListTitle is declared as a plain View, so any widget type
    // under this id is accepted.
    target.mTvTireListTitle = view;
    view = finder.findRequiredView(source, R.id.lv_tire_list, "field 'mLvTireList'");
    target.mLvTireList = finder.castView(view, R.id.lv_tire_list, "field 'mLvTireList'");
    view = finder.findRequiredView(source, R.id.tv_tire_empty, "field 'mTvTireEmpty'");
    target.mTvTireEmpty = finder.castView(view, R.id.tv_tire_empty, "field 'mTvTireEmpty'");
    view = finder.findRequiredView(source, R.id.layout_find_tire_by_size, "field 'mLayoutFindTireBySize'");
    target.mLayoutFindTireBySize = finder.castView(view, R.id.layout_find_tire_by_size, "field 'mLayoutFindTireBySize'");
    view = finder.findRequiredView(source, R.id.imageView3, "field 'mImageView3'");
    target.mImageView3 = finder.castView(view, R.id.imageView3, "field 'mImageView3'");
    view = finder.findRequiredView(source, R.id.layout_tire_size_tip, "field 'mLayoutTireSizeTip'");
    target.mLayoutTireSizeTip = finder.castView(view, R.id.layout_tire_size_tip, "field 'mLayoutTireSizeTip'");
    view = finder.findRequiredView(source, R.id.sv_scroll, "field 'mSvScroll'");
    target.mSvScroll = finder.castView(view, R.id.sv_scroll, "field 'mSvScroll'");
  }

  @Override
  public void unbind(T target) {
    target.mTvDirectDeal = null;
    target.mTvNationalPost = null;
    target.mTvFreeInstallation = null;
    target.mLayoutBanner = null;
    target.mLayoutEmptyCar = null;
    target.mIvCarBrandLogo = null;
    target.mTvCarBrandName = null;
    target.mTvSwitchCar = null;
    target.mLayoutHasCar = null;
    target.mLayoutFindTireByCar = null;
    target.mTvTireListTitle = null;
    target.mLvTireList = null;
    target.mTvTireEmpty = null;
    target.mLayoutFindTireBySize = null;
    target.mImageView3 = null;
    target.mLayoutTireSizeTip = null;
    target.mSvScroll = null;
  }
}
