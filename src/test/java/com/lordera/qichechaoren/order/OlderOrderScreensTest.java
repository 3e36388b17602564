package com.lordera.qichechaoren.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.ListView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordera.qichechaoren.order.activity.OrderListTabActivity;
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
}
