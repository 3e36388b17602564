package com.lordera.qichechaoren.guide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.AppPrefs;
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
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The home tab as GroupActivity shows it: the guide module's search fragment loads the page's modules. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Before
    public void setUp() {
        TestServer.ensure();
    }

    @Test
    public void homeShowsTheServersModules() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout content = new FrameLayout(host);
        content.setId(android.R.id.custom);
        host.setContentView(content);
        Fragment home = ((GuideModuleImpl) ModuleRegistry.find("IGuideModule")).getSearchFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, home).commitNow();
        RecyclerView list = home.getView().findViewById(R.id.mRvMain);
        for (int t = 0; t < 150 && list.getAdapter().getItemCount() <= 1; t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // the car header plus the server's module rows, not the error row (module -1) a failed answer leaves
        assertTrue(list.getAdapter().getItemCount() > 1);
        assertNotEquals(-1, list.getAdapter().getItemViewType(1));
        // the city's pop-up ad came with a picture: its id is kept as the number the next request sends
        assertEquals(31L, AppPrefs.getLongOr("POP_AD_ID", 0L));
        // the good-store card's store name shows under its picture, within the card's row
        TextView name = null;
        for (int t = 0; t < 150 && (name == null || ((ImageView) list.findViewById(R.id.img)).getDrawable() == null); t++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            name = list.findViewById(R.id.tv_store_name);
        }
        assertTrue(name.getGlobalVisibleRect(new Rect()));
        // 左滑查看更多 lies under the cards, shown by the spacer after the last card, not drawn over them
        View more = list.findViewById(R.id.gotoStoreText);
        assertTrue(((ViewGroup) more.getParent()).indexOfChild(more) < ((ViewGroup) more.getParent()).indexOfChild(list.findViewById(R.id.horizontalScrollView)));
    }
}
