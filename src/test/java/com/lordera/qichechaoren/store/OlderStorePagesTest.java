package com.lordera.qichechaoren.store;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.goodsmodule.PartTestSupport;
import com.lordera.qichechaoren.order.payment.view.CashierDeskActivity;
import com.lordera.qichechaoren.store.ui.activity.StoreCollectionActivity;
import com.lordera.qichechaoren.store.ui.activity.StoreCommentActivity;
import com.lordera.qichechaoren.store.ui.activity.StoreInfoActivity;
import com.lordera.qichechaoren.store.ui.activity.StoreInformationActivity;
import com.lordera.qichechaoren.store.ui.activity.StoreWebActivity;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The older store pages (store.ui.activity), opened with the extras their code reads. */
@RunWith(RobolectricTestRunner.class)
public class OlderStorePagesTest {

    @Before
    public void setUp() {
        TestServer.ensure();
    }

    private static Intent intent(Class<?> page) {
        return new Intent(RuntimeEnvironment.getApplication(), page);
    }

    @Test
    public void storeInfoShowsTheStoresRows() {
        // its binder finds the views by their older numbers (colour-typed ids here)
        final StoreInfoActivity page = Robolectric.buildActivity(StoreInfoActivity.class,
                intent(StoreInfoActivity.class).putExtra("itemId", 101L)).setup().get();
        final RecyclerView rows = page.findViewById(R.color.id_store_info_data);
        PartTestSupport.await(() -> PartTestSupport.framed(page) != null && rows.getChildCount() == 3);
        assertEquals("西湖汽车服务中心", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_info_value)).getText().toString());
        assertEquals("杭州市西湖区文三路 100 号", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_info_value)).getText().toString());
    }

    @Test
    public void storeCommentsListTheStoresReviews() {
        final StoreCommentActivity page = Robolectric.buildActivity(StoreCommentActivity.class,
                intent(StoreCommentActivity.class).putExtra("itemId", 101L)).setup().get();
        final ListView list = page.findViewById(R.id.station_listView);
        PartTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // store 101's two reviews, newest first
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("周末排队有点久。", ((com.lordera.qichechaoren.framework.entity.StoreCommentBean) list.getAdapter().getItem(0)).getComment());
    }

    @Test
    public void storeInformationShowsTheStoreWithItsLabels() {
        StoreInformationActivity page = Robolectric.buildActivity(StoreInformationActivity.class,
                intent(StoreInformationActivity.class).putExtra("title", "西湖汽车服务中心").putExtra("storeadd", "杭州市西湖区文三路 100 号")
                        .putExtra("lat", "30.28").putExtra("lon", "120.13").putExtra("environmentUrl", "http://127.0.0.1:8808/img/store101.png")
                        .putStringArrayListExtra("label", new ArrayList<>(Arrays.asList("首单立减")))).setup().get();
        assertEquals("西湖汽车服务中心", PartTestSupport.text(page, R.id.store_information_name));
        assertEquals("杭州市西湖区文三路 100 号", PartTestSupport.text(page, R.id.store_information_location));
        assertEquals(1, ((android.view.ViewGroup) page.findViewById(R.id.store_information_labels)).getChildCount());
        // the map button shows the store on the map
        page.findViewById(R.id.store_information_map).performClick();
        assertEquals(30.28, shadowOf(page).getNextStartedActivity().getDoubleExtra("latitude", 0), 1e-6);
    }

    @Test
    public void collectedStoresListTheUsersStores() throws Exception {
        PartTestSupport.signIn();
        final StoreCollectionActivity page = Robolectric.buildActivity(StoreCollectionActivity.class, intent(StoreCollectionActivity.class)).setup().get();
        final RecyclerView list = page.findViewById(R.id.recyclerView);
        PartTestSupport.await(() -> list.getAdapter().getItemCount() >= 2);
        // the seeded user collected stores 101 and 103
        assertEquals(2, ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) list.getAdapter()).getCount());
    }

    @Test
    public void storeWebPageSellsItsServiceThroughTheChoiceDialog() {
        String service = "{\"isBuy\":true,\"twofenleis\":[{\"name\":\"标准洗车\",\"storeId\":101,\"serverId\":7002,\"id\":8002,\"offPrice\":3500,\"origPrice\":5000}]}";
        StoreWebActivity page = Robolectric.buildActivity(StoreWebActivity.class, intent(StoreWebActivity.class)
                .putExtra("url", "http://127.0.0.1:8808/img/store101.png").putExtra("title", "洗车").putExtra("data", service)).setup().get();
        assertEquals("￥35", PartTestSupport.text(page, R.id.tv_price_buy));
        page.findViewById(R.id.fl_buy_coupon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_ok).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CashierDeskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getParcelableArrayListExtra("orderService").size());
        // the dialog's dismissal tells the page a service was bought: it closes
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(true, page.isFinishing());
    }

    @Test
    public void storeWebPageOfAServiceWithNothingToChooseOpensWithoutTheBuyBar() {
        StoreWebActivity page = Robolectric.buildActivity(StoreWebActivity.class, intent(StoreWebActivity.class)
                .putExtra("url", "http://127.0.0.1:8808/img/store101.png").putExtra("title", "洗车")
                .putExtra("data", "{\"isBuy\":true,\"twofenleis\":[]}")).setup().get();
        // the page shows, with no buy bar: there is nothing to buy
        assertNull(page.findViewById(R.id.fl_buy_coupon));
    }

    @Test
    public void storeWebPagesChoiceDialogHasRoomForEveryRowOfItsTwoColumns() {
        String service = "{\"isBuy\":true,\"twofenleis\":[{\"name\":\"标准洗车\",\"storeId\":101,\"serverId\":7002,\"id\":8002,\"offPrice\":3500,\"origPrice\":5000},"
                + "{\"name\":\"精致洗车\",\"storeId\":101,\"serverId\":7004,\"id\":8004,\"offPrice\":3900,\"origPrice\":5000},"
                + "{\"name\":\"打蜡\",\"storeId\":101,\"serverId\":7005,\"id\":8005,\"offPrice\":9900,\"origPrice\":12000}]}";
        StoreWebActivity page = Robolectric.buildActivity(StoreWebActivity.class, intent(StoreWebActivity.class)
                .putExtra("url", "http://127.0.0.1:8808/img/store101.png").putExtra("title", "洗车").putExtra("data", service)).setup().get();
        page.findViewById(R.id.fl_buy_coupon).performClick();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.data);
        // three services in two columns take two rows of 39dp
        assertEquals(2 * (int) (39 * page.getResources().getDisplayMetrics().density + 0.5f), rows.getLayoutParams().height);
    }
}
