package com.lordera.qichechaoren.guide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import android.content.Intent;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.activity.GroupActivity;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.goodsmodule.list.view.GoodsListActivity;

import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.guide.module.GuideModuleImpl;
import com.lordera.qichechaoren.testing.TestServer;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab as GroupActivity shows it: the guide module's home fragment loads the page's modules. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Before
    public void setUp() {
        TestServer.ensure();
    }

    /** Shows the home tab in the host and waits for the server's modules. */
    private static RecyclerView homeList(FragmentActivity host) throws Exception {
        FrameLayout content = new FrameLayout(host);
        content.setId(android.R.id.custom);
        host.setContentView(content);
        Fragment home = ((GuideModuleImpl) ModuleRegistry.find("IGuideModule")).getHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, home).commitNow();
        RecyclerView list = home.getView().findViewById(R.id.mRvMain);
        for (int t = 0; t < 150 && list.getAdapter().getItemCount() <= 1; t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return list;
    }

    @Test
    public void homeShowsTheServersModules() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = homeList(host);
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

    @Test
    public void homeEntriesShowTheirNamesAndOpenTheirPages() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = homeList(host);
        // the module of named entries (a row of four, module 3), after the car header
        RecyclerArrayAdapter<?> modules = (RecyclerArrayAdapter<?>) list.getAdapter();
        int row = 0;
        while (row < modules.getCount() && (!(modules.getItem(row) instanceof HomeModule) || ((HomeModule) modules.getItem(row)).getMid() != 3)) {
            row++;
        }
        assertTrue(row < modules.getCount());
        row += modules.getHeaderCount();
        list.scrollToPosition(row);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        ViewGroup entries = list.getLayoutManager().findViewByPosition(row).findViewById(R.id.line1);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < entries.getChildCount(); i++) {
            TextView name = entries.getChildAt(i).findViewById(R.id.tv_name);
            assertTrue(name.getGlobalVisibleRect(new Rect()));
            names.append(name.getText()).append(' ');
        }
        assertEquals("全部项目 轮胎 机油 美孚 ", names.toString());
        // 机油 opens the goods list of its category
        entries.getChildAt(2).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("OIL01", opened.getStringExtra("goodsCategoryId"));
        // the title under them (module 15, 附近好店) is a strip across the list, not a block
        ImageView title = null;
        for (int t = 0; t < 150 && (title == null || title.getDrawable() == null || title.isLayoutRequested()); t++) {
            list.scrollToPosition(row + 1);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            View shown = list.getLayoutManager().findViewByPosition(row + 1);
            title = shown == null ? null : shown.findViewById(R.id.title);
        }
        assertTrue(title.getHeight() * 4 < title.getWidth());
    }

    @Test
    public void aTapAfterADragToTheStoresEndOpensNothing() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = homeList(host);
        HorizontalScrollView stores = null;
        for (int t = 0; t < 150 && (stores == null || stores.getChildAt(0).getMeasuredWidth() == 0); t++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            stores = list.findViewById(R.id.horizontalScrollView);
        }
        View.OnTouchListener finger = shadowOf(stores).getOnTouchListener();
        // the good stores' row dragged to its end and let go opens the store tab
        stores.scrollTo(stores.getChildAt(0).getMeasuredWidth(), 0);
        finger.onTouch(stores, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 50, 0));
        finger.onTouch(stores, MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 50, 0));
        finger.onTouch(stores, MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 50, 0));
        assertEquals(GroupActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // a later tap on the row, without a drag, opens nothing
        finger.onTouch(stores, MotionEvent.obtain(200, 200, MotionEvent.ACTION_DOWN, 100, 50, 0));
        finger.onTouch(stores, MotionEvent.obtain(200, 250, MotionEvent.ACTION_UP, 100, 50, 0));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** A new-car news row (module 30) taken off the screen no longer takes the page heights. */
    @Test
    public void aRemovedNewCarNewsRowStopsListening() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout content = new FrameLayout(host);
        host.setContentView(content);
        RecyclerArrayAdapter<?> adapter = ((GuideModuleImpl) ModuleRegistry.find("IGuideModule")).createAdapter(host, "HomeTabTest");
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(content, 30);
        content.addView(row.itemView);
        content.removeView(row.itemView);
        assertFalse(EventBus.getDefault().isRegistered(row));
    }
}
