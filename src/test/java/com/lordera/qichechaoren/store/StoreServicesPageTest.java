package com.lordera.qichechaoren.store;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.goodsmodule.PartTestSupport;
import com.lordera.qichechaoren.store.store.ui.activity.StoreDetailServiceActivity;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The store's services page (StoreDetailServiceActivity, extras storeId and storeName): a tab per category, the services, booking one. */
@RunWith(RobolectricTestRunner.class)
public class StoreServicesPageTest {

    @Test
    public void listsTheStoresServicesByCategory() {
        TestServer.ensure();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailServiceActivity.class)
                .putExtra("storeId", "101").putExtra("storeName", "西湖汽车服务中心");
        final StoreDetailServiceActivity page = Robolectric.buildActivity(StoreDetailServiceActivity.class, intent).setup().get();
        final TabLayout tabs = page.findViewById(R.id.tl_service);
        PartTestSupport.await(() -> tabs.getTabCount() > 0);
        assertEquals("小保养(1)", String.valueOf(tabs.getTabAt(0).getText()));
        final RecyclerView list = page.findViewById(R.id.lv_service);
        PartTestSupport.await(() -> PartTestSupport.framed(page) != null && list.getChildCount() > 1);
        assertEquals("小保养", ((TextView) list.getChildAt(0)).getText().toString());
        TextView sku = (TextView) ((ViewGroup) list.getChildAt(1)).getChildAt(1);
        assertEquals("小保养工时  预约", sku.getText().toString());
        // booking a service goes through sign-in to the store's appointment page
        sku.performClick();
        assertNotNull(shadowOf(page).getNextStartedActivity());
    }
}
