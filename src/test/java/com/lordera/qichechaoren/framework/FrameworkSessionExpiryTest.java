package com.lordera.qichechaoren.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lordera.qichechaoren.appmodule.AppModule;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Session expiry (-200): cache cleared and the main screen asked to sign in again. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkSessionExpiryTest {

    @Test
    public void expiredSessionClearsTheCacheAndAsksForSignIn() {
        final List<String> calls = new ArrayList<>();
        ModuleRegistry.register(new AppModule(RuntimeEnvironment.getApplication()));
        ModuleRegistry.register((UserModule) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{UserModule.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    switch (method.getName()) {
                        case "getKey": return "IUserModule";
                        case "isLogin": return true;
                        case "getUserId": return "13800000000";
                        default: return null;
                    }
                }));
        ApiErrorHandler.loggingOut = false;
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        assertFalse(ApiErrorHandler.handleApiError(screen, 0, "ok"));
        assertTrue(ApiErrorHandler.handleApiError(screen, -200, "会话过期"));
        assertTrue(calls.contains("logout"));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.lordera.qichechaoren.framework.activity.GroupActivity", started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("NEED_LOGIN", false));
    }
}
