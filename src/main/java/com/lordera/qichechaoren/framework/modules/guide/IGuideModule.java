package com.lordera.qichechaoren.framework.modules.guide;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.evvatro.map.Location;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.City;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.entity.Keyword;
import com.lordera.qichechaoren.framework.entity.RecommendKeyword;
import com.lordera.qichechaoren.framework.event.CityChoiceResult;
import com.lordera.qichechaoren.framework.modules.IModule;
import com.lordera.qichechaoren.framework.utils.CallbackDispatcher;

import java.util.ArrayList;

/**
 * 引导模块API
 */
public interface IGuideModule extends IModule {

    /**
     * This is implicitly public static final, and the string equals the interface name. The
     * chooseCity, openAllSearch and openCityChooseActivity overloads differ only by their trailing
     * arguments.
     */
    String KEY = "IGuideModule";

    /**
     * 用户意见反馈
     * @param token
     * @param param
     * @param callback
     */
    void addCityInfo(String token, String param, long param2, Callback<Boolean> callback);

    /**
     *
     * @return 获取首页碎片
     */
    Fragment getHomeFragment();

    /**
     * 获取快抢车
     */
    Fragment getKuaiQiangCheFragment();

    /**
     * 获取首页的适配器
     */
    RecyclerArrayAdapter getHomeAdapter(Activity activity, String adImageUrl);

    /**
     * 选择城市，自动处理页面流转，将城市加在引导中
     * @param context
     * @param supportCityList 支持城市列表
     */
    void chooseCity(Context context, ArrayList<City> supportCityList);

    /**
     * 选择城市，自动处理页面流转
     * @param context
     * @param supportCityList 选择城市列表
     * @param callBack 选择城市的回调界面
     */
    void chooseCity(Context context, ArrayList<City> supportCityList, CallbackDispatcher.Callback<CityChoiceResult> callBack);

    /**
     * 进入首页
     * @param context
     */
    void openHomePage(Context context);

    /**
     * 进入首页的二级界面
     * @param context
     * @param keywordType 关键字类型
     * @param title
     */
    void openHomeAllItem(Context context, int keywordType, String title);

    /**
     * 打开消息中心
     * @param context
     */
    void openMessageCenterPage(Context context);

    /**
     *
     * 打开关键字搜索，带推荐关键字，自动处理登录和车型数据
     * @param context
     * @param keyword
     */
    void openAllSearch(Context context, RecommendKeyword keyword);

    /**
     *
     * 打开关键字搜索
     * @param context
     */
    void openAllSearch(Context context);

    /**
     *
     * 打开关键字搜索，带搜索类型
     * @param context
     * @param keyword
     * @param searchType
     */
    void openAllSearch(Context context, RecommendKeyword keyword, int searchType);

    /**
     * 打开搜索界面
     * @param context
     */
    void openGoodsSearch(Context context);

    /**
     *
     * 打开门店搜索
     * @param context
     */
    void openStoreSearch(Context context);

    /**
     * 打开搜索之后的结果
     * @param context
     * @param searchWord
     */
    void openSearchResult(Context context, Keyword searchWord);

    /**
     * 显示消息数错
     * @param messageNum
     */
    void showMessagePoint(Integer messageNum);

    /**
     * 选择城市
     * @param context
     */
    void openCityChooseActivity(Activity context);

    /**
     * 选择城市
     * @param context
     */
    void openCityChooseActivity(Activity context, int cityCode);

    /**
     * 获取推荐的关键字
     * @param token
     * @param storeId
     * @param callback
     */
    void getRecommendKeyword(String token, int storeId, Callback<RecommendKeyword> callback);

    /**
     * 三级解析城市
     * @param tag
     * @param longitude
     * @param latitude
     * @param callback
     */
    void parseCityName(String tag, double longitude, double latitude, Callback<CityInfo> callback);

    /**
     * 主页头像上传
     * @param currentActivity
     * @param location
     * @param forType
     */
    void addPortrait(Context currentActivity, Location location, String forType);

    /**
     * 用户洗车状态判断，根据洗车状态显示洗车相关的Dialog
     */
    void isWashed(Context context, String tag);

    /**
     * 显示广告dialog
     * */
    void showAdDialog();

}
