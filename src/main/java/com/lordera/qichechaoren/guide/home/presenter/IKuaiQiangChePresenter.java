/*
 * Loads home data for a location and cancels pending work on destroy.
 */
package com.lordera.qichechaoren.guide.home.presenter;

import com.evvatro.map.Location;

public interface IKuaiQiangChePresenter {

    void getHomeData(Location location);

    void destroy();

}
