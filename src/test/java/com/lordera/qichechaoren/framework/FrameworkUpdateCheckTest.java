package com.lordera.qichechaoren.framework;

import com.lordera.qichechaoren.testing.TestServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.widget.update.UpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Self-update check: the stand-in server names a newer version, the update dialog shows. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkUpdateCheckTest {

    @Test
    public void newerVersionOnTheServerShowsTheUpdateDialog() throws Exception {
        TestServer.ensure();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateManager.getInstance().checkVersionShowLatest(screen, 0, null, true);
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(ShadowDialog.getLatestDialog());
        // the prompt is remembered for the day
        assertEquals(false, AppPrefs.getStringOr("huidu_updatedate", "").isEmpty());
    }

    @Test
    public void pressingUpdateOnAnOptionalUpdateTellsTheCaller() throws Exception {
        TestServer.ensure();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] told = {false};
        UpdateManager.getInstance().checkVersionAndPrompt(screen, 0, d -> told[0] = true, false);
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.umeng_update_id_ok).performClick();
        assertEquals(true, told[0]);
    }
}
