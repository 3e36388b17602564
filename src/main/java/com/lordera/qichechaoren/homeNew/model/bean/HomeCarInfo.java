/*
 * Holds a UserCar and a CarWashingAdvertBean together as home-page car information, in two public
 * fields.
 */
package com.lordera.qichechaoren.homeNew.model.bean;

import com.lordera.qichechaoren.bean.CarWashingAdvertBean;
import com.lordera.qichechaoren.bean.UserCar;

/**
 * @用途 首页车辆信息
 */
public class HomeCarInfo {

    public UserCar userCar;
    public CarWashingAdvertBean washInfo;
}
