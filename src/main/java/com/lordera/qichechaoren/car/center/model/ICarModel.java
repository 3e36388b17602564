/*
 * Declares the asynchronous car operations a car model must offer. Each method returns nothing and
 * hands its result to the callback passed in, so callers must read data there rather than from a
 * return value. Six of the seven methods use the framework Callback type, while the renewal
 * reminder switch takes a JsonCallback wrapping a TwlResponse.
 */
package com.lordera.qichechaoren.car.center.model;

import com.evvatro.superapi.http.JsonCallback;
import com.lordera.qichechaoren.car.center.entity.ResultNew;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;

import java.util.List;

/**
 * 车辆model接口
 */
public interface ICarModel {

  /**
   * 获得用户下的配型列表
   */
  public void getCarList(long userId, Callback<List<UserCar>> callback);

  public void getCarById(long userCarId, Callback<UserCar> cb);

  /**
   * 获得默认车辆
   */
  public void getDefaultCar(Callback<UserCar> callback);

  /**
   * 获取车辆的结果反馈
   */
  public void getResultNew(List<UserCar> carList, Callback<List<ResultNew>> callback);

  public void updateCar(UserCar userCar, Callback<UserCar> callback);

  public void deleteCar(UserCar userCar, Callback<Object> callback);

  /**
   * 续保提醒开关
   *
   * @param userCarId
   * @param on
   * @param callback
   */
  void switchRemind(long userCarId, boolean on, JsonCallback<TwlResponse<Object>> callback);
}
