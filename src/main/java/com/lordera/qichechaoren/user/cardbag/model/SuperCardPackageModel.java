/*
 * Declares four super card package lookups, each taking a loose parameter map and reporting
 * through an untyped Callback, so callers handle response types themselves.
 */
package com.lordera.qichechaoren.user.cardbag.model;

import com.lordera.qichechaoren.framework.base.net.Callback;

import java.util.Map;

public interface SuperCardPackageModel {
  public void queryCardApplyArea(Map<String,Object> params,Callback callback);
  public void queryCardApplyStore(Map<String,Object> params,Callback callback);
  public void getSuperCardPackageList(Map<String,Object> params,Callback callback);
  public void queryCardAreaInfoDesc(Map<String,Object> params,Callback callback);
}
