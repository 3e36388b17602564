/*
 * Copies twelve views out of an inflated layout into QueryActivity's fields, and clears them
 * again. bind runs when QueryActivity calls ButterKnife.bind with its inflated top view as the
 * source. Each line finds one view by numeric id, casts it to the field's declared type and stores
 * it on the target. unbind sets the same fields back to null, so bind must run before
 * QueryActivity touches any of these views, and nothing should read them after unbind.
 */
package com.lordera.qichechaoren.activity.VehicleViolation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordera.qichechaoren.widget.AbPullToRefreshView;

public class QueryActivity$$ViewBinder<T extends com.lordera.qichechaoren.activity.VehicleViolation.QueryActivity> implements butterknife.ButterKnife.ViewBinder<T> { 
/**
 * findRequiredView throws when the id is absent from source, and the quoted field description is
 * what the failure message names. castView likewise fails when the found view is not of the
 * field's type. A layout change that drops or retypes one of these views therefore breaks binding
 * at once, instead of leaving a null field to fail later.
 */
@Override public void bind(ButterKnife.Finder finder, final T target, Object source) { 
target.mTvCarId = finder.castView((View)finder.findRequiredView(source, 2131558596, "field 'mTvCarId'"), 2131558596, "field 'mTvCarId'");  //QueryActivity 
target.mTvLimitStatus = finder.castView((View)finder.findRequiredView(source, 2131559219, "field 'mTvLimitStatus'"), 2131559219, "field 'mTvLimitStatus'");  //QueryActivity 
target.mTvSearchStatus = finder.castView((View)finder.findRequiredView(source, 2131559221, "field 'mTvSearchStatus'"), 2131559221, "field 'mTvSearchStatus'");  //QueryActivity 
target.mTvStatusUnhandle = finder.castView((View)finder.findRequiredView(source, 2131559222, "field 'mTvStatusUnhandle'"), 2131559222, "field 'mTvStatusUnhandle'");  //QueryActivity 
target.mTvStatusFi = finder.castView((View)finder.findRequiredView(source, 2131559223, "field 'mTvStatusFi'"), 2131559223, "field 'mTvStatusFi'");  //QueryActivity 
target.mTvScore = finder.castView((View)finder.findRequiredView(source, 2131559224, "field 'mTvScore'"), 2131559224, "field 'mTvScore'");  //QueryActivity 
target.mLvContent = finder.castView((View)finder.findRequiredView(source, 2131558924, "field 'mLvContent'"), 2131558924, "field 'mLvContent'");  //QueryActivity 
target.mIvSearchStatus = finder.castView((View)finder.findRequiredView(source, 2131559220, "field 'mIvSearchStatus'"), 2131559220, "field 'mIvSearchStatus'");  //QueryActivity 
target.mLl_Empty = finder.castView((View)finder.findRequiredView(source, 2131558665, "field 'mLl_Empty'"), 2131558665, "field 'mLl_Empty'");  //QueryActivity 
target.mIv_Empty_Pic = finder.castView((View)finder.findRequiredView(source, 2131559225, "field 'mIv_Empty_Pic'"), 2131559225, "field 'mIv_Empty_Pic'");  //QueryActivity 
target.mTv_Empty_Tip = finder.castView((View)finder.findRequiredView(source, 2131559226, "field 'mTv_Empty_Tip'"), 2131559226, "field 'mTv_Empty_Tip'");  //QueryActivity 
target.mAbPullToRefreshView = finder.castView((View)finder.findRequiredView(source, 2131558663, "field 'mAbPullToRefreshView'"), 2131558663, "field 'mAbPullToRefreshView'");  //QueryActivity 
} 

/**
 * Nulls every field bound above, so after unbinding the activity keeps no references to these
 * views.
 */
@Override public void unbind(T target) { 
target.mTvCarId =null;
target.mTvLimitStatus =null;
target.mTvSearchStatus =null;
target.mTvStatusUnhandle =null;
target.mTvStatusFi =null;
target.mTvScore =null;
target.mLvContent =null;
target.mIvSearchStatus =null;
target.mLl_Empty =null;
target.mIv_Empty_Pic =null;
target.mTv_Empty_Tip =null;
target.mAbPullToRefreshView =null;
 } 
 }
