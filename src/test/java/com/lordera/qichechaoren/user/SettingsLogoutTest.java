package com.lordera.qichechaoren.user;

import android.content.DialogInterface;

import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.user.data.login.UserSessionCache;
import com.lordera.qichechaoren.user.me.view.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: logging out wipes the session and answers 1001 to the profile page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLogoutTest {

    @Test
    public void logoutWipesTheSession() {
        UserModules.ensure();
        UserSessionCache.getInstance().setUserId("7");
        UserSessionCache.getInstance().setSessionId("s-7");
        UserModule userModule = ModuleRegistry.find("IUserModule");
        assertTrue(userModule.isLogin());

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.btn_logout).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(userModule.isLogin());
        assertTrue(activity.isFinishing());
        assertEquals(1001, shadowOf(activity).getResultCode());
    }
}
