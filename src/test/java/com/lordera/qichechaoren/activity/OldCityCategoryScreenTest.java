package com.lordera.qichechaoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OldCityCategoryScreenTest {

    @Test
    public void showsTheLocatedAndHotCitiesAndATappedHotCityBecomesTheUsersCity() throws Exception {
        TestServer.ensure();
        LocationClient.setDevicePosition(RuntimeEnvironment.getApplication(), "31.2300,121.4700");
        CityCategoryActivity activity = Robolectric.buildActivity(CityCategoryActivity.class).setup().get();
        TextView current = activity.findViewById(R.id.rl_current_city);
        TextView hot1 = activity.findViewById(R.id.tv_hot_city_1);
        TextView hot2 = activity.findViewById(R.id.tv_hot_city_2);

        OldLineTesting.waitFor(() -> "上海市".equals(current.getText().toString()) && hot1.getText().length() > 0);
        assertEquals("杭州市", hot1.getText().toString());
        assertEquals("上海市", hot2.getText().toString());
        // only the two open cities of the seed are hot
        assertEquals(View.GONE, activity.findViewById(R.id.tv_hot_city_3).getVisibility());

        hot1.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(383, AppPrefs.getMyCity().getId());
        assertEquals("杭州市", AppPrefs.getMyCity().getAreaName());
    }
}
