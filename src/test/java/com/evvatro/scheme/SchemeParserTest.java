package com.evvatro.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SchemeParserTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appLinkGivesRouteAndJumpData() {
        Scheme scheme = SchemeParser.parse(app, "qccr://weex/store/storeAppointment?as={\"arg\":{\"storeId\":7}}");
        assertFalse(scheme.isWeb());
        assertEquals("weex/store/storeAppointment", scheme.getJumpRoute());
        assertEquals("{\"arg\":{\"storeId\":7}}", scheme.getJumpData());
    }

    @Test
    public void hostOnlyRouteHasNoTrailingSlash() {
        assertEquals("storefront", SchemeParser.parse(app, "qccr://storefront/").getJumpRoute());
    }

    @Test
    public void webAddressIsWeb() {
        assertTrue(SchemeParser.parse(app, "https://example.com/a").isWeb());
    }

    @Test
    public void otherAppsLinkIsHandedToThatAppAndGivesNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertNull(SchemeParser.parse(activity, "alipays://platformapi/startapp?appId=1"));
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("alipays", started.getData().getScheme());
    }
}
