package com.evvatro.weex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evvatro.weex.module.QccrCarModule;
import com.evvatro.weex.module.QccrCommon;
import com.evvatro.weex.module.QccrNavigator;
import com.evvatro.weex.module.QccrNearStoreModule;
import com.evvatro.weex.module.QccrStoreModule;
import com.evvatro.weex.qccrview.QRCodeView;
import com.lordera.qichechaoren.framework.event.StoreAppointmentRefreshEvent;
import com.lordera.weex.extend.module.QccrNavigatorBar;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeexSdkInitializerTest {

    private final List<Object> events = new ArrayList<>();

    public void onEvent(StoreAppointmentRefreshEvent event) {
        events.add(event);
    }

    @Test
    public void initRegistersTheAppModulesAndAPageCanCallThem() {
        WeexSdkInitializer.init(RuntimeEnvironment.getApplication(), false);

        assertTrue(WXSDKEngine.isInitialized());
        assertEquals(QccrCommon.class, WXSDKEngine.getModuleClass("common"));
        assertEquals(QccrNearStoreModule.class, WXSDKEngine.getModuleClass("cardPackBuy"));
        assertEquals(QccrCarModule.class, WXSDKEngine.getModuleClass("car"));
        assertEquals(QccrStoreModule.class, WXSDKEngine.getModuleClass("store"));
        assertEquals(QccrNavigator.class, WXSDKEngine.getModuleClass("navigator"));
        assertEquals(QccrNavigatorBar.class, WXSDKEngine.getModuleClass("navigationBar"));
        assertEquals(QRCodeView.class, WXSDKEngine.getComponentClass("QRCodeView"));

        // a page's JS asks the common module to refresh the store appointments
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(this);
        try {
            new WXSDKInstance(host).callModuleMethod("common", "needRefresh", "storeAppointment");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events.size());
    }
}
