package com.lordera.qichechaoren.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.igexin.sdk.PushManager;
import com.lordera.qichechaoren.framework.activity.GroupActivity;
import com.lordera.qichechaoren.framework.activity.SplashActivity;
import com.lordera.qichechaoren.framework.activity.LogisticsCaptureActivity;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.framework.base.jump.SchemeJumpHelper;
import com.lordera.qichechaoren.framework.base.net.webview.TwlWebViewClient;
import com.lordera.qichechaoren.framework.base.net.webview.WebActivity;
import com.lordera.qichechaoren.framework.base.net.webview.WebJsInterface;
import com.lordera.qichechaoren.framework.base.net.webview.jsbridge.JsRequest;
import com.lordera.qichechaoren.framework.base.push.GetTuiService;
import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.zxing.VerificationCaptureActivity;
import com.lordera.qichechaoren.framework.zxing.camera.CameraManager;
import com.lordera.qichechaoren.testing.TestServer;
import com.renradex.jsbridge.JsCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

/** The framework's routers, web container, push, clipboard code and scanner, as the program joins them. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkJobsTest {
    private Activity host;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent next() {
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void schemeRouterOpensTheProfileTabAndWebPages() throws Exception {
        SchemeJumpHelper.jump(host, "qccr://profile", "test");
        Intent tab = next();
        assertEquals(GroupActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals(3, tab.getIntExtra("CHOOST_TAB", -1));

        // a qccr:// link inside a page goes to the router; an http link stays in the page
        TwlWebViewClient client = new TwlWebViewClient();
        WebView view = new WebView(host);
        String page = "http://127.0.0.1:8808/appstatic/a.html?nologin";
        String link = "qccr://jumpweb?as=" + URLEncoder.encode("{\"arg\":{\"weburl\":\"" + page + "\"}}", "UTF-8");
        assertTrue(client.shouldOverrideUrlLoading(view, link));
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("url"));
        assertFalse(client.shouldOverrideUrlLoading(view, page));
    }

    @Test
    public void elementRouterOpensTheStoreTabForAGroupBuyElement() {
        HomeElement element = new HomeElement();
        element.setElementType(2);
        JumpHelper.jumpTo(host, element, "test");
        Intent tab = next();
        assertEquals(GroupActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals(1, tab.getIntExtra("CHOOST_TAB", -1));
    }

    @Test
    public void signedInUsersPageElementWithoutAQueryGetsItsUserIdAsTheQuery() throws Exception {
        com.lordera.qichechaoren.framework.module.user.UserModule user = com.lordera.qichechaoren.user.UserModules.signIn("13955550071");
        HomeElement element = new HomeElement();
        element.setElementType(35);
        element.setElementLink("http://127.0.0.1:8808/appstatic/nologin.html");
        JumpHelper.jumpTo(host, element, "test");
        Intent web = next();
        // signed out again, as the other cases start
        user.logout();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith("http://127.0.0.1:8808/appstatic/nologin.html?userId="));
    }

    @Test
    public void feedElementOfAnUnknownTypeOpensNothing() {
        com.lordera.qichechaoren.bean.HomeDataElementBean goods = new com.lordera.qichechaoren.bean.HomeDataElementBean();
        goods.setEtype(4);
        goods.setContent("2001");
        JumpHelper.localizationGoTo(host, goods);
        assertEquals("com.lordera.qichechaoren.activity.GoodDetailActivity", next().getComponent().getClassName());
        // a type this version doesn't know, tapped next, doesn't open the goods page again
        com.lordera.qichechaoren.bean.HomeDataElementBean unknown = new com.lordera.qichechaoren.bean.HomeDataElementBean();
        unknown.setEtype(29);
        JumpHelper.localizationGoTo(host, unknown);
        assertNull(next());
    }

    @Test
    public void webActivityLoadsThePageWithTheAppBridge() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "http://127.0.0.1:8808/appstatic/help.html").putExtra("title", "帮助");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView view = findWebView(web.getWindow().getDecorView());
        assertNotNull(view);
        assertEquals("http://127.0.0.1:8808/appstatic/help.html", shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getJavascriptInterface("toApp") instanceof WebJsInterface);
        // a page asks for a store's services: the store module registered under IStoreModule opens them
        ((WebJsInterface) shadowOf(view).getJavascriptInterface("toApp")).storeServiceList("101", "BY");
        Intent services = shadowOf(web).getNextStartedActivity();
        assertEquals("com.lordera.qichechaoren.store.store.ui.activity.StoreDetailServiceNewActivity", services.getComponent().getClassName());
        assertEquals("BY", services.getStringExtra("categoryCode"));
    }

    @Test
    public void pageAskingForAnOrdersDetailOpensTheOrderDetail() {
        new WebJsInterface(host, new WebView(host)).toOrderDetail("SO20261218001");
        Intent detail = next();
        assertEquals("com.lordera.qichechaoren.order.order.view.OrderDetailActivity", detail.getComponent().getClassName());
        assertEquals("SO20261218001", detail.getStringExtra("orderNo"));
    }

    @Test
    public void bridgeRequestSendsThePagesData() throws Exception {
        TestServer.ensure();
        WebView view = new WebView(host);
        host.setContentView(view);
        new JsRequest().onRequest(view, "http://127.0.0.1:8808/appstatic/a.html", ApiUrls.baseUrl + "user/login", "post",
                "{\"phone\":\"13800138000\",\"password\":\"E10ADC3949BA59ABBE56E057F20F883E\"}", new JsCallback(view, "JsBridge", 1));
        for (int i = 0; i < 400 && shadowOf(view).getLastLoadedUrl() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the answer comes back into the page: the signed-in user of that phone
        assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().contains("13800138000"));
    }

    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void pushInTheBackgroundBecomesANotificationThatOpensTheHost() {
        com.lordera.qichechaoren.testing.TestServer.ensure();
        Context context = RuntimeEnvironment.getApplication();
        // the app is in the background
        android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo(
                context.getPackageName(), android.os.Process.myPid(), null);
        process.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(java.util.Collections.singletonList(process));
        PushManager.getInstance().initialize(context, null);
        PushManager.getInstance().registerPushIntentService(context, GetTuiService.class);
        String msg = "{\"msgId\":7,\"action\":2,\"actionLink\":\"http://127.0.0.1:8808/appstatic/a.html\",\"title\":\"保养提醒\",\"brief\":\"该保养了\"}";
        assertTrue(PushManager.getInstance().deliverTransmission(context, "m7", "t1", msg.getBytes()));
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(GroupActivity.class.getName(), open.getComponent().getClassName());
        assertNotNull(open.getExtras().get("appmsg"));
        // the tap opens the host, which follows the message's action: a web page
        ActivityController<GroupActivity> screen = Robolectric.buildActivity(GroupActivity.class, open).setup();
        Intent page = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8808/appstatic/a.html", page.getStringExtra("url"));
        // turning the phone recreates the host, which starts the app over: the page is not opened again
        screen.recreate();
        assertEquals(SplashActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    public void clipboardShareCodeShowsTheSharedItem() throws Exception {
        com.lordera.qichechaoren.testing.TestServer.ensure();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "QCCR_TEST01"));
        Robolectric.buildActivity(BaseActivity.class).setup();
        Dialog dialog = null;
        for (int i = 0; i < 200 && dialog == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        assertNotNull(dialog);
        assertEquals("机油保养套餐", ((TextView) dialog.findViewById(R.id.name)).getText().toString());
        // the code is used up: the clipboard no longer holds it
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void logisticsScannerReturnsTheDecodedCode() throws Exception {
        showCode("SF1234567890");
        ActivityController<LogisticsCaptureActivity> c = Robolectric.buildActivity(LogisticsCaptureActivity.class).setup();
        LogisticsCaptureActivity scanner = c.get();
        android.view.SurfaceView preview = (android.view.SurfaceView) scanner.findViewById(R.id.preview_view);
        scanner.surfaceCreated(preview.getHolder());
        for (int i = 0; i < 200 && !scanner.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("SF1234567890", shadowOf(scanner).getResultIntent().getStringExtra("SCANRESULT"));
        CameraManager.setFrame(null);
        c.pause().stop().destroy();
    }

    /** The camera stand-in shows a QR code of {@code text}. */
    private static void showCode(String text) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // a silent phone: no beep
        ((android.media.AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
        BitMatrix m = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap frame = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                frame.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        CameraManager.setFrame(frame);
    }

    @Test
    public void verificationQrCodeOpensItsSchemeLink() throws Exception {
        showCode("https://m.autoshop.example/verify?type=qccr://profile");
        ActivityController<VerificationCaptureActivity> c = Robolectric.buildActivity(VerificationCaptureActivity.class).setup();
        VerificationCaptureActivity scanner = c.get();
        android.view.SurfaceView preview = (android.view.SurfaceView) scanner.findViewById(R.id.preview_view);
        scanner.surfaceCreated(preview.getHolder());
        for (int i = 0; i < 200 && !scanner.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        CameraManager.setFrame(null);
        assertTrue(scanner.isFinishing());
        Intent tab = shadowOf(scanner).getNextStartedActivity();
        assertEquals(GroupActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals(3, tab.getIntExtra("CHOOST_TAB", -1));
        c.pause().stop().destroy();
    }

    @Test
    public void commentListShowsTheItemsCommentsAndVotingAsksForSignIn() throws Exception {
        com.lordera.qichechaoren.testing.TestServer.ensure();
        ActivityController<android.support.v4.app.FragmentActivity> c =
                Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup();
        android.support.v4.app.FragmentActivity page = c.get();
        com.lordera.qichechaoren.framework.comment.CommentListFragment list =
                com.lordera.qichechaoren.framework.comment.CommentListFragment.newInstance(0, "2001");
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        android.support.v7.widget.RecyclerView rows = list.getView().findViewById(R.id.mListView);
        for (int i = 0; i < 200 && rows.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        android.view.View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("价格实惠，物流快。", ((TextView) first.findViewById(R.id.tv_comment_content)).getText().toString());
        // not signed in: a vote opens the sign-in screen and the count stays
        first.findViewById(R.id.lick_btn).performClick();
        assertEquals("com.lordera.qichechaoren.user.login.view.LoginActivity", shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", ((TextView) first.findViewById(R.id.lick_num)).getText().toString());
        // its window goes, so nothing of it asks for frames in the next test's start
        c.pause().stop().destroy();
    }
}
