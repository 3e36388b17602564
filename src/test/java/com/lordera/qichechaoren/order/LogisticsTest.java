package com.lordera.qichechaoren.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordera.qichechaoren.order.logistics.view.LogisticsDetailActivity;
import com.lordera.qichechaoren.order.logistics.view.LogisticsMultiPackageActivity;
import com.lordera.qichechaoren.order.router.OrderModuleRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogisticsTest {

    /** A package's track: company and waybill shown; nothing synchronised yet, so the list is empty. */
    @Test
    public void packageTrackShowsItsWaybill() throws Exception {
        String session = OrderTestSupport.signIn();
        JsonObject placed = OrderTestSupport.placeOrder(session, "刹车片", 26000, 1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new OrderModuleRouter().remindOrder(host, placed.get("orderId").getAsLong(), "顺丰速运", "SF1001");
        Intent started = shadowOf(host).getNextStartedActivity();
        LogisticsDetailActivity activity = Robolectric.buildActivity(LogisticsDetailActivity.class, started).setup().get();

        TextView number = (TextView) activity.findViewById(R.id.tv_num);
        assertTrue(OrderTestSupport.await(() -> "SF1001".contentEquals(number.getText())));
        assertEquals("顺丰速运", ((TextView) activity.findViewById(R.id.tv_info_detail)).getText().toString());
        assertEquals("物流信息未完成同步", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
    }

    /** The multi-package overview of an order (what the detail page's logistics button opens for several packages). */
    @Test
    public void multiPackageOverviewListsTheOrdersPackages() throws Exception {
        String session = OrderTestSupport.signIn();
        JsonObject placed = OrderTestSupport.placeOrder(session, "轮毂盖", 9900, 4);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new OrderModuleRouter().deleteOrder(host, placed.get("orderId").getAsLong());
        Intent started = shadowOf(host).getNextStartedActivity();
        LogisticsMultiPackageActivity activity = Robolectric.buildActivity(LogisticsMultiPackageActivity.class, started).setup().get();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.data);
        assertTrue(OrderTestSupport.await(() -> list.getAdapter().getItemCount() > 0));
    }
}
