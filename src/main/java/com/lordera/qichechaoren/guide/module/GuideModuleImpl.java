/*
 * Implements the SearchModule entry points: each navigation method builds an explicit Intent for a
 * guide screen, adds the extras that screen takes and starts it from the given Context. It also
 * hands out fragments and adapters. City lookups and area updates go to a fresh HttpCityDataSource
 * on each call. A device profile is uploaded when the push client id changes. The only state held
 * is the most recent HomeFragment, which showAdDialog depends on.
 */
package com.lordera.qichechaoren.guide.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.evvatro.map.Location;
import com.lordera.qccr.model.DeviceInfo;
import com.lordera.qccr.utils.DeviceInfoUtil;
import com.lordera.qichechaoren.RecentContactsFragmentExt;
import com.lordera.qichechaoren.framework.activity.GroupActivity;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.base.push.PushManagerHelper;
import com.lordera.qichechaoren.framework.event.CityEvent;
import com.lordera.qichechaoren.framework.entity.City;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.entity.Keyword;
import com.lordera.qichechaoren.framework.entity.RecommendKeyword;
import com.lordera.qichechaoren.framework.entity.UserFaceBean;
import com.lordera.qichechaoren.framework.module.search.SearchModule;
import com.lordera.qichechaoren.framework.util.AppUtils;
import com.lordera.qichechaoren.framework.util.DeviceUtils;
import com.lordera.qichechaoren.framework.util.EventBusHelper;
import com.lordera.qichechaoren.framework.util.ChannelUtil;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.guide.city.CityChooseCustomizeActivity;
import com.lordera.qichechaoren.guide.city.LocationCityChooseActivity;
import com.lordera.qichechaoren.guide.city.api.HttpCityDataSource;
import com.lordera.qichechaoren.guide.home.model.HomeModel;
import com.lordera.qichechaoren.guide.home.view.AllItemActivity;
import com.lordera.qichechaoren.guide.home.view.HomeFragment;
import com.lordera.qichechaoren.guide.search.view.SearchActivity;
import com.lordera.qichechaoren.guide.search.view.SearchResultActivity;

import java.util.ArrayList;

public class GuideModuleImpl implements SearchModule {

    private HomeFragment homeFragment;

    @Override
    public void openKeywordResult(Context context, Keyword keyword) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    public Fragment getHomeFragment() {
        // Each call makes a new HomeFragment and keeps only the latest one for showAdDialog.
        homeFragment = new HomeFragment();
        return homeFragment;
    }

    @Override
    public void showAdDialog() {
        // Does nothing until getHomeFragment has been called.
        if (homeFragment == null) return;
        homeFragment.showAdDialog(null, null);
    }

    @Override
    public Fragment getMessageFragment() {
        // Returns a new fragment on each call; unlike getHomeFragment, nothing is kept here.
        return RecentContactsFragmentExt.newInstance();
    }

    @Override
    public void openCategorySearch(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        // The searchType extra selects how SearchActivity opens: 2 here (categories), 1 for stores,
        // 0 for goods.
        intent.putExtra("searchType", 2);
        context.startActivity(intent);
    }

    @Override
    public void openStoreSearch(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("searchType", 1);
        context.startActivity(intent);
    }

    @Override
    public void openGoodsSearch(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("searchType", 0);
        context.startActivity(intent);
    }

    @Override
    public void openHomePage(Context context) {
        Intent intent = new Intent(context, GroupActivity.class);
        intent.putExtra("CHOOST_TAB", 0);
        context.startActivity(intent);
    }

    @Override
    public com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter createAdapter(android.support.v4.app.FragmentActivity activity, String tag) {
        // Creates a new home list adapter on each call, built from the caller's activity and
        // request tag.
        return new com.lordera.qichechaoren.guide.home.presenter.HomeAdapter(activity, tag);
    }

    @Override
    public void openSearch(Context context, RecommendKeyword keyword, int searchType) {
        Intent intent = new Intent(context, SearchActivity.class);
        // Unlike the fixed-type openers above, the caller picks searchType here. The keyword extra
        // is added only when non-null, so a null keyword leaves no keyword key in the Intent at
        // all.
        intent.putExtra("searchType", searchType);
        if (keyword != null) intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    public void openHomeAllItem(Context context, int type, String title) {
        Intent intent = new Intent(context, AllItemActivity.class);
        // The title travels under the key data, not title.
        intent.putExtra("type", type);
        intent.putExtra("data", title);
        context.startActivity(intent);
    }

    @Override
    public void selectCities(Context context, ArrayList<City> cities, EventBusHelper.Callback2<CityEvent> callback) {
        Intent intent = new Intent(context, CityChooseCustomizeActivity.class);
        // The current cities go in as a parcelable list under the key city.
        intent.putParcelableArrayListExtra("city", cities);
        context.startActivity(intent);
        // The callback gets the city picked there (the list posts it; the page clears the callback when it closes).
        EventBusHelper.getInstance().setCallback(callback);
    }

    @Override
    public void openCityPicker(Activity activity) {
        Intent i = new Intent(activity, LocationCityChooseActivity.class);
        activity.startActivity(i);
    }

    @Override
    public void fetchCityInfo(String tag, double lat, double lng, TwlCallback<CityInfo> callback) {
        // A new data source is bound to tag on each call; lat and lng pass straight through, and
        // the result arrives on callback.
        new HttpCityDataSource(tag).locateCity(lat, lng, callback);
    }

    @Override
    public void updateCurrentArea(String tag, String area, long cityId, TwlCallback<Boolean> callback) {
        new HttpCityDataSource(tag).updateCurrentArea(area, cityId, callback);
    }

    @Override
    public void uploadDeviceInfo(final Context context, Location location, String tag) {
        // The push client id decides whether to upload. A profile goes out only when the id is
        // non-null and differs from the one last saved under GETUI_ID, so repeated calls with the
        // same id send nothing.
        String gdtuiId = PushManagerHelper.getClientId(context);
        LogUtils.debug("GetuiSdkDemo", "Got CID home:" + gdtuiId);
        if (gdtuiId != null && !gdtuiId.equals(AppPrefs.getString3("GETUI_ID"))) {
            HomeModel homeModel = new HomeModel(tag);
            // The new id is saved before the profile is built and sent. If anything below throws,
            // the catch swallows the exception and this id is not tried again on later calls.
            AppPrefs.setString("GETUI_ID", gdtuiId);
            try {
                DeviceInfo deviceInfo = DeviceInfoUtil.getDeviceInfo(context);
                LogUtils.debug("sendDevInfo", DeviceInfoUtil.getImulatorPackName(context) + DeviceInfoUtil.getDeviceInfo(context).toString());
                UserFaceBean userFaceBean = new UserFaceBean();
                // AppPrefs.getMyCity() and location must be non-null; a NullPointerException here
                // is caught below and the upload is skipped.
                userFaceBean.setCity(AppPrefs.getMyCity().getId());
                userFaceBean.setLng(location.getLongitude());
                userFaceBean.setLat(location.getLatitude());
                userFaceBean.setGetuiId(gdtuiId);
                userFaceBean.setDeviceModel(deviceInfo.getSysInfo());// 设备型号
                userFaceBean.setVersionName(AppUtils.getVersionName());// 版本号
                // The network type is sent as the text produced by String.valueOf.
                userFaceBean.setNetworkType(String.valueOf(DeviceUtils.getNetworkType(context)));// 网络类型
                userFaceBean.setChannel(ChannelUtil.getChannel(context));// 渠道号
                userFaceBean.setImei(deviceInfo.getIMEI());
                userFaceBean.setImsi(deviceInfo.getIMSI());
                userFaceBean.setDataSize(deviceInfo.getDataSize());
                userFaceBean.setNetProxy(deviceInfo.getNetProxy());
                userFaceBean.setPixels(deviceInfo.getPixels());
                userFaceBean.setCpuName(deviceInfo.getCpuName());
                userFaceBean.setMac(CommonUtil.getMacAddress2(context));// 获取设备的Mac地址
                userFaceBean.setSysInfo(deviceInfo.getSysInfo());
                userFaceBean.setSdkVer(deviceInfo.getSdkVer());
                userFaceBean.setRelease(deviceInfo.getRelease());// 获取设版本
                // Reached only when every getter above has returned without throwing.
                homeModel.updataPortraitAdd(userFaceBean);// 上传数据
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getKey() {
        return "IGuideModule";
    }
}
