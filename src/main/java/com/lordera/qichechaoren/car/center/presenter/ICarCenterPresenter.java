/*
 * Defines the car center screen's presenter: loading the car list and weather, following the
 * current car as the user swipes, and opening the wash, detail and store screens. getCurrentCar,
 * getCurrentCarResultNew and getWeather return values directly without callbacks, unlike the begin
 * load calls. The remind switch requires a non-null car.
 */
package com.lordera.qichechaoren.car.center.presenter;

import android.support.annotation.NonNull;

import com.lordera.qichechaoren.car.center.entity.ResultNew;
import com.lordera.qichechaoren.framework.entity.CarWashingAdvertBean;
import com.lordera.qichechaoren.framework.entity.UserCar;

/**
 * 车辆中心presenter
 */
public interface ICarCenterPresenter {

    /**
     * 初始化
     */
    void init();

    /**
     * 方便判断
     */
    UserCar getCurrentCar();

    /**
     * 方便判断当前界面车的续保状态
     * @param currentCar
     * @return
     */
    ResultNew getCurrentCarResultNew(UserCar currentCar);

    /**
     * 当前天气信息
     * @return
     */
    CarWashingAdvertBean getWeather();

    /**
     * 获取天气
     */
    void beginLoadWeather();

    /**
     * 获取车列表
     */
    void beginLoadCarList();

    /**
     * 车左右滑动更新数据
     */
    void switchCar(UserCar car);

    /**
     * 添加车
     */
    void addCar();

    /**
     * 开启洗车流程
     */
    void beginOpenCarWashing(CarWashingAdvertBean weather);

    /**
     * 开启车辆详情
     */
    void beginOpenCarDetail(UserCar car);

    /**
     * 保存车辆信息
     */
    void saveCar();

    /**
     * 删除当前车辆
     */
    void delCar();

    /**
     * 退出详情界面
     */
    void exit();

  /**
   * 跳转到洗车不接单界面
   */
  void beginOpenStoreToCarWashing();

  /**
   * 开关续保推送
   *
   * @param UserCar 车辆信息
   * @param remind  开关状态
   */
  void switchRemind(@NonNull UserCar UserCar, boolean remind);

    void gotoIllegal();

    /**
     * Requests violation data; the view's showIllegal is the call that accepts a CarIllegalOutline
     * for display.
     */
    void httpQueryViolation();

    /**
     * Requests next maintenance data; the view's setNextMaintenance is the call that accepts a
     * NextMaintenance for display.
     */
    void httpQueryNextMaintenance();
}
