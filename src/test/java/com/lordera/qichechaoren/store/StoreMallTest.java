package com.lordera.qichechaoren.store;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.store.store.ui.activity.StoreDetailMarketActivity;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A store's mall, opened from the store page's mall row (RouteHelper.openStoreList), lists the store's goods. */
@RunWith(RobolectricTestRunner.class)
public class StoreMallTest {

    @Before
    public void setUp() {
        TestServer.ensure();
    }

    @Test
    public void mallListsTheStoresGoods() throws Exception {
        Activity storePage = Robolectric.buildActivity(Activity.class).setup().get();
        RouteHelper.openStoreList(storePage, "101");
        StoreDetailMarketActivity mall = Robolectric.buildActivity(StoreDetailMarketActivity.class,
                shadowOf(storePage).getNextStartedActivity()).setup().get();
        int goods = 0;
        for (int t = 0; t < 100 && goods == 0; t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            for (Fragment f : mall.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null) {
                    RecyclerView list = f.getView().findViewById(R.id.market_list);
                    goods = Math.max(goods, list.getAdapter().getItemCount());
                }
            }
        }
        assertTrue(goods > 0);
        // the tab titles (全部商品, 轮胎) keep room for their letters inside the 44dp bar
        TextView tab = (TextView) ((ViewGroup) ((ViewGroup) mall.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(0);
        assertTrue(tab.getHeight() - tab.getPaddingTop() - tab.getPaddingBottom() >= tab.getTextSize());
    }
}
