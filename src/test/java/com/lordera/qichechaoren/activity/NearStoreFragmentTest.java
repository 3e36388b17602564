package com.lordera.qichechaoren.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.fragment.NearStoreFragment;
import com.lordera.qichechaoren.goodsmodule.PartTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The older store tab, hosted the way a page hosts it: the chosen city's stores from the stand-in server show in its rows. */
@RunWith(RobolectricTestRunner.class)
public class NearStoreFragmentTest {

    @Test
    public void storeTabListsTheNearbyStores() throws Exception {
        OldLineTesting.signIn();
        com.lordera.qichechaoren.framework.entity.CityInfo hangzhou = new com.lordera.qichechaoren.framework.entity.CityInfo();
        hangzhou.setId(383); // the chosen city, which the tab sends as areaId
        com.lordera.qichechaoren.framework.util.AppPrefs.setMyCity(hangzhou);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NearStoreFragment()).commitNow();
        final ListView list = page.findViewById(R.id.listView);
        OldLineTesting.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        PartTestSupport.framed(page);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_store_name)).getText().toString());
        }
        // the chosen city's stores, not Shanghai's
        assertEquals(new HashSet<>(Arrays.asList("西湖汽车服务中心", "滨江洗车美容店", "城北轮胎专营店")), shown);
    }
}
