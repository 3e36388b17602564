package com.evvatro.weex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.testing.TestServer;
import com.evvatro.weex.module.QccrCommon;
import com.baidu.location.LocationClient;
import com.lordera.weex.QccrWeexActivity;
import com.lordera.weex.QccrWeexFragment;
import com.lordera.weex.extend.module.QccrLocation;
import com.lordera.weex.extend.module.QccrNavigatorBar;
import com.lordera.weex.extend.module.entity.WeexJumpArgs;
import com.taobao.weex.RenderContainer;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeexModuleTest {

    private Intent openWithKey(String page) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new WeexModule().openPageWithKey(from, "{\"storeId\":7}", page);
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    /** Starts the page and waits (the bundle is fetched on a thread) until it rendered or failed. */
    private QccrWeexActivity render(Intent intent) throws Exception {
        QccrWeexActivity page = Robolectric.buildActivity(QccrWeexActivity.class, intent).setup().get();
        // with remote bundles on (the app's setting) an uncached page renders from the URL, then from the download
        for (int i = 0; i < 100 && !String.valueOf(instance(page).getTemplate()).contains("\"page\"")
                && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return page;
    }

    private static WXSDKInstance instance(QccrWeexActivity page) throws Exception {
        Field f = QccrWeexActivity.class.getDeclaredField("weexInstance");
        f.setAccessible(true);
        return (WXSDKInstance) f.get(page);
    }

    @Test
    public void pageOpenedByKeyLoadsItsBundleFromTheServer() throws Exception {
        TestServer.ensure();
        Intent intent = openWithKey("store/storeAppointment");
        assertEquals(QccrWeexActivity.class.getName(), intent.getComponent().getClassName());
        WeexJumpArgs args = intent.getParcelableExtra("data");
        assertEquals(ApiUrls.baseUrl + "weex/store/storeAppointment.js", args.getUrl());
        assertEquals("{\"storeId\":7}", args.getParams().get("weex_string_params"));

        QccrWeexActivity page = render(intent);
        assertNull(ShadowToast.getLatestToast());
        assertTrue(instance(page).getTemplate().contains("\"page\":\"store/storeAppointment\""));
        ViewGroup container = page.findViewById(R.id.container);
        assertTrue(container.getChildAt(0) instanceof RenderContainer);
    }

    @Test
    public void missingBundleIsReportedOnThePageWhenBundlesLoadDirectly() throws Exception {
        TestServer.ensure();
        com.lordera.weex.WeexConfig.setRemoteBundleEnabled(false);
        render(openWithKey("no/suchPage"));
        assertEquals("加载文件超时", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registeredModuleSetsThePageTitle() throws Exception {
        WXSDKEngine.registerModule("navigationBar", QccrNavigatorBar.class);
        Intent intent = new Intent().putExtra("data", new WeexJumpArgs("", "old", null));
        intent.setClassName("com.lordera.qichechaoren", QccrWeexActivity.class.getName());
        QccrWeexActivity page = Robolectric.buildActivity(QccrWeexActivity.class, intent).setup().get();
        new WXSDKInstance(page).callModuleMethod("navigationBar", "setTitle", "门店预约");
        assertEquals("门店预约", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void pageMayStopLocatingBeforeItAskedForALocation() throws Exception {
        WXSDKEngine.registerModule("qccrLocation", QccrLocation.class);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new WXSDKInstance(page).callModuleMethod("qccrLocation", "stopLocation");
    }

    @Test
    public void keepAliveLocatingStartedTwiceStopsWhollyOnStop() throws Exception {
        QccrLocation location = new QccrLocation();
        location.mWXSDKInstance = new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
        JSCallback ignore = new JSCallback() {
            public void invoke(Object data) {
            }

            public void invokeAndKeepAlive(Object data) {
            }
        };
        Field client = QccrLocation.class.getDeclaredField("mLocationClient");
        client.setAccessible(true);
        location.getLocationKeepAlive(ignore);
        LocationClient first = (LocationClient) client.get(location);
        location.getLocationKeepAlive(ignore);
        location.stopLocation();
        assertFalse(first.isStarted());
    }

    @Test
    public void pageFragmentRendersALocalBundlesContent() throws Exception {
        File bundle = File.createTempFile("page", ".js");
        Files.write(bundle.toPath(), "{\"page\":\"local\"}".getBytes("UTF-8"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment page = new WeexModule().createWeexFragment(null, "", "file://" + bundle.getPath());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Field f = QccrWeexFragment.class.getDeclaredField("weexInstance");
        f.setAccessible(true);
        assertEquals("{\"page\":\"local\"}", ((WXSDKInstance) f.get(page)).getTemplate());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void commonModuleGivesATextsWidthInPageUnits() throws Exception {
        WXSDKEngine.registerModule("common", QccrCommon.class);
        Intent intent = new Intent().putExtra("data", new WeexJumpArgs("", "old", null));
        intent.setClassName("com.lordera.qichechaoren", QccrWeexActivity.class.getName());
        QccrWeexActivity page = Robolectric.buildActivity(QccrWeexActivity.class, intent).setup().get();
        final Object[] width = new Object[1];
        new WXSDKInstance(page).callModuleMethod("common", "getTextWidth", "门店预约", 28, new JSCallback() {
            public void invoke(Object data) {
                width[0] = data;
            }

            public void invokeAndKeepAlive(Object data) {
                width[0] = data;
            }
        });
        // a page is 750 units wide on any screen: the text is as wide as at size 28 on a 750 px wide screen
        Rect bounds = new Rect();
        Paint paint = new Paint();
        paint.setTextSize(28);
        paint.getTextBounds("门店预约", 0, 4, bounds);
        assertEquals(bounds.width(), (Integer) width[0], bounds.width() / 10.0);
    }
}
