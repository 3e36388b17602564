package com.lordera.qichechaoren.store;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.store.core.event.CategorySelectEvent;
import com.lordera.qichechaoren.store.store.bean.PopSelectBean;
import com.lordera.qichechaoren.store.store.ui.activity.StoreServiceListActivity;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Stores for one service category (scheme "storefront/list" -> RouteHelper.openStoreServiceList): the category's stores only. */
@RunWith(RobolectricTestRunner.class)
public class CategoryStoresTest {

    @Before
    public void setUp() {
        TestServer.ensure();
    }

    @Test
    public void listsTheCategorysStores() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RouteHelper.openStoreServiceList(home, "BEAUTY", "美容");
        StoreServiceListActivity page = Robolectric.buildActivity(StoreServiceListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        List<String> names = new ArrayList<>();
        for (int t = 0; t < 150 && names.isEmpty(); t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (adapter.getItem(i) instanceof NewStoreListBean) {
                    names.add(((NewStoreListBean) adapter.getItem(i)).getStoreName());
                }
            }
        }
        assertEquals("[滨江洗车美容店]", names.toString());
        assertEquals("美容", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // 地图: the stores on a map
        page.findViewById(R.id.iftv_daohang).performClick();
        assertEquals("com.lordera.qichechaoren.store.store.map.view.LocationStoreListActivity", shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** Choosing a service in the filter bar lists that service's stores only. */
    @Test
    public void serviceFilterNarrowsTheList() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RouteHelper.openStoreServiceList(home, "-15", "全部门店");
        StoreServiceListActivity page = Robolectric.buildActivity(StoreServiceListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        // no city chosen: the stores of the city the user stands in (杭州), not 浦东保养中心 (上海)
        assertEquals(3, waitForStores(list, 3).size());
        // 好评优先 lists the best scored first: 西湖 (4.8分) above the nearer 城北 (4.5分)
        page.findViewById(R.id.ll_promotion).performClick();
        ShadowLooper.idleMainLooper();
        EventBus.getDefault().post(new CategorySelectEvent(new PopSelectBean("好评优先")));
        List<String> byRating = inOrder(list);
        for (int t = 0; t < 150 && !byRating.toString().startsWith("[西湖"); t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            byRating = inOrder(list);
        }
        assertEquals("[西湖汽车服务中心, 城北轮胎专营店, 滨江洗车美容店]", byRating.toString());
        page.findViewById(R.id.ll_service).performClick();
        ShadowLooper.idleMainLooper();
        // the popup's row for "all of 洗车" posts this when tapped
        EventBus.getDefault().post(new CategorySelectEvent(new PopSelectBean("WASH", "WASH", "全部", 2, 1, PopSelectBean.SERVICE_TAB)));
        assertEquals("[滨江洗车美容店, 西湖汽车服务中心]", waitForStores(list, 2).toString());

        // the area popup lists the chosen city's districts (area/list); its 滨江区 row keeps that district's stores.
        // The city as the city chooser saves it: its id (杭州市 383)
        CityInfo hangzhou = new CityInfo();
        hangzhou.setId(383);
        AppPrefs.setMyCity(hangzhou);
        PopupWindow servicePopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        page.findViewById(R.id.ll_area).performClick();
        RecyclerView areas = null;
        for (int t = 0; t < 150 && (areas == null || areas.getAdapter() == null || areas.getAdapter().getItemCount() < 4); t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            areas = popup == null || popup == servicePopup ? null : (RecyclerView) popup.getContentView().findViewById(R.id.recyclerview);
        }
        areas.measure(0, 0);
        areas.layout(0, 0, 1080, 2000);
        View binjiang = areas.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("滨江区", ((TextView) binjiang.findViewById(R.id.tv_text)).getText().toString());
        binjiang.findViewById(R.id.rl_layout).performClick();
        assertEquals("[滨江洗车美容店]", waitForStores(list, 1).toString());
    }

    /** The filter bar is pinned under the title while the list's own bar is scrolled away, through a relayout too, and only then. */
    @Test
    public void filterBarIsPinnedOnlyWhileScrolledPast() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RouteHelper.openStoreServiceList(home, "-15", "全部门店");
        StoreServiceListActivity page = Robolectric.buildActivity(StoreServiceListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        assertEquals(3, waitForStores(list, 3).size());
        View pinned = page.findViewById(R.id.ll_selector);
        assertEquals(View.GONE, pinned.getVisibility());
        list.scrollBy(0, 400);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, pinned.getVisibility());
        // a relayout that changes the rows shown reports a scroll of zero; the bar stays pinned
        list.getLayoutParams().height = list.getHeight() / 4;
        list.requestLayout();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, pinned.getVisibility());
        list.scrollBy(0, -400);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, pinned.getVisibility());
    }

    /** The stores listed, in the list's order. */
    private static List<String> inOrder(RecyclerView list) {
        List<String> names = new ArrayList<>();
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof NewStoreListBean) {
                names.add(((NewStoreListBean) adapter.getItem(i)).getStoreName());
            }
        }
        return names;
    }

    private static List<String> waitForStores(RecyclerView list, int count) throws InterruptedException {
        List<String> names = new ArrayList<>();
        for (int t = 0; t < 150 && names.size() != count; t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            names = inOrder(list);
        }
        names.sort(null);
        return names;
    }
}
