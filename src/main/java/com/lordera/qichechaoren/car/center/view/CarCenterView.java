/*
 * Contract the car archive page implements so its logic can switch between an empty state, the
 * user's cars as a list and as a horizontal card strip, a violation summary, and a loading
 * indicator. It extends PageHost, so implementers also fulfil that interface.
 */
package com.lordera.qichechaoren.car.center.view;

import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalOutline;

import java.util.List;

/**
 * 爱车档案页面View
 */
public interface CarCenterView extends PageHost {

    /**
     * 显示无爱车view
     */
    void showEmptyView();

    /**
     * 显示用户爱车列表
     */
    void showUserCars(List<UserCar> userCars);

    /**
     * 显示左右爱车滑动列表
     * @param userCars
     */
    void showCarList(List<UserCar> userCars);

    /**
     * 显示车驾违章概述
     * @param illegalOutline
     */
    void showIllegalOutline(CarIllegalOutline illegalOutline);

    void showLoading();

    void hideLoading();
}
