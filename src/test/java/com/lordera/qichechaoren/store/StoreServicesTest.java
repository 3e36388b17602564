package com.lordera.qichechaoren.store;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.store.module.StoreModuleImpl;
import com.lordera.qichechaoren.store.store.ui.activity.StoreDetailServiceNewActivity;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A store's services by category (StoreModule.openStoreServices, as the web pages and JumpHelper open it). */
@RunWith(RobolectricTestRunner.class)
public class StoreServicesTest {

    @Before
    public void setUp() {
        TestServer.ensure();
    }

    @Test
    public void listsEachCategoryWithItsServices() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new StoreModuleImpl().openStoreServices(from, "101", "WASH");
        StoreDetailServiceNewActivity page = Robolectric.buildActivity(StoreDetailServiceNewActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_service);
        for (int t = 0; t < 100 && list.getAdapter().getItemCount() == 0; t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // store 101's categories, each a title row followed by its services
        assertEquals(4, list.getAdapter().getItemCount());
        // the price (written without its sign) shows after a ¥
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("¥", ((TextView) ((ViewGroup) list.findViewById(R.id.price).getParent()).getChildAt(0)).getText().toString());
    }
}
