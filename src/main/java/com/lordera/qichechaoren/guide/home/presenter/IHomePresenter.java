package com.lordera.qichechaoren.guide.home.presenter;

import com.evvatro.map.Location;
import com.lordera.qichechaoren.framework.entity.UserCar;

/**
 * The home tab's presenter: home modules, the default car, the user's certification and the pop-up ad.
 */
public interface IHomePresenter {

    void getHomeData(Location location);

    void getHomeCacheData();

    void getDefCarInfo();

    void getRefreshDefCarInfo(UserCar carInfo);

    void getUserInfo();

    void getPopAd();

    void destroy();
}
