package com.lordera.qichechaoren.store;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.entity.comment.V2CommentBaseViewRO;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.store.store.bean.StoreDetailCardBean;
import com.lordera.qichechaoren.store.store.ui.activity.StoreDetailActivity;
import com.lordera.qichechaoren.store.store.ui.activity.StoreCustomerServiceActivity;
import com.lordera.qichechaoren.testing.TestServer;
import com.lordera.qichechaoren.user.UserModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** The store detail page loads the store, and in "choose this store" mode saves the pick. */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailActivityTest {

    @Before
    public void setUp() {
        TestServer.ensure();
        // the application registers the app module; the HTTP layer asks it for the application
        // the detail page asks the goods module for the store's coupons
    }

    private StoreDetailActivity open(String id, boolean choose) throws Exception {
        NewStoreListBean bean = new NewStoreListBean();
        bean.setId(id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class)
                .putExtra("store", bean)
                .putExtra("fromStoreOrSelectStore", choose ? 1 : 0)
                .putExtra("is_button_enable", choose);
        StoreDetailActivity activity = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.lvStoreDetal);
        for (int t = 0; t < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return activity;
    }

    @Test
    public void showsTheStoreFromTheServer() throws Exception {
        StoreDetailActivity activity = open("101", false);
        com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?> adapter =
                (com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) ((RecyclerView) activity.findViewById(R.id.lvStoreDetal)).getAdapter();
        NewStoreDetailBean store = (NewStoreDetailBean) adapter.getItem(0);
        assertEquals("西湖汽车服务中心", store.getStoreName());
        // the cards the store sells join the page, and after its goods the store's reviews
        boolean cards = false;
        int reviews = 0;
        for (int t = 0; t < 100 && !(cards && reviews > 0); t++) {
            reviews = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                cards |= adapter.getItem(i) instanceof StoreDetailCardBean;
                reviews += adapter.getItem(i) instanceof V2CommentBaseViewRO ? 1 : 0;
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(cards);
        assertEquals(2, reviews);
        // the services, cards and goods sections each begin with a bar that names them
        layOutUntilShown(activity, 1080, R.id.rl_super_card);
        RecyclerView list = activity.findViewById(R.id.lvStoreDetal);
        List<String> bars = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView bar = list.getChildAt(i).findViewById(R.id.left_text);
            if (bar != null) bars.add(bar.getText().toString());
        }
        assertTrue(bars.toString(), bars.containsAll(Arrays.asList("门店服务", "门店卡券", "门店商城")));
        // 小保养's tile: as low as its one SKU (99元)
        assertEquals("99元", ((TextView) activity.findViewById(R.id.data).findViewById(R.id.price)).getText().toString());
        // the store's picture fills the 2:1 box the header sizes
        assertEquals(activity.findViewById(R.id.top).getWidth() / 2, activity.findViewById(R.id.store_slider).getHeight());
    }

    @Test
    public void chooseModeSavesTheStoreForDelivery() throws Exception {
        StoreDetailActivity activity = open("102", true);
        activity.findViewById(R.id.btchooseStore).performClick();
        assertEquals(1, AppPrefs.getInt("PEI_SONG"));
        assertTrue(AppPrefs.getString("SAVE_PEI_SONG_STORE_JSON").contains("102"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void customerServiceRowOpensTheStoresStaffList() throws Exception {
        StoreDetailActivity activity = open("101", false);
        // the customer-service row comes with a later answer: lay the list out until it shows
        layOutUntilShown(activity, 1080, R.id.right_layout);
        // the row's bar names it
        assertEquals("门店客服", ((TextView) ((View) activity.findViewById(R.id.right_layout).getParent()).findViewById(R.id.left_text)).getText().toString());
        activity.findViewById(R.id.right_layout).performClick();
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        StoreCustomerServiceActivity staff = Robolectric.buildActivity(StoreCustomerServiceActivity.class, next).setup().get();
        // the server's two staff of store 101
        assertEquals(2, ((RecyclerView) staff.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void tappingAStaffMemberTellsTheServerWhomTheChatIsWith() throws Exception {
        UserModules.signIn("13955550041");
        StoreDetailActivity activity = open("101", false);
        layOutUntilShown(activity, 1080, R.id.right_layout);
        activity.findViewById(R.id.right_layout).performClick();
        StoreCustomerServiceActivity staff = Robolectric.buildActivity(StoreCustomerServiceActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView rows = staff.findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 2000);
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(log, true, "UTF-8"));
        try {
            rows.getChildAt(0).findViewById(R.id.cs_btn).performClick();
            UserModules.waitFor(() -> log.toString("UTF-8").contains("/store/detail/action"));
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString("UTF-8"), log.toString("UTF-8").contains("to=store101_wang"));
    }

    @Test
    public void aStoreWithNoServicesLaysOutItsEmptyRow() throws Exception {
        // 201 (上海, 浦东保养中心) has no section with data: the page adds its empty row
        StoreDetailActivity activity = open("201", false);
        layOutUntilShown(activity, 320, R.id.noService);
        assertEquals("暂无服务", ((TextView) activity.findViewById(R.id.noService)).getText().toString());
    }

    /** Lays the store's list out at that width, letting answers come, until the view with that id is in it. */
    private static void layOutUntilShown(StoreDetailActivity activity, int width, int id) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.lvStoreDetal);
        for (int t = 0; t < 100; t++) {
            list.measure(0, 0);
            list.layout(0, 0, width, 20000);
            if (activity.findViewById(id) != null) break;
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
