/*
 * Declares super card calls: submitting a code and listing cards take loose parameter maps and an
 * untyped Callback, while the maintenance card list is keyed by car.
 */
package com.lordera.qichechaoren.user.cardbag.model;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.user.cardbag.bean.BaoyangCard;

import java.util.List;
import java.util.Map;

public interface SuperCardListModel {
  /**
   * With a raw Callback the response type is unchecked, so the receiver must know what the server
   * returns.
   */
  public void submitSuperCardCode(Map<String,Object> params, Callback callback);
  public void getSuperCardList(Map<String,Object> params, Callback callback);
  public void getBaoyangCardList(UserCar car, Callback<List<BaoyangCard>> callback);
}
