package com.lordera.qichechaoren.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.goodsmodule.PartTestSupport;
import com.lordera.qichechaoren.store.store.ui.activity.StoreDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The old line's store list pages, opened with the extras their callers send. */
@RunWith(RobolectricTestRunner.class)
public class OldStoreListsTest {

    @Test
    public void washCarStoresListTheCitysStoresAndARowOpensItsStore() throws Exception {
        OldLineTesting.signIn();
        // 精洗 (-16, a wash kind): the wash stores of the city the phone is in (Hangzhou 383), not the tyre store nor Shanghai's
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WashCarStoreActivity.class)
                .putExtra("serverdId", "-16");
        WashCarStoreActivity page = Robolectric.buildActivity(WashCarStoreActivity.class, intent).setup().get();
        assertEquals("精洗", PartTestSupport.text(page, R.id.base_title));
        final ListView list = page.findViewById(R.id.lv_stores);
        OldLineTesting.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        PartTestSupport.framed(page);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_store_name)).getText().toString());
        }
        Set<String> expected = new HashSet<>();
        expected.add("西湖汽车服务中心");
        expected.add("滨江洗车美容店");
        assertEquals(expected, shown);
        // a row shows the store's address and reviews, under the older bean's keys
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("西湖汽车服务中心".equals(((TextView) row.findViewById(R.id.tv_store_name)).getText().toString())) {
                assertEquals("杭州市西湖区文三路 100 号", ((TextView) row.findViewById(R.id.tv_mine_cards)).getText().toString());
                assertEquals("2条评论", ((TextView) row.findViewById(R.id.tv_comments_num)).getText().toString());
            }
        }

        // a row opens its store's page (the signed-in user), with the store and the page's service
        String first = ((TextView) list.getChildAt(0).findViewById(R.id.tv_store_name)).getText().toString();
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first, new JsonParser().parse(next.getStringExtra("data")).getAsJsonObject().get("storeName").getAsString());
        assertEquals(new JsonParser().parse(next.getStringExtra("data")).getAsJsonObject().get("storeId").getAsString(),
                ((com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean) next.getParcelableExtra("store")).getId());
        assertEquals(-16, next.getIntExtra("serverdId", 0));
    }

    @Test
    public void tyreFittingStoresListNearestFirstAndTheSortTabOrdersThemByScore() throws Exception {
        OldLineTesting.signIn();
        com.lordera.qichechaoren.framework.entity.CityInfo hangzhou = new com.lordera.qichechaoren.framework.entity.CityInfo();
        hangzhou.setId(383);
        com.lordera.qichechaoren.framework.util.AppPrefs.setMyCity(hangzhou);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TireInstallListActivity.class)
                .putExtra("serverdId", 7003).putExtra("serverIdBatch", "7002");
        TireInstallListActivity page = Robolectric.buildActivity(TireInstallListActivity.class, intent).setup().get();
        assertEquals("轮胎店铺列表", PartTestSupport.text(page, R.id.base_title));
        final ListView list = page.findViewById(R.id.listView);
        PartTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Hangzhou's stores selling the tyre fitting (or the batch's standard wash), nearest to the phone's place first
        assertEquals(Arrays.asList("城北轮胎专营店", "西湖汽车服务中心"), storeNames(page, list));
        assertEquals("￥50", ((TextView) list.getChildAt(0).findViewById(R.id.tv_original_price)).getText().toString());

        // the sort tab's second option: best scored first, and the tab says so
        PartTestSupport.await(() -> !page.refreshView.isRefreshing()); // the pull view closes after its shortest spell
        page.findViewById(R.id.expand_tab_view).findViewWithTag(1).performClick();
        page.sortView.performItemClick(null, 1, 1);
        PartTestSupport.await(() -> "西湖汽车服务中心".equals(page.storeList.get(0).getStoreName()));
        assertEquals(Arrays.asList("西湖汽车服务中心", "城北轮胎专营店"), storeNames(page, list));
        assertEquals("评分从高到低", ((TextView) page.findViewById(R.id.expand_tab_view).findViewWithTag(1)).getText().toString());
    }

    private static List<String> storeNames(android.app.Activity page, ListView list) {
        PartTestSupport.framed(page);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_shop_name)).getText().toString());
        }
        return names;
    }
}
