package com.lordera.qichechaoren.user;

import com.lordera.qichechaoren.appmodule.AppModule;
import com.lordera.qichechaoren.car.modules.impl.CarModuleImpl;
import com.lordera.qichechaoren.framework.init.AppInitializer;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.OkHttpNetworkModule;
import com.lordera.qichechaoren.testing.TestServer;
import com.lordera.qichechaoren.user.bridge.UserModuleImpl;

import org.robolectric.RuntimeEnvironment;

/** Starts the stand-in server and registers the modules the user screens look up, as the application and the splash screen do. */
public final class UserModules {
    private UserModules() {
    }

    public static void ensure() {
        TestServer.ensure();
        if (ModuleRegistry.find("IUserModule") == null) {
            ModuleRegistry.register(new AppModule(RuntimeEnvironment.getApplication()));
            ModuleRegistry.register(new OkHttpNetworkModule());
            ModuleRegistry.register(new UserModuleImpl());
            ModuleRegistry.register(new CarModuleImpl());
        }
        // what the splash screen does on the first start
        AppInitializer.initOnce(RuntimeEnvironment.getApplication());
    }
}
