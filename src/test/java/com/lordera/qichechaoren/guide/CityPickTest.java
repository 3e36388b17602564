package com.lordera.qichechaoren.guide;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.guide.city.LocationCityChooseActivity;
import com.lordera.qichechaoren.guide.module.GuideModuleImpl;
import com.lordera.qichechaoren.testing.TestServer;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking the current city from the hot cities (SearchModule.openCityPicker). */
@RunWith(RobolectricTestRunner.class)
public class CityPickTest {

    @Before
    public void setUp() {
        TestServer.ensure();
    }

    @Test
    public void pickingAHotCitySavesIt() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new GuideModuleImpl().openCityPicker(home);
        LocationCityChooseActivity activity = Robolectric.buildActivity(LocationCityChooseActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.lv_list);
        TagFlowLayout hot = null;
        for (int t = 0; t < 100 && hot == null; t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 5000);
            hot = find(list);
        }
        assertNotNull(hot);
        // the A–Z index runs down the list's side, not squashed into a strip across it
        assertTrue(activity.findViewById(R.id.sb_letter).getHeight() > activity.findViewById(R.id.sb_letter).getWidth());
        // the server's open cities: 杭州市 and 上海市
        assertEquals(2, hot.getChildCount());
        hot.getChildAt(1).performClick();
        assertEquals(321, AppPrefs.getMyCity().getId());
        assertTrue(activity.isFinishing());
    }

    private static TagFlowLayout find(View v) {
        if (v instanceof TagFlowLayout && ((TagFlowLayout) v).getChildCount() > 0) {
            return (TagFlowLayout) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TagFlowLayout f = find(((ViewGroup) v).getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
