package com.lordera.qichechaoren.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lordera.qichechaoren.JumpSupportActivity;
import com.lordera.qichechaoren.framework.base.net.webview.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JumpSupportActivity forwards a push message ("scheme" extra, AppMsg JSON) to PushJumper and closes. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkPushTrampolineTest {

    @Test
    public void webActionOpensTheWebPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JumpSupportActivity.class)
                .putExtra("scheme", "{\"action\":2,\"actionLink\":\"http://host.test/promo.html\"}");
        JumpSupportActivity trampoline = Robolectric.buildActivity(JumpSupportActivity.class, intent).setup().get();
        Intent started = shadowOf(trampoline).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getExtras().toString().contains("http://host.test/promo.html"));
        assertTrue(trampoline.isFinishing());
    }
}
