/*
 * Sets up the Weex runtime for the app. It configures WeexConfig with the application, the debug
 * flag and the API base URL, and enables remote bundles only when debug is false. It then
 * registers the native modules and the QR-code view component under the names that JS pages use to
 * call them.
 */
package com.evvatro.weex;

import android.app.Application;

import com.evvatro.weex.module.QccrCarModule;
import com.evvatro.weex.module.QccrCommon;
import com.evvatro.weex.module.QccrNavigator;
import com.evvatro.weex.module.QccrNearStoreModule;
import com.evvatro.weex.module.QccrStoreModule;
import com.evvatro.weex.qccrview.QRCodeView;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.weex.WeexConfig;

public class WeexSdkInitializer {

    public static void init(Application application, boolean debug) {
        WeexConfig.init(application, debug, ApiUrls.baseUrl);
        WeexConfig.setRemoteBundleEnabled(!debug);
        try {
            // module
            WXSDKEngine.registerModule("common", QccrCommon.class);
            // The JS name "cardPackBuy" maps to the near-store module, so pages must use this name
            // and not one derived from the class.
            WXSDKEngine.registerModule("cardPackBuy", QccrNearStoreModule.class);
            WXSDKEngine.registerModule("car", QccrCarModule.class);
            WXSDKEngine.registerModule("store", QccrStoreModule.class);
            WXSDKEngine.registerModule("navigator", QccrNavigator.class);
            // component
            WXSDKEngine.registerComponent("QRCodeView", QRCodeView.class);
        } catch (WXException e) {
            // A failed registration is only printed. Registrations after the failing one in the
            // try block are skipped, and init still returns normally.
            e.printStackTrace();
        }
    }
}
