package com.lordera.qichechaoren.user.login;

import android.widget.EditText;

import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.login.view.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in through LoginActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private UserModule userModule;

    @Before
    public void setUp() {
        com.lordera.qichechaoren.user.UserModules.ensure();
        AppPrefs.setBoolean("userLoginPrivacyMessage", false);
        userModule = ModuleRegistry.find("IUserModule");
        userModule.logout();
    }

    /** Phone, SMS code (read from the server's log, as a person would), login: the session is kept and the page closes with 1501. */
    @Test
    public void signsInWithSmsCode() throws Exception {
        // the city the app holds, as the city list names it (杭州, area 330100)
        com.lordera.qichechaoren.framework.entity.CityInfo city = new com.lordera.qichechaoren.framework.entity.CityInfo();
        city.setId(330100);
        city.setAreaName("杭州");
        AppPrefs.setMyCity(city);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.usernameInput)).setText("13911112222");
        String code = sendCode(activity, "13911112222");
        ((EditText) activity.findViewById(R.id.verificationCodeInput)).setText(code);
        activity.findViewById(R.id.login).performClick();
        waitFor(activity::isFinishing);
        assertTrue(userModule.isLogin());
        assertEquals(1501, shadowOf(activity).getResultCode());
        // the user's id is the phone signed in with: 个人信息 shows it and a phone change sends its first code there
        assertEquals("13911112222", userModule.getUserId());
        // the sign-in saves that city as the user's current one
        assertEquals("杭州市", com.lordera.qichechaoren.goodsmodule.PartTestSupport.post("city/history", userModule.getSessionId())
                .getAsJsonArray("info").get(0).getAsJsonObject().get("areaName").getAsString());
    }

    /** A wrong code is refused by the server: no session, the page stays. */
    @Test
    public void wrongCodeKeepsUserSignedOut() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.usernameInput)).setText("13911113333");
        String code = sendCode(activity, "13911113333");
        ((EditText) activity.findViewById(R.id.verificationCodeInput)).setText(code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.login).performClick();
        settle(1500);
        assertFalse(userModule.isLogin());
        assertFalse(activity.isFinishing());
    }

    private String sendCode(LoginActivity activity, String phone) throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true, "UTF-8"));
        try {
            activity.findViewById(R.id.sendVerificationCode).performClick();
            Pattern sent = Pattern.compile("code for " + phone + ": (\\d{6})");
            waitFor(() -> sent.matcher(log.toString("UTF-8")).find());
            Matcher m = sent.matcher(log.toString("UTF-8"));
            m.find();
            return m.group(1);
        } finally {
            System.setErr(err);
        }
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            settle(20);
        }
        assertTrue("timed out", done.call());
    }

    private static void settle(long ms) throws InterruptedException {
        ShadowLooper.idleMainLooper();
        Thread.sleep(ms);
        ShadowLooper.idleMainLooper();
    }
}
