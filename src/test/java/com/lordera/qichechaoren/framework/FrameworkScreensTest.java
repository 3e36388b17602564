package com.lordera.qichechaoren.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.lordera.qichechaoren.framework.activity.CodeRedActivity;
import com.lordera.qichechaoren.framework.activity.TestActivity;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The server switch screen and the red packet by code. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkScreensTest {

    @Before
    public void setUp() throws Exception {
        // ToastUtils keeps one Toast for the process; each test runs in a new application
        java.lang.reflect.Field toast = com.lordera.qichechaoren.framework.util.ToastUtils.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
    }

    @Test
    public void serverSwitchStoresTheNewBaseUrlSetting() {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_zdy)).setText("api.example.test/");
        screen.findViewById(R.id.b_zdy).performClick();
        assertEquals("https://api.example.test/", AppPrefs.getBaseUrl());
        assertTrue(AppPrefs.getHistoryUrls().contains("https://api.example.test/"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void redPacketByCodeIsClaimedAndLeadsToTheWallet() throws Exception {
        TestServer.ensure();
        // sign in on the server and hand the session to the HTTP layer, as the app's login does
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(com.lordera.qichechaoren.framework.tags.ApiUrls.baseUrl + "user/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write("phone=13800138000&password=E10ADC3949BA59ABBE56E057F20F883E".getBytes("UTF-8"));
        String answer = new String(c.getInputStream().readAllBytes(), "UTF-8");
        com.evvatro.superapi.utils.SuperUtils.setApplication(RuntimeEnvironment.getApplication());
        com.evvatro.superapi.utils.SuperUtils.setUSessionId(new com.google.gson.JsonParser().parse(answer)
                .getAsJsonObject().getAsJsonObject("info").get("sessionId").getAsString());

        CodeRedActivity screen = Robolectric.buildActivity(CodeRedActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_input_code)).setText("HAPPY2026");
        screen.findViewById(R.id.iv_confirm).performClick();
        android.widget.PopupWindow popup = null;
        for (int i = 0; i < 200 && popup == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        android.view.View content = popup.getContentView();
        assertEquals("领取红包成功", ((android.widget.TextView) content.findViewById(R.id.tv_red_name)).getText().toString());
        content.findViewById(R.id.iv_look).performClick();
        assertEquals(com.lordera.qichechaoren.user.cardbag.view.activity.CouponActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownRedPacketCodeIsRefused() throws Exception {
        com.lordera.qichechaoren.testing.TestServer.ensure();
        CodeRedActivity screen = Robolectric.buildActivity(CodeRedActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_input_code)).setText("NOSUCHCODE");
        android.view.View confirm = screen.findViewById(R.id.iv_confirm);
        confirm.performClick();
        assertTrue(!confirm.isEnabled());
        // the server refuses the code: the button comes back for another try and no popup opens
        for (int i = 0; i < 200 && !confirm.isEnabled(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(confirm.isEnabled());
        assertEquals("口令不存在，无法领取红包！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstStartAsksForThePrivacyPolicyFirst() {
        com.lordera.qichechaoren.framework.activity.SplashActivity splash =
                Robolectric.buildActivity(com.lordera.qichechaoren.framework.activity.SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v4.app.DialogFragment privacy = (android.support.v4.app.DialogFragment)
                splash.getSupportFragmentManager().findFragmentByTag("SplashActivity");
        android.widget.TextView message = (android.widget.TextView) privacy.getView().findViewById(R.id.msg);
        assertTrue(message.getText().toString().contains("《乐行助手隐私政策》"));
        // until the policy is accepted nothing starts
        assertTrue(AppPrefs.getBooleanOr("userPrivacyMessage", true));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
