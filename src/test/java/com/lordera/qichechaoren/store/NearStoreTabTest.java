package com.lordera.qichechaoren.store;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.store.store.ui.activity.StoreDetailActivity;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The nearby-stores tab (IStoreModule.getStoreListFragment) lists the server's stores and opens one. */
@RunWith(RobolectricTestRunner.class)
public class NearStoreTabTest {

    @Before
    public void setUp() {
        TestServer.ensure();
        // the application registers the app module; the HTTP layer asks it for the application
    }

    @Test
    public void tabListsStoresAndOpensTheDetailPage() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = ((StoreModule) ModuleRegistry.find("IStoreModule")).getStoreListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = tab.getView().findViewById(R.id.mRecyclerView);

        int stores = 0;
        for (int t = 0; t < 100 && stores == 0; t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            stores = count(list);
        }
        // the stores of the city the user stands in (杭州): 浦东保养中心 (上海) is not nearby
        assertEquals(3, stores);
        // a short page ends with the footer row
        assertEquals(4, list.getAdapter().getItemCount());
        // the list fills the tab under its header rows, so a short list's footer sits at the bottom, not mid-page
        tab.getView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        tab.getView().layout(0, 0, 1080, 5000);
        assertEquals(((View) list.getParent()).getHeight(), list.getHeight());

        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // the nearest store (城北轮胎专营店) with its opening hours
        assertEquals("08:00-20:00", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_store_open_time)).getText().toString());
        // a compact row: the name sits beside the picture, not under it
        int[] picture = new int[2];
        int[] name = new int[2];
        View pictureView = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_store_pic);
        pictureView.getLocationInWindow(picture);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_store_name).getLocationInWindow(name);
        assertTrue(name[0] >= picture[0] + pictureView.getWidth() && name[1] < picture[1] + pictureView.getHeight());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root).performClick();
        assertEquals(StoreDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static int count(RecyclerView list) {
        com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?> adapter =
                (com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) list.getAdapter();
        int n = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof NewStoreListBean) {
                n++;
            }
        }
        assertTrue(n <= 4);
        return n;
    }
}
