/*
 * Runs the app's one-time startup. initOnce builds the SuperApi request header from the saved
 * city, channel, device id, user session and location, and starts SuperUtils. It then queues the
 * startup tasks and starts the risk reporter and FMAgent. Of the three queued tasks, one sets up
 * analytics, channel, push and the image viewer, and the other two refresh the local city and
 * address tables from the server. The city refresh is skipped while its last successful run is
 * under 14 days old, tracked by the dbUpdateTime preference, while the address refresh runs on
 * every start. loadLoginInfo and initBaiduMap stand apart and are called on their own.
 */
package com.lordera.qichechaoren.framework.init;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.exception.FMException;
import cn.zhaiyifan.appinit.AppInit;
import cn.zhaiyifan.appinit.Task;

import com.baidu.mapapi.SDKInitializer;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.evvatro.map.LocationHelper;
import com.evvatro.riskapi.utils.RiskReporter;
import com.evvatro.superapi.log.Logger;
import com.evvatro.superapi.utils.SuperUtils;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.db.AddressDb;
import com.lordera.qichechaoren.framework.base.db.AtomCity;
import com.lordera.qichechaoren.framework.base.db.AtomCityDb;
import com.lordera.qichechaoren.framework.base.net.TwlApi;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.base.push.PushManagerHelper;
import com.lordera.qichechaoren.framework.entity.AllGroupedAreas;
import com.lordera.qichechaoren.framework.entity.CityNewList;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.AppUtils;
import com.lordera.qichechaoren.framework.util.ChannelInit;
import com.lordera.qichechaoren.framework.util.ChannelUtil;
import com.lordera.qichechaoren.framework.util.ImSessionStore;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * App初始化代码
 */

public class AppInitializer {
    /**
     * True until initOnce runs; initOnce clears it before doing any work, so any later call
     * returns at once.
     */
    private static boolean initialized = true;

    /**
     * Entry point for the cityTask queued in initAppTasks; the 14-day check lives in fetchCities.
     */
    static void syncCities() {
        fetchCities();
    }

    /**
     * Entry point for the addressTask; unlike the city sync it has no time gate.
     */
    static void syncAddresses() {
        fetchAddresses();
    }

    @SuppressLint("DefaultLocale")
    private static void initSuperApi(Application app) {
        // The header reads the saved city and the user module, so AppPrefs must already hold a
        // city and "IUserModule" must be registered before initOnce runs.
        SuperUtils.SuperHeader header = new SuperUtils.SuperHeader();
        header.areaId = String.valueOf(AppPrefs.getMyCity().getId());
        header.awakeChannel = "";
        header.channel = ChannelUtil.getChannel(app);
        AppUtils.requestDeviceId(app, header);
        header.type = 1;
        header.host = ApiUrls.baseUrl;
        header.city = String.valueOf(AppPrefs.getMyCity().getAreaName());
        header.uSessionId = ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).getSessionId();
        double longitude = LocationHelper.getInstance(app).getLocationOrDefault().getLongitude();
        double latitude = LocationHelper.getInstance(app).getLocationOrDefault().getLatitude();
        // Longitude comes first, then latitude, each with six decimals; Locale.US keeps a dot as
        // the decimal mark, so 121.4737 and 31.2304 give "121.473700,31.230400".
        header.position = String.format(Locale.US, "%f,%f", longitude, latitude);
        header.appVersion = AppUtils.getVersionName();
        SuperUtils.init(app, header, false, AppUtils.isLogOpen() ? 1 : 4);
        // The tasks are queued after SuperUtils.init, and RiskReporter reads
        // SuperUtils.getSessionId(), so it must come after that init as well.
        initAppTasks(app);
        RiskReporter.init(app, SuperUtils.getSessionId(), false);
    }

    private static void initAppTasks(final Application app) {
        AppInit.init(app);
        // Sets up Umeng, the channel, push and the image viewer; the push alias is bound to the
        // user id only when someone is logged in.
        Task task1 = new Task("initTask") {
            @Override
            protected void start() {

                //初始化Umeng统计
                UMConfigure.setLogEnabled(false);
                UMConfigure.init(app, "YOUR_UMENG_APP_KEY", ChannelUtil.getChannel(app), UMConfigure.DEVICE_TYPE_PHONE, "");

                ChannelInit.init();
                PushManagerHelper.init(app);
                UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
                if (userModule.isLogin()) {
                    PushManagerHelper.bindAlias(app, userModule.getUserId());
                }
                cn.galtedor.imageviewerlib.ImageViewer.setFocusedDot(R.drawable.img_point_focused);
                cn.galtedor.imageviewerlib.ImageViewer.setNormalDot(R.drawable.img_point_nomal);
                // The viewer loads its images through ImageLoadUtil at screen size.
                cn.galtedor.imageviewerlib.ImageViewer.setImageLoader(new cn.galtedor.imageviewerlib.ImageLoader() {
                    @Override
                    public void load(Context uil, ImageView imageView, String path) {
                        ImageLoadUtil.loadImageScreenSize(uil, path, imageView);
                    }
                });
            }
        };
        Task task2 = new Task("cityTask") {

            @Override
            protected void start() {
                syncCities();
            }
        };
        Task task3 = new Task("addressTask") {

            @Override
            protected void start() {
                syncAddresses();
            }
        };
        // One flow holds all three tasks under the numbers 1 to 3, and AppInit starts them
        // together.
        cn.zhaiyifan.appinit.Flow appTaskManager = new cn.zhaiyifan.appinit.Flow("qichechaoren");
        appTaskManager.addTask(1, task1);
        appTaskManager.addTask(2, task2);
        appTaskManager.addTask(3, task3);
        AppInit.start(appTaskManager);
    }

    public static LoginInfo loadLoginInfo(Application app) {
        ImSessionStore nimSessionStore = new ImSessionStore(app);
        String[] credentials = nimSessionStore.getImCredentials();
        // Both the account and the token must be non-empty, or there is nothing to log in with and
        // null is returned; the store must supply at least two entries.
        if (TextUtils.isEmpty(credentials[0]) || TextUtils.isEmpty(credentials[1])) {
            return null;
        }
        return new LoginInfo(credentials[0], credentials[1]);
    }

    /**
     * 初始化数据
     */
    public static void initOnce(final Application app) {
        if (!initialized) {
            return;
        }
        initialized = false;
        initSuperApi(app);
        try {
            // An FMException is only printed, so startup carries on without FMAgent.
            FMAgent.init(app, FMAgent.ENV_PRODUCTION);
        } catch (FMException e) {
            e.printStackTrace();
        }
    }

    public static void initBaiduMap(Application application) {
        SDKInitializer.initialize(application);
    }

    private static void fetchCities() {
        final long currentTime = System.currentTimeMillis();
        // The window is 14*24*60*60*1000 = 1,209,600,000 ms, which still fits in an int; with no
        // saved time the default 0 makes the gap huge, so a first launch always fetches.
        if(currentTime - AppPrefs.getLongOr("dbUpdateTime", 0L) >= 14 * 24 * 60 * 60 * 1000) {
            LogUtils.debug("sddcdc",currentTime + "");
            new TwlApi("InitManager").getCityList(new TwlCallback<CityNewList>() {
                @Override
                public void onSuccess(TwlResponse<CityNewList> response) {
                    if(response != null && response.getInfo() != null && response.getInfo().getCitys()!=null) {
                        List<AtomCity> cities = new ArrayList<AtomCity>();
                        for(CityNewList.CityNewBean cityNew : response.getInfo().getCitys()){
                            // Cities without an initial are dropped from the table.
                            if(!TextUtils.isEmpty(cityNew.getInitial())){
                                AtomCity city = new AtomCity();
                                city.setAreaName(cityNew.getAreaName());
                                city.setAreaNo(cityNew.getAreaCode());
                                city.setCityId(cityNew.getAreaId());
                                city.setInitial(cityNew.getInitial());
                                city.setParentId(cityNew.getParentId());
                                city.setSpelling(cityNew.getSpelling());
                                cities.add(city);
                            }

                        }
                        try {
                            // The table is cleared and refilled as a whole; the time is saved only
                            // after both steps succeed, so a failed write is retried on the next
                            // start.
                            AtomCityDb.getInstance().deleteAllCity();
                            AtomCityDb.getInstance().insertAllCity(cities);
                            AppPrefs.setLong("dbUpdateTime", currentTime);
                        } catch (Exception e) {
                            Logger.e("InitManager", "get patch failed:" + e);
                        }
                    }
                }

                // A failed request keeps the old table and the old time, so the next start tries
                // again.
                @Override
                public void onFailed(String message) {
                }
            });
        }
    }

    private static void fetchAddresses() {
        new TwlApi("InitManager").getGroupedAreas(new TwlCallback<AllGroupedAreas>() {
            @Override
            public void onSuccess(TwlResponse<AllGroupedAreas> response) {
                AllGroupedAreas groupedAreas = response.getInfo();
                // A missing or empty list returns early and keeps the stored addresses instead of
                // clearing them.
                if (groupedAreas == null || groupedAreas.getAreas() == null || groupedAreas.getAreas().size() == 0) {
                    return;
                }
                try {
                    AddressDb.getInstance().deleteAllAddress();
                    AddressDb.getInstance().insertAllAddress(groupedAreas.getAreas());
                    // The timestamp sent by the server is stored, not the local time.
                    AppPrefs.setAddressTimestamp(groupedAreas.getTimestamp());
                } catch (Exception e) {
                    Logger.e("InitManager", "get patch failed:" + e);
                }
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

}
