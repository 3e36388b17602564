/*
 * Presenter actions for the vip card flow; they take no callback and return nothing.
 * drivingAuthenticate takes isAgree as a boolean, where the model takes an int.
 */
package com.lordera.qichechaoren.user.vipcard.presenter;

import com.ym.vehicle.vo.VehicleInfo;

public interface IVipCardPresenter {
    /**
     * 上传驾驶证照片
     */
    void uploadDrivingImg(String pathName, long userId);

    /**
     * 上传签署协议
     */
    void drivingAuthenticate(String name, String IDNumber, String issueTime, String validTime, String faceImgkey, String backImgkey, boolean isAgree, String carNo, long userId, VehicleInfo firstCarInfo);

    /**
     * 查询车主的驾驶证信息
     */
    void queryUserDriving(long userId);

    /**
     * 根据车架号查询车辆详情
     */
    void getCarCategoryByVIN(String vin);
}
