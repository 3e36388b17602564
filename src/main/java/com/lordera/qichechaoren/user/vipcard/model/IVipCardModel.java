/*
 * Asynchronous data contract for driving licence verification; each of its four methods returns
 * void and delivers its result through a Callback. uploadDrivingImg yields a Long.
 * drivingAuthenticate takes the licence fields, two image key strings, an int agreement flag and
 * car details, and yields a rights package. Two queries fetch licence data by user id and car
 * category by VIN.
 */
package com.lordera.qichechaoren.user.vipcard.model;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.UserCarCategoryRO;
import com.lordera.qichechaoren.user.vipcard.entity.QueryUserDrivingResult;
import com.lordera.qichechaoren.user.vipcard.entity.UserProdRightsPackageRO;
import com.ym.vehicle.vo.VehicleInfo;

public interface IVipCardModel {

    /**
     * 上传驾驶证照片
     */
    void uploadDrivingImg(String imgUrl, Callback<Long> callback);

    /**
     * 签署驾驶证信息
     */
    void drivingAuthenticate(long userId, String name, String idNumber, String issueDate,  String validDate,  String fimgkey,
                             String bimgkey,  int isAgree,  String carNo,  VehicleInfo firstCarInfo, Callback<UserProdRightsPackageRO> callback);

    /**
     * 查询车主的驾驶证信息
     */
    void queryUserDriving(long userId, Callback<QueryUserDrivingResult> callback);

    /**
     * 根据车架号查询车辆详情
     */
    void getCarCategoryByVIN(String vin, Callback<UserCarCategoryRO> callback);
}
