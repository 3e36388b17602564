package com.lordera.qichechaoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.testing.TestServer;
import com.lordera.qichechaoren.user.UserModules;
import com.lordera.qichechaoren.utils.EncryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class OldRegisterScreenTest {

    @Test
    public void aNewNumberSignsUpWithTheSmsCodeAndCanSignInWithItsPassword() throws Exception {
        TestServer.ensure();
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // it empties the phone field first
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        String code = UserModules.sentCode(phone, () -> activity.findViewById(R.id.btn_send_code).performClick());

        ((EditText) activity.findViewById(R.id.et_auth_code)).setText(code);
        ((EditText) activity.findViewById(R.id.et_password)).setText("abc12345");
        assertTrue(activity.findViewById(R.id.btn_register).isEnabled());
        activity.findViewById(R.id.btn_register).performClick();

        OldLineTesting.waitFor(activity::isFinishing);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(QicheChaorenApplication.getInstance().isLoggedIn());
        Request login = new Request.Builder().url(ApiUrls.baseUrl + "user/login").post(new FormBody.Builder()
                .add("phone", phone).add("password", EncryptUtils.encrypt("abc12345")).build()).build();
        try (Response response = new OkHttpClient().newCall(login).execute()) {
            JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
            assertEquals(0, answer.get("code").getAsInt());
        }
    }
}
