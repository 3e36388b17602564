/*
 * Binds the views of CarManageActivity's layout to its fields and clears them again. bind finds
 * each view in source by integer id through the Finder and casts it to the field's type, and the
 * string names the field in the failure raised when a view is missing or of the wrong type. unbind
 * nulls the same seven fields. The activity calls these through ButterKnife.bind in onCreate and
 * ButterKnife.unbind in onDestroy.
 */
package com.lordera.qichechaoren.car.center;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import me.relex.circleindicator.CircleIndicator;

public class CarManageActivity$$ViewBinder<T extends CarManageActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    target.mTvEmptyText = (TextView) finder.castView((View) finder.findRequiredView(source, 2131755425, "field 'mTvEmptyText'"), 2131755425, "field 'mTvEmptyText'");
    target.mLayoutEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131755424, "field 'mLayoutEmpty'"), 2131755424, "field 'mLayoutEmpty'");
    target.mTvPageIndicator = (TextView) finder.castView((View) finder.findRequiredView(source, 2131755422, "field 'mTvPageIndicator'"), 2131755422, "field 'mTvPageIndicator'");
    // The field is a plain View, so no cast is needed.
    target.mIvUserGuide = (View) finder.findRequiredView(source, 2131757246, "field 'mIvUserGuide'");
    target.mVpCarDetail = (ViewPager) finder.castView((View) finder.findRequiredView(source, 2131755421, "field 'mVpCarDetail'"), 2131755421, "field 'mVpCarDetail'");
    target.mLayoutCarList = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131755420, "field 'mLayoutCarList'"), 2131755420, "field 'mLayoutCarList'");
    target.mDotPageIndicator = (CircleIndicator) finder.castView((View) finder.findRequiredView(source, 2131755423, "field 'mDotPageIndicator'"), 2131755423, "field 'mDotPageIndicator'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity holds no view references; CarListCallback uses these fields without
    // checking for null.
    target.mTvEmptyText = null;
    target.mLayoutEmpty = null;
    target.mTvPageIndicator = null;
    target.mIvUserGuide = null;
    target.mVpCarDetail = null;
    target.mLayoutCarList = null;
    target.mDotPageIndicator = null;
  }
}
