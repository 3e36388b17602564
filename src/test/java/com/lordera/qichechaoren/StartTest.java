package com.lordera.qichechaoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.activity.GroupActivity;
import com.lordera.qichechaoren.framework.activity.SplashActivity;
import com.lordera.qichechaoren.framework.activity.UserHelpActivity;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start path: the launcher's privacy dialog, the first-start guide pages, then the main screen with its four tabs. */
@RunWith(RobolectricTestRunner.class)
// a package that isn't installed is refused, as Android does (the splash screen checks for emulator packages)
@org.robolectric.annotation.GetInstallerPackageNameMode(org.robolectric.annotation.GetInstallerPackageNameMode.Mode.REALISTIC)
public class StartTest {

    @Test
    public void firstStartLeadsThroughTheGuideToTheFourTabs() throws Exception {
        TestServer.ensure();
        assertTrue(RuntimeEnvironment.getApplication() instanceof com.lordera.qichechaoren.application.AppApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment privacy = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("SplashActivity");
        privacy.getView().findViewById(R.id.positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the newest start is the guide (the settings page opens beneath it)
        Intent guide = shadowOf(splash).getNextStartedActivity();
        assertEquals(UserHelpActivity.class.getName(), guide.getComponent().getClassName());

        UserHelpActivity help = Robolectric.buildActivity(UserHelpActivity.class, guide).setup().get();
        ViewPager pages = help.findViewById(R.id.vp_userhelp);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        long t = SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, 500, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 500, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(help).getNextStartedActivity();
        assertEquals(GroupActivity.class.getName(), main.getComponent().getClassName());

        GroupActivity group = Robolectric.buildActivity(GroupActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, group.getCurrentTab());
        // nothing picked yet: the home tab takes the city the server locates the phone in as the user's city
        TextView city = group.findViewById(R.id.mCityName);
        for (int i = 0; i < 150 && city.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals("杭州市", city.getText().toString());
        group.findViewById(R.id.tab_radio3).performClick();
        assertEquals(3, group.getCurrentTab());
        assertTrue(group.getSupportFragmentManager().getFragments().size() >= 2);
    }
}
