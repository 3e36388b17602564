package com.lordera.qichechaoren.store;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.goodsmodule.PartTestSupport;
import com.lordera.qichechaoren.store.store.ui.activity.StoreDetailActivity;
import com.lordera.qichechaoren.store.ui.ShopPromotionActivity;
import com.lordera.qichechaoren.store.ui.activity.StoreChooseListActivity;
import com.lordera.qichechaoren.store.ui.activity.StoreListActivity;
import com.lordera.qichechaoren.store.ui.adapter.StoreListAdapter;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older store list pages (store.ui), opened with the extras their callers send. */
@RunWith(RobolectricTestRunner.class)
public class OlderStoreListsTest {

    @Before
    public void setUp() {
        TestServer.ensure();
    }

    @Test
    public void promotionPageListsTheStoresSellingItsServiceAndOpensOne() {
        // the promotion of service category 2 (washing): stores 101 and 103 of the city sell it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopPromotionActivity.class)
                .putExtra("storeid", 2).putExtra("KEY_PROMOTION_NAME", "洗车特惠");
        ShopPromotionActivity page = Robolectric.buildActivity(ShopPromotionActivity.class, intent).setup().get();
        assertEquals("洗车特惠", PartTestSupport.text(page, R.id.base_title));
        final ListView list = page.findViewById(R.id.lv_listView);
        PartTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        PartTestSupport.framed(page);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_shop_name)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.tv_service_name)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.item_tv_srv_price)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.tv_shoh_distance)).getText());
        }
        Set<String> expected = new HashSet<>();
        expected.add("西湖汽车服务中心 标准洗车 ￥25 3.9km");
        expected.add("滨江洗车美容店 精致洗车 ￥39 14.6km");
        assertEquals(expected, shown);
        // a row opens its store
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), next.getComponent().getClassName());
        String first = ((TextView) list.getChildAt(0).findViewById(R.id.tv_shop_name)).getText().toString();
        assertEquals(first.startsWith("西湖") ? "101" : "103",
                ((com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean) next.getParcelableExtra("store")).getId());
    }

    @Test
    public void storeChooserListsTheStoresSellingTheServiceAndOpensOneToChoose() {
        // as the delivery page opens it: the service 7002 (standard wash) or, in the batch, 7004 (fine wash)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreChooseListActivity.class)
                .putExtra("serverdId", 7002).putExtra("serverIdBatch", "7004").putExtra("PromotionId", 0L);
        StoreChooseListActivity page = Robolectric.buildActivity(StoreChooseListActivity.class, intent).setup().get();
        assertEquals("选择门店", PartTestSupport.text(page, R.id.base_title));
        final ListView list = page.findViewById(R.id.station_listView);
        PartTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        PartTestSupport.framed(page);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_shop_name)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.tv_server_name)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.tv_original_price)).getText());
        }
        Set<String> expected = new HashSet<>();
        expected.add("西湖汽车服务中心 标准洗车 ￥25");
        expected.add("滨江洗车美容店 精致洗车 ￥39");
        assertEquals(expected, shown);
        // the row hands the service page its price without a promotion (sprice, fen): it sent totalMoney=0
        assertTrue(((com.lordera.qichechaoren.store.data.model.StoreBean) list.getAdapter().getItem(0)).getServiceList().get(0).getSprice() >= 2500);
        // 购买 asks a signed-out user to sign in on the program's login page
        list.getChildAt(0).findViewById(R.id.tv_buy).performClick();
        assertEquals(com.lordera.qichechaoren.user.login.view.LoginActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // a store's row opens its page in the choosing mode
        list.getChildAt(0).findViewById(R.id.shore_info).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("com.lordera.qichechaoren.store.store.ui.activity.StoreDetailActivity_V3", next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("fromStoreOrSelectStore", 0));
    }

    @Test
    public void olderStoreListShowsTheCityStoresFromTheServer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreListActivity.class)
                .putExtra("TITLE", "附近门店");
        StoreListActivity page = Robolectric.buildActivity(StoreListActivity.class, intent).setup().get();
        assertEquals("附近门店", PartTestSupport.text(page, R.id.base_title));
        final RecyclerView list = page.findViewById(R.id.recycler_view);
        PartTestSupport.await(() -> list.getAdapter().getItemCount() > 1);
        PartTestSupport.framed(page);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_shop_name);
            if (name != null) {
                shown.add(name.getText().toString());
                if ("西湖汽车服务中心".equals(name.getText().toString())) {
                    // how often it sold and how far it is from the phone
                    assertEquals("1280人购买 3.9km", ((TextView) list.getChildAt(i).findViewById(R.id.tv_comments_num)).getText() + " "
                            + ((TextView) list.getChildAt(i).findViewById(R.id.tv_distance)).getText());
                }
            }
        }
        // no city chosen: the stores of the city the phone is in (store/list), each row showing its name
        Set<String> expected = new HashSet<>(java.util.Arrays.asList("西湖汽车服务中心", "滨江洗车美容店", "城北轮胎专营店"));
        assertEquals(expected, shown);
    }

    @Test
    public void olderStoreListFollowsTheChosenCity() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreListActivity.class).putExtra("TITLE", "附近门店");
        StoreListActivity page = Robolectric.buildActivity(StoreListActivity.class, intent).setup().get();
        final RecyclerView list = page.findViewById(R.id.recycler_view);
        PartTestSupport.await(() -> ((StoreListAdapter) list.getAdapter()).getCount() == 3);
        // the city chooser saves 上海市 (321) and tells the older screens: the list shows its store
        com.lordera.qichechaoren.framework.entity.CityInfo shanghai = new com.lordera.qichechaoren.framework.entity.CityInfo();
        shanghai.setId(321);
        shanghai.setAreaName("上海市");
        com.lordera.qichechaoren.utils.CacheUtils.saveCityInfo(shanghai);
        de.greenrobot.event.EventBus.getDefault().post(new com.lordera.qichechaoren.event.CityChangedEvent("上海市", 321));
        PartTestSupport.await(() -> ((StoreListAdapter) list.getAdapter()).getCount() == 1);
        assertEquals("浦东保养中心", ((StoreListAdapter) list.getAdapter()).getItem(0).getStoreName());
    }

    @Test
    public void olderStoreListForAServiceListsTheStoresSellingIt() {
        // the page sends its serverdId extra as serverIds: the tyre fitting only the tyre store sells
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreListActivity.class).putExtra("serverdId", "7003");
        StoreListActivity page = Robolectric.buildActivity(StoreListActivity.class, intent).setup().get();
        final RecyclerView list = page.findViewById(R.id.recycler_view);
        PartTestSupport.await(() -> ((StoreListAdapter) list.getAdapter()).getCount() > 0);
        assertEquals(1, ((StoreListAdapter) list.getAdapter()).getCount());
        assertEquals("城北轮胎专营店", ((StoreListAdapter) list.getAdapter()).getItem(0).getStoreName());
    }
}
