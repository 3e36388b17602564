package com.lordera.qichechaoren.framework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lordera.qichechaoren.appmodule.AppModule;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.OkHttpNetworkModule;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

/** The wash-car coupon screen: rules from the intent, SMS code through the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkWashCarCouponsTest {

    private boolean signedIn = true;

    @Before
    public void setUp() throws Exception {
        Field toast = com.lordera.qichechaoren.framework.util.ToastUtils.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
        ModuleRegistry.register(new AppModule(RuntimeEnvironment.getApplication()));
        ModuleRegistry.register(new OkHttpNetworkModule());
        // a user module that only answers the sign-in state
        ModuleRegistry.register((UserModule) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{UserModule.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getKey")) return "IUserModule";
                    if (method.getName().equals("isLogin")) return signedIn;
                    return null;
                }));
    }

    @Test
    public void sendsTheSmsCodeForTheEnteredPhone() throws Exception {
        com.lordera.qichechaoren.testing.TestServer.ensure();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WashCarCouponsActivity.class)
                .putExtra("data", "<b>每人限领一次</b>");
        WashCarCouponsActivity screen = Robolectric.buildActivity(WashCarCouponsActivity.class, intent).setup().get();
        assertEquals("每人限领一次", ((TextView) screen.findViewById(R.id.tv_hdgz)).getText().toString());

        screen.findViewById(R.id.btn_getcon).performClick();
        assertTrue(screen.actionDialog.isShowing());
        Field phone = screen.actionDialog.getClass().getDeclaredField("phoneEdit");
        phone.setAccessible(true);
        ((EditText) phone.get(screen.actionDialog)).setText("13800000000");
        screen.actionDialog.getSendCodeButton().performClick();
        for (int i = 0; i < 200 && !"验证码已发送".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closesWhenNotSignedIn() {
        signedIn = false;
        WashCarCouponsActivity screen = Robolectric.buildActivity(WashCarCouponsActivity.class).setup().get();
        assertTrue(screen.isFinishing());
    }
}
