/*
 * Binds the three text views of the popup menu into a PopupViewHolder and nulls them on unbind.
 * The holder's constructor triggers bind with the popup's inflated view as the source, so the
 * fields are set before QueryActivity.initPopupWindow reads them.
 */
package com.lordera.qichechaoren.activity.VehicleViolation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class QueryActivity$PopupViewHolder$$ViewBinder<T extends com.lordera.qichechaoren.activity.VehicleViolation.QueryActivity.PopupViewHolder> implements butterknife.ButterKnife.ViewBinder<T> { 
@Override public void bind(ButterKnife.Finder finder, final T target, Object source) { 
target.mTvEditCity = finder.castView((View)finder.findRequiredView(source, 2131559564, "field 'mTvEditCity'"), 2131559564, "field 'mTvEditCity'");  //PopupViewHolder 
target.mTvChangeCity = finder.castView((View)finder.findRequiredView(source, 2131559565, "field 'mTvChangeCity'"), 2131559565, "field 'mTvChangeCity'");  //PopupViewHolder 
target.mTvDelCar = finder.castView((View)finder.findRequiredView(source, 2131559566, "field 'mTvDelCar'"), 2131559566, "field 'mTvDelCar'");  //PopupViewHolder 
} 

/**
 * After this the holder holds no view references and must not be used again.
 */
@Override public void unbind(T target) { 
target.mTvEditCity =null;
target.mTvChangeCity =null;
target.mTvDelCar =null;
 } 
 }
