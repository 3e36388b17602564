/*
 * Declares the home screen data operations that HomeModel implements. Every method except
 * getHomeDataLoad and updataPortraitAdd delivers its result through a TwlCallback. getHomeDataLoad
 * returns cached data directly, and updataPortraitAdd reports nothing back.
 */
package com.lordera.qichechaoren.guide.home.model;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.GroupPaySuccessGoodsList;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.UserFaceBean;
import com.lordera.qichechaoren.framework.entity.jump.HomeAct;
import com.lordera.qichechaoren.framework.entity.jump.HomeData;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.framework.entity.jump.PopAd;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListData;
import com.lordera.qichechaoren.guide.home.entity.NewCar;
import com.lordera.qichechaoren.guide.home.entity.NewCarParam;
import com.lordera.qichechaoren.guide.home.entity.News;

import java.util.List;

public interface IHomeModel {
    void getActInfo(long actId , int adTypeId , TwlCallback<HomeAct> callback);

    /**
     * Longitude comes before latitude here, unlike HttpCityDataSource.locateCity, so swapped
     * arguments would compile without error and send the wrong coordinates.
     */
    void getHomeData(double longitude, double latitude, int channelId, UserCar currentUserCar, TwlCallback<HomeData> callback);

    /**
     * In HomeModel this returns null when no home data is cached, so callers must check before
     * using the list.
     */
    List<HomeModule> getHomeDataLoad();

    void getHomeGroupInfo(String actId, TwlCallback<GroupPaySuccessGoodsList> callback);

    void getNearGoodStoreInfo(double longitude, double latitude, TwlCallback<NewStoreListData> callback);

    /**
     * HomeModel sends this string unchanged as the carIds parameter, so it must already be in the
     * form the server expects for car ids.
     */
    void getNewCarInfo(String carArticleName, TwlCallback<List<NewCar>> callback);

    /**
     * HomeModel reads the article type, count and sort order from the param; a sort order of "1"
     * sorts by input time and any other value sorts by reads.
     */
    void getNewsInfo(NewCarParam param, TwlCallback<List<News>> callback);

    void getPopAd(TwlCallback<PopAd> callback);

    void updataPortraitAdd(UserFaceBean userFaceBean);
}
