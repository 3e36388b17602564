/*
 * Binds the single ListView that ViolationCarInfoActivity shows its cars in, failing at bind time
 * if the layout lacks that view, and clears the field on unbind.
 */
package com.lordera.qichechaoren.activity.VehicleViolation;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class ViolationCarInfoActivity$$ViewBinder<T extends com.lordera.qichechaoren.activity.VehicleViolation.ViolationCarInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> { 
@Override public void bind(ButterKnife.Finder finder, final T target, Object source) { 
target.lv_content = finder.castView((View)finder.findRequiredView(source, 2131558924, "field 'lv_content'"), 2131558924, "field 'lv_content'");  //ViolationCarInfoActivity 
} 

@Override public void unbind(T target) { 
target.lv_content =null;
 } 
 }
