package com.lordera.qichechaoren.store;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.widget.dialog.ShareDialog;
import com.lordera.qichechaoren.goodsmodule.PartTestSupport;
import com.lordera.qichechaoren.order.payment.view.CashierDeskActivity;
import com.lordera.qichechaoren.store.store.ui.activity.StoreDetailActivity_V3;
import com.lordera.qichechaoren.store.store.ui.activity.StoreServiceActivity;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older store detail page (StoreDetailActivity_V3, extra "store"): the store, its services by
 * category, cards and comments from the server; a chosen service goes to the cashier desk, a
 * service's name opens its service page (StoreServiceActivity), which shows the service.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailV3Test {

    @Before
    public void setUp() {
        TestServer.ensure();
        // the manifest's picture loader, as Android creates it at start
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.lordera.qichechaoren.com.squareup.picasso");
    }

    @Test
    public void showsTheStoreAndSellsItsServices() {
        StoreBean_V2 store = new StoreBean_V2();
        store.setStoreId(101);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity_V3.class).putExtra("store", store);
        final StoreDetailActivity_V3 page = Robolectric.buildActivity(StoreDetailActivity_V3.class, intent).setup().get();
        PartTestSupport.await(() -> "西湖汽车服务中心".equals(PartTestSupport.text(page, R.id.tv_store_name)));
        assertEquals("杭州市西湖区文三路 100 号", PartTestSupport.text(page, R.id.tv_store_address));
        // the store's card and its reviews
        PartTestSupport.await(() -> page.findViewById(R.id.v_store_detail_card).getVisibility() == View.VISIBLE
                && page.findViewById(R.id.v_store_detail_comment).getVisibility() == View.VISIBLE);
        assertEquals("门店洗车年卡", PartTestSupport.text(page, R.id.tv_card_name));

        // the services: the category row opens its services; + chooses one for the cashier desk
        final RecyclerView services = page.findViewById(R.id.service_list);
        PartTestSupport.await(() -> PartTestSupport.framed(page) != null && services.getChildCount() > 0);
        assertEquals("小保养", ((TextView) services.getChildAt(0).findViewById(R.id.name)).getText().toString());
        services.getChildAt(0).findViewById(R.id.ll_data).performClick();
        PartTestSupport.await(() -> PartTestSupport.framed(page) != null && services.getChildCount() > 1);
        View service = services.getChildAt(1);
        assertEquals("小保养工时", ((TextView) service.findViewById(R.id.name)).getText().toString());
        assertEquals("￥99", ((TextView) service.findViewById(R.id.tv_discount_price)).getText().toString());
        service.findViewById(R.id.buyAdd).performClick();
        assertEquals("共1项服务  ", PartTestSupport.text(page, R.id.num));
        page.findViewById(R.id.ll_choose_bar).findViewById(R.id.buy).performClick();
        Intent cashier = shadowOf(page).getNextStartedActivity();
        assertEquals(CashierDeskActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals(1, cashier.getParcelableArrayListExtra("orderService").size());
        assertEquals("小保养工时", ((com.lordera.qichechaoren.framework.entity.OrderSureOnlyServiceVo) cashier.getParcelableArrayListExtra("orderService").get(0)).getGoodName());
        Robolectric.buildActivity(CashierDeskActivity.class, cashier).setup();

        // the service's name opens its page with the service's detail from the server
        service.findViewById(R.id.ll_left).performClick();
        Intent[] next = new Intent[1];
        PartTestSupport.await(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(StoreServiceActivity.class.getName(), next[0].getComponent().getClassName());
        final StoreServiceActivity servicePage = Robolectric.buildActivity(StoreServiceActivity.class, next[0]).setup().get();
        PartTestSupport.await(() -> "含机油更换工时".equals(PartTestSupport.text(servicePage, R.id.tv_store_category_desc)));
        assertEquals("西湖汽车服务中心", PartTestSupport.text(servicePage, R.id.store_title_2));
        assertEquals(View.GONE, servicePage.findViewById(R.id.store_head).getVisibility()); // the top bar shows once scrolled
        assertEquals("￥99", PartTestSupport.text(servicePage, R.id.store_money));
    }

    @Test
    public void aStoreWithoutPhotosCanBeShared() {
        StoreBean_V2 store = new StoreBean_V2();
        store.setStoreId(103);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity_V3.class).putExtra("store", store);
        final StoreDetailActivity_V3 page = Robolectric.buildActivity(StoreDetailActivity_V3.class, intent).setup().get();
        PartTestSupport.await(() -> "滨江洗车美容店".equals(PartTestSupport.text(page, R.id.tv_store_name)));
        page.findViewById(R.id.iv_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
