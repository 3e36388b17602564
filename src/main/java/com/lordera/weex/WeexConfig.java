/*
 * Sets up the Weex SDK once for the application and holds static settings shared by the Weex
 * pages. init records the debug flag, the environment name and the current screen width, and sets
 * the global bridge config and debug mode. It then initializes the engine with the app's adapters
 * and registers custom components, modules and the BindingX plugin. Pages compare screenWidth with
 * the live display width to decide on an engine reload, and read remoteBundleEnabled to decide
 * whether to prefetch remote bundles.
 */
package com.lordera.weex;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.weex.commons.adapter.DefaultWebSocketAdapterFactory;
import com.alibaba.weex.commons.adapter.JSExceptionAdapter;
import com.alibaba.weex.commons.adapter.PicassoBasedDrawableLoader;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.bridge.WXBridgeManager;
import com.taobao.weex.common.WXException;
import com.lordera.weex.base.adapter.AccessibilityAdapter;
import com.lordera.weex.base.adapter.ApmGenerator;
import com.lordera.weex.base.adapter.HttpAdapter;
import com.lordera.weex.base.adapter.ImageAdapter;
import com.lordera.weex.base.adapter.UriAdapter;
import com.lordera.weex.extend.component.QccrWXRichText;
import com.lordera.weex.extend.component.map.WXBMapComponent;
import com.lordera.weex.extend.module.QccrLocation;
import com.lordera.weex.extend.module.QccrNavigatorBar;

public class WeexConfig {

    /**
     * Passed to WXEnvironment.setApkDebugable during init.
     */
    public static boolean debugEnabled;
    public static String envName = "";
    /**
     * False until setRemoteBundleEnabled is called. While it is false, pages load remote URLs
     * directly.
     */
    public static boolean remoteBundleEnabled;
    /**
     * Zero until init stores the real width. After that, each page that sees a different width
     * reloads the engine and writes the new value here.
     */
    public static int screenWidth;

    public static void setRemoteBundleEnabled(boolean remoteBundleEnabled) {
        WeexConfig.remoteBundleEnabled = remoteBundleEnabled;
    }

    public static void init(Application application, boolean debug, String env) {
        WeexConfig.debugEnabled = debug;
        WeexConfig.envName = env;
        // Stored before any page opens, so the first page does not reload the engine for no
        // reason.
        WeexConfig.screenWidth = application.getResources().getDisplayMetrics().widthPixels;
        // The global config and debug flag are set before WXSDKEngine.initialize below.
        WXBridgeManager.updateGlobalConfig("wson_on");//whether to enable wson by update global config
        WXEnvironment.setApkDebugable(WeexConfig.debugEnabled);
        WXSDKEngine.addCustomOptions("appName", "QCCR_WEEX");
        WXSDKEngine.addCustomOptions("appGroup", "TWL");
        // Adapters for images, drawables, web sockets, JS exceptions, URIs, APM and HTTP are all
        // given in one InitConfig.
        WXSDKEngine.initialize(application, new InitConfig.Builder().setImgAdapter(new ImageAdapter())
                .setDrawableLoader(new PicassoBasedDrawableLoader(application))
                .setWebSocketAdapterFactory(new DefaultWebSocketAdapterFactory())
                .setJSExceptionAdapter(new JSExceptionAdapter()).setURIAdapter(new UriAdapter()).setApmGenerater(new ApmGenerator())
                .setHttpAdapter(new HttpAdapter())
                .build());

        WXSDKManager.getInstance().setAccessibilityRoleAdapter(new AccessibilityAdapter());
        // A WXException from any registration is caught once, and the registrations after the
        // failing one in this block are skipped.
        try {
            WXSDKEngine.registerComponent("qccrhtml-label", QccrWXRichText.class);
            WXSDKEngine.registerComponent("map", WXBMapComponent.class);
            WXSDKEngine.registerModule("qccrLocation", QccrLocation.class);
            WXSDKEngine.registerModule("navigationBar", QccrNavigatorBar.class);
            com.alibaba.android.bindingx.plugin.weex.BindingX.register();
        } catch (WXException e) {
            e.printStackTrace();
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

        });
    }
}
