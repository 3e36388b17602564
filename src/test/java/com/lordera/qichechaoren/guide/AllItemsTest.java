package com.lordera.qichechaoren.guide;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.guide.home.view.AllItemActivity;
import com.lordera.qichechaoren.guide.module.GuideModuleImpl;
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

/** The all-items page (SearchModule.openHomeAllItem) shows the server's second home template. */
@RunWith(RobolectricTestRunner.class)
public class AllItemsTest {

    @Before
    public void setUp() {
        TestServer.ensure();
    }

    @Test
    public void listsTheAllItemModules() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ((GuideModuleImpl) ModuleRegistry.find("IGuideModule")).openHomeAllItem(home, 1, "全部服务");
        AllItemActivity page = Robolectric.buildActivity(AllItemActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.fisco_home_listview);
        for (int t = 0; t < 100 && list.getAdapter().getItemCount() == 0; t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // template 2 has two modules; the one without elements is left out
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
