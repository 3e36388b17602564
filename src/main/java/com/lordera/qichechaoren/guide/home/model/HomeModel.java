/*
 * Builds request parameters for the home screen's server calls and sends them through a single
 * HttpRequestProxy created with the page name. Each reply is parsed into the TwlResponse type
 * named by the method's TypeToken and delivered to the caller's TwlCallback. Several requests read
 * the city id from AppPrefs.getMyCity() at call time. getHomeDataLoad instead returns cached home
 * modules from preferences directly. updataPortraitAdd sends its request with no reply type or
 * callback.
 */
package com.lordera.qichechaoren.guide.home.model;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.GroupPaySuccessGoodsList;
import com.lordera.qichechaoren.framework.entity.TireFootprint;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.UserFaceBean;
import com.lordera.qichechaoren.framework.entity.jump.HomeAct;
import com.lordera.qichechaoren.framework.entity.jump.HomeData;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.framework.entity.jump.PopAd;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListData;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.guide.home.entity.NewCar;
import com.lordera.qichechaoren.guide.home.entity.NewCarParam;
import com.lordera.qichechaoren.guide.home.entity.News;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeModel implements IHomeModel {
    private final HttpRequestProxy mProxy;

    public HomeModel(String pageName) {
        mProxy = new HttpRequestProxy(pageName);
    }

    @Override
    public void getActInfo(long actId ,  int adTypeId , TwlCallback<HomeAct> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("promotionId", actId);
        params.put("showNum", adTypeId);
        Type type = new TypeToken<TwlResponse<HomeAct>>() {
        }.getType();
        mProxy.request(2, ApiUrls.HOME_ACT_INFO, params, type, callback);
    }

    @Override
    public void getHomeData(double longitude, double latitude, int channelId, UserCar userCar, TwlCallback<HomeData> callback) {
        // The user module is looked up by the string key "IUserModule"; the cast throws
        // ClassCastException if the registered object is not a UserModule.
        UserModule module = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        TireFootprint latestTireFootprint = module.getLatestTireFootprint();
        Map<String, Object> params = new HashMap<>();
        params.put("templateType", channelId);
        params.put("areaId", AppPrefs.getMyCity().getId());
        // specName is added only when a tire footprint exists, so otherwise the key is absent
        // instead of being sent as null.
        if (latestTireFootprint != null)
            params.put("specName", latestTireFootprint.getTireModel());
        // userCar is used without a null check, so callers must pass a car.
        params.put("carCategoryId", userCar.getCarCategoryId());
        // Longitude goes out as lng and latitude as lat; the method takes longitude first.
        params.put("lng", longitude);
        params.put("lat", latitude);
        Type type = new TypeToken<TwlResponse<HomeData>>() {
        }.getType();
        mProxy.request(2, ApiUrls.HOME_DATA, params, type, callback);
    }

    @Override
    public List<HomeModule>  getHomeDataLoad() {
        // The list is parsed only when the cached string is non-empty by PriceFormatter.isEmpty.
        // Otherwise the method returns null, which callers must handle. The cast is unchecked and
        // rests on the cached JSON matching the token type.
        String change = AppPrefs.getString3("HOME_DATA_LOCAL_KEY_V3");
        if (!PriceFormatter.isEmpty(change))
            return (List<HomeModule>) JsonUtils.fromJson(change, new TypeToken<List<HomeModule>>() {
            }.getType());
        return null;
    }

    @Override
    public void getHomeGroupInfo(String actId, TwlCallback<GroupPaySuccessGoodsList> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", AppPrefs.getMyCity().getId());
        // The request is fixed to the first page of four items for the given promotion id.
        params.put("pageNo", 1);
        params.put("pageSize", 4);
        params.put("promotionType", 7);
        params.put("promotionId", actId);
        Type type = new TypeToken<TwlResponse<GroupPaySuccessGoodsList>>() {
        }.getType();
        mProxy.request(2, ApiUrls.HOME_GROUP_INFO, params, type, callback);
    }

    @Override
    public void getNearGoodStoreInfo(double longitude, double latitude, TwlCallback<NewStoreListData> callback) {
        Map<String, Object> params = new HashMap<>();
        // The same city id is sent here as areaCode. The request asks for the first page of three
        // stores.
        params.put("areaCode", AppPrefs.getMyCity().getId());
        params.put("areaType", 2);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("pageNo", 1);
        params.put("pageSize", 3);
        params.put("sortType", 1);
        Type type = new TypeToken<TwlResponse<NewStoreListData>>() {
        }.getType();
        mProxy.request(2, ApiUrls.NEAR_GOOD_STORE, params, type, callback);
    }

    @Override
    public void getNewCarInfo(String catArticleId, TwlCallback<List<NewCar>> callback) {
        Map<String, Object> params = new HashMap<>();
        // The argument is sent unchanged as carIds.
        params.put("carIds", catArticleId);
        Type type = new TypeToken<TwlResponse<List<NewCar>>>() {
        }.getType();
        mProxy.request(2, ApiUrls.NEW_CAR_INFO, params, type, callback);
    }

    @Override
    public void getNewsInfo(NewCarParam param, TwlCallback<List<News>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("catId", param.getCarArticleType());
        // A showOrderType of "1" sends order "inputtime". Any other value, including the " "
        // returned for null, sends "read".
        params.put("order", param.getShowOrderType().equals("1") ? "inputtime" : "read");
        params.put("size", param.getShowNum());
        Type type = new TypeToken<TwlResponse<List<News>>>() {
        }.getType();
        mProxy.request(2, ApiUrls.NEWS_INFO, params, type, callback);
    }

    @Override
    public void getPopAd(TwlCallback<PopAd> callback) {
        Map<String, Object> params = new HashMap<>();

        // A stored 0, which is also the default when nothing is saved, means there is no previous
        // pop-up, so lastPopAdId is left out of the request.
        if (AppPrefs.getLongOr("POP_AD_ID", 0L) != 0L) {
            params.put("lastPopAdId", AppPrefs.getLongOr("POP_AD_ID", 0L));//上次弹窗广告id
        }
        params.put("areaId", AppPrefs.getMyCity().getId());
        Type type = new TypeToken<TwlResponse<PopAd>>() {
        }.getType();
        mProxy.request(2, ApiUrls.POP_AD, params, type, callback);
    }

    @Override
    public void updataPortraitAdd(UserFaceBean userFaceBean) {
        // Each listed getter of the bean is copied into a parameter of the same name, except
        // getuiId, which keeps its own key. Null values are put in the map unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("city", userFaceBean.getCity());
        params.put("lng", userFaceBean.getLng());
        params.put("lat", userFaceBean.getLat());
        params.put("getuiId", userFaceBean.getGetuiId());
        params.put("deviceModel", userFaceBean.getDeviceModel());
        params.put("versionName", userFaceBean.getVersionName());
        params.put("networkType", userFaceBean.getNetworkType());
        params.put("channel", userFaceBean.getChannel());
        params.put("imei", userFaceBean.getImei());
        params.put("imsi", userFaceBean.getImsi());
        params.put("pixels", userFaceBean.getPixels());
        params.put("sdkVer", userFaceBean.getSdkVer());
        params.put("dataSize", userFaceBean.getDataSize());
        params.put("netProxy", userFaceBean.getNetProxy());
        params.put("sysInfo", userFaceBean.getSysInfo());
        params.put("ip", userFaceBean.getIp());
        params.put("mac", userFaceBean.getMac());
        params.put("cpuName", userFaceBean.getCpuName());
        params.put("release", userFaceBean.getRelease());
        // This request overload takes no reply type or callback, so the caller learns nothing
        // about the result.
        mProxy.request(2, ApiUrls.PORTRAIT_ADD, params);
    }
}
