package com.lordera.qichechaoren.order;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordera.qichechaoren.framework.entity.OrderStatus;
import com.lordera.qichechaoren.order.order.view.OrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @Test
    public void placedOrderIsListedUnpaidWithItsButtons() throws Exception {
        String session = OrderTestSupport.signIn();
        JsonObject placed = OrderTestSupport.placeOrder(session, "全合成机油 4L", 29900, 1);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)
                .putExtra("orderStatus", OrderStatus.ALL);
        final OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.orderList);
        assertTrue(OrderTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertTrue(((TextView) row.findViewById(R.id.tv_order_status)).getText().toString().contains("待付款"));
        // one currency sign before the amount paid
        String price = ((TextView) row.findViewById(R.id.tv_order_price)).getText().toString();
        assertTrue(price, price.matches("¥ [0-9.]+"));
        ViewGroupTexts texts = new ViewGroupTexts(row.findViewById(R.id.bottomContainer));
        assertTrue(texts.contains("去支付") && texts.contains("取消订单"));
        assertTrue(placed.get("orderNo").getAsString().startsWith("QC"));
    }

    /** The texts of a container's children. */
    private static final class ViewGroupTexts {
        private final StringBuilder all = new StringBuilder();

        ViewGroupTexts(View group) {
            android.view.ViewGroup g = (android.view.ViewGroup) group;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (g.getChildAt(i) instanceof TextView) {
                    all.append(((TextView) g.getChildAt(i)).getText()).append('|');
                }
            }
        }

        boolean contains(String s) {
            return all.toString().contains(s);
        }
    }
}
