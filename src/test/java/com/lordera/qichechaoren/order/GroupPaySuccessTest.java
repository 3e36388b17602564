package com.lordera.qichechaoren.order;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordera.qichechaoren.order.payment.view.PayGroupSuccessActivity;
import com.lordera.qichechaoren.order.router.OrderModuleRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupPaySuccessTest {

    /** A group-buy order paid (at no cost) shows the group opened, with the invite button. */
    @Test
    public void paidGroupOrderShowsTheGroupOpened() throws Exception {
        String session = OrderTestSupport.signIn();
        JsonObject placed = OrderTestSupport.placeOrder(session, "洗车拼团券", 0, 1);
        String orderNo = placed.get("orderNo").getAsString();
        OrderTestSupport.post("pay/order", "orderNo=" + orderNo + "&type=15", session); // what the zero-cost pay button sends

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new OrderModuleRouter().openGroupPaySuccess(host, placed.get("orderId").getAsLong(), orderNo, "G77");
        Intent started = shadowOf(host).getNextStartedActivity();
        PayGroupSuccessActivity activity = Robolectric.buildActivity(PayGroupSuccessActivity.class, started).setup().get();

        TextView status = (TextView) activity.findViewById(R.id.tv_pay_success);
        assertTrue(OrderTestSupport.await(() -> "开团成功".contentEquals(status.getText())));
        assertTrue(((TextView) activity.findViewById(R.id.pay_group_btn)).getText().toString().contains("邀请"));
    }
}
