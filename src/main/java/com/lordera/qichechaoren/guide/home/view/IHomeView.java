package com.lordera.qichechaoren.guide.home.view;

import android.app.Activity;
import android.graphics.Bitmap;

import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;

import java.util.List;

/**
 * The home tab as its presenter sees it.
 */
public interface IHomeView {

    String getHomeTag();

    Activity getFragmentContext();

    void showCarInfo(UserCar info);

    void certificatedInfo();

    void showHead(HomeModule info);

    void getHomeDataSuccess(List<HomeModule> data);

    void getHomeDataError();

    void showAdDialog(Bitmap bitmap, HomeElement element);
}
