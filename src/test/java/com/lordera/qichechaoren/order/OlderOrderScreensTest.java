package com.lordera.qichechaoren.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lordera.qichechaoren.bean.OrderVO;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.order.activity.OrderListTabActivity;
import com.lordera.qichechaoren.order.activity.OrderTuikuanApplyActivity;
import com.lordera.qichechaoren.order.fragment.FragmentOrderDetailWaitSend;
import com.lordera.qichechaoren.order.logistics.view.MultiPackageActivity;
import com.lordera.qichechaoren.pay.view.BocomCardNumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older order screens, each opened as Android would with the extras its code reads. */
@RunWith(RobolectricTestRunner.class)
public class OlderOrderScreensTest {

    /** The tabbed package page: one tab for the order's undelivered package, its goods counted. */
    @Test
    public void multiPackagePageShowsTheUndeliveredPackage() throws Exception {
        String session = OrderTestSupport.signIn();
        JsonObject placed = OrderTestSupport.placeOrder(session, "轮毂盖", 9900, 3);
        Intent intent = new Intent().putExtra("orderId", placed.get("orderId").getAsLong());
        MultiPackageActivity activity = Robolectric.buildActivity(MultiPackageActivity.class, intent).setup().get();

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.packageIndicator);
        assertTrue(OrderTestSupport.await(() -> tabs.getTabCount() == 1 && activity.findViewById(R.id.itemCount) != null));
        assertEquals("未发货包裹", tabs.getTabAt(0).getText().toString());
        assertEquals("待发货", ((TextView) activity.findViewById(R.id.packageStatusName)).getText().toString());
        assertEquals("共3件商品", ((TextView) activity.findViewById(R.id.itemCount)).getText().toString());
    }

    /** The older card-number page: the number is grouped by four, next opens at sixteen digits. */
    @Test
    public void cardNumberPageEnablesNextAtSixteenDigits() {
        BocomCardNumActivity activity = Robolectric.buildActivity(BocomCardNumActivity.class).setup().get();
        EditText number = (EditText) activity.findViewById(R.id.tv_card_num);
        number.setText("622202001234567");
        assertFalse(activity.findViewById(R.id.tv_next).isEnabled());
        number.setText("6222020012345678");
        assertTrue(activity.findViewById(R.id.tv_next).isEnabled());
        assertEquals("6222 0200 1234 5678", number.getText().toString().trim());
    }

    /** The older order list: the first tab pages the user's orders, newest first, with their goods. */
    @Test
    public void olderOrderListShowsTheNewestOrder() throws Exception {
        String session = OrderTestSupport.signIn();
        JsonObject placed = OrderTestSupport.placeOrder(session, "雨刮片", 5800, 2);
        OrderListTabActivity activity = Robolectric.buildActivity(OrderListTabActivity.class).setup().visible().get();

        assertEquals("全部", ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(0).getText().toString());
        ListView list = (ListView) activity.findViewById(R.id.list);
        assertTrue(OrderTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(placed.get("orderNo").getAsString(), ((TextView) row.findViewById(R.id.tv_order_no)).getText().toString());
        assertEquals("雨刮片", ((TextView) row.findViewById(R.id.tv_good_title)).getText().toString());
    }

    /** The older refund page for a paid order: the server's reasons are offered, the refund is applied for. */
    @Test
    public void olderRefundPageAppliesForARefundWithTheServersReason() throws Exception {
        String session = OrderTestSupport.signIn();
        String orderNo = OrderTestSupport.placeOrder(session, "机油滤芯", 0, 1).get("orderNo").getAsString();
        OrderTestSupport.post("pay/order", "orderNo=" + orderNo + "&type=15", session);
        OrderRo order = new Gson().fromJson(OrderTestSupport.post("order/query", "orderNo=" + orderNo, session), OrderRo.class);
        Intent intent = new Intent().putExtra("canReplacement", false).putExtra("dataOrder", order)
                .putExtra("goods", order.getOrderGroupList().get(0).getEntityList().get(0));
        OrderTuikuanApplyActivity activity = Robolectric.buildActivity(OrderTuikuanApplyActivity.class, intent).setup().get();

        assertEquals("仅退款", ((TextView) activity.findViewById(R.id.tv_type)).getText().toString());
        assertTrue(OrderTestSupport.await(() -> {
            activity.findViewById(R.id.rl_reason).performClick();
            return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        }));
        ListView reasons = (ListView) org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String first = (String) reasons.getAdapter().getItem(0);
        reasons.performItemClick(reasons, 0, 0);
        assertEquals(first, ((TextView) activity.findViewById(R.id.tv_reason2)).getText().toString());

        activity.findViewById(R.id.btn_submit).performClick();
        assertFalse(activity.findViewById(R.id.btn_submit).isEnabled()); // no second application while the first is on its way
        assertTrue(OrderTestSupport.await(activity::isFinishing));
        JsonObject after = OrderTestSupport.post("order/query", "orderNo=" + orderNo, session);
        assertEquals(7, after.get("status").getAsInt());
    }

    /** The older waiting-to-ship page: its 查看退款 button tells of the refund a second later, without holding the screen. */
    @Test
    public void waitingToShipSecondButtonDoesNotHoldTheScreen() {
        OrderVO order = new Gson().fromJson("{\"orderNo\":\"1\",\"type\":1,\"goodsList\":[{\"orderStatus\":1}]}", OrderVO.class);
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentOrderDetailWaitSend(order)).commitNow();
        long before = android.os.SystemClock.uptimeMillis();
        host.findViewById(R.id.tv_right2).performClick();
        assertEquals(before, android.os.SystemClock.uptimeMillis()); // the click returns at once
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(host.getString(R.string.tuikuanzhong), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
