/*
 * Boots the app process. It installs MultiDex, then initializes IM in every process with the
 * stored login info. Any process whose name differs from the package name returns early. The main
 * process goes on to set up the map SDK and register each feature module in ModuleRegistry. It
 * initializes the Weex SDK before registering WeexModule.
 */
package com.lordera.qichechaoren.application;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.netease.nim.uikit.bean.IMInitOptions;
import com.netease.nim.uikit.util.IMInitializer;
import com.evvatro.weex.WeexModule;
import com.evvatro.weex.WeexSdkInitializer;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.appmodule.AppModule;
import com.lordera.qichechaoren.car.modules.impl.CarModuleImpl;
import com.lordera.qichechaoren.evaluate.module.EvaluationModuleImpl;
import com.lordera.qichechaoren.framework.activity.GroupActivity;
import com.lordera.qichechaoren.framework.init.AppInitializer;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.OkHttpNetworkModule;
import com.lordera.qichechaoren.framework.feature.illegal.IllegalModule;
import com.lordera.qichechaoren.framework.util.AppUtils;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.goodsmodule.navigation.GoodsModuleNavigator;
import com.lordera.qichechaoren.guide.module.GuideModuleImpl;
import com.lordera.qichechaoren.maintenance.route.MaintenanceNavigator;
import com.lordera.qichechaoren.order.router.OrderModuleRouter;
import com.lordera.qichechaoren.refuel.remote.RefuelNavigator;
import com.lordera.qichechaoren.store.module.StoreModuleImpl;
import com.lordera.qichechaoren.user.bridge.UserModuleImpl;

public class AppApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex in attachBaseContext makes classes in the secondary dex files
        // loadable before onCreate and anything it touches run.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化IM
        IMInitializer.init(this, AppInitializer.loadLoginInfo(this),
                new IMInitOptions(GroupActivity.class, R.mipmap.ic_logo));
        // IM is initialized above for every process; this check stops the rest for secondary
        // processes. If looking up the process name throws, the exception is only logged and setup
        // continues as if this were the main process.
        try {
            // 仅在主进程中继续初始化
            if (!"com.lordera.qichechaoren".equals(AppUtils.getProcessName(this))) {
                return;
            }
        }catch (Exception e){
            LogUtils.logException("AppApplicationLike",e);
        }
        // From here on, setup runs only in the main process, or when the process-name check
        // failed.
        AppInitializer.initBaiduMap(this);
        // AppModule looks up "IUserModule" only when ensureLogin or bindCar is called, so it does not
        // need to be registered after UserModuleImpl.
        ModuleRegistry.register(new AppModule(this));
        ModuleRegistry.register(new OkHttpNetworkModule());
        ModuleRegistry.register(new UserModuleImpl());
        ModuleRegistry.register(new GoodsModuleNavigator());
        ModuleRegistry.register(new IllegalModule());
        ModuleRegistry.register(new OrderModuleRouter());
        ModuleRegistry.register(new RefuelNavigator());
        ModuleRegistry.register(new GuideModuleImpl());
        ModuleRegistry.register(new EvaluationModuleImpl());
        ModuleRegistry.register(new MaintenanceNavigator());
        ModuleRegistry.register(new StoreModuleImpl());
        ModuleRegistry.register(new CarModuleImpl());
        // The Weex SDK is initialized before WeexModule is registered, so the module is only ever
        // registered with the SDK already set up.
        WeexSdkInitializer.init(this,false);
        ModuleRegistry.register(new WeexModule());
    }
}
