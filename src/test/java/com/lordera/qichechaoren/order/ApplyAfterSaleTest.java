package com.lordera.qichechaoren.order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderItem;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.order.aftersales.view.ApplyAfterSaleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyAfterSaleTest {

    @Test
    public void returnOfTwoPiecesBecomesAnAfterSaleOfTheItem() throws Exception {
        String session = OrderTestSupport.signIn();
        JsonObject placed = OrderTestSupport.placeOrder(session, "米其林轮胎", 59900, 4);
        JsonObject order = OrderTestSupport.post("order/query", "orderNo=" + placed.get("orderNo").getAsString(), session);
        OrderRo ro = new Gson().fromJson(order, OrderRo.class);
        OrderItem item = ro.getOrderGroupList().get(0).getEntityList().get(0);

        // what the order module's refundOrderItem sends (return allowed)
        Intent started = new Intent(RuntimeEnvironment.getApplication(), ApplyAfterSaleActivity.class)
                .putExtra("canReplacement", true).putExtra("orderRo", ro).putExtra("orderItem", item);
        ApplyAfterSaleActivity activity = Robolectric.buildActivity(ApplyAfterSaleActivity.class, started).setup().get();

        // a submit without a reason is refused on the spot
        activity.findViewById(R.id.btn_submit).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("理由"));

        activity.findViewById(R.id.rl_type).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1); // 退货
        assertTrue(OrderTestSupport.await(() -> {
            activity.findViewById(R.id.rl_reason).performClick();
            return ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing();
        }));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        ((android.widget.EditText) activity.findViewById(R.id.et_count)).setText("5");
        activity.findViewById(R.id.btn_submit).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("不能大于购买数量"));
        assertFalse(activity.isFinishing());

        ((android.widget.EditText) activity.findViewById(R.id.et_count)).setText("2");
        activity.findViewById(R.id.btn_submit).performClick();
        assertTrue(OrderTestSupport.await(activity::isFinishing));
        JsonObject sales = OrderTestSupport.post("aftersale/list", "pageStart=1", session);
        assertTrue(sales.toString().contains("\"refundNum\":2") && sales.toString().contains("\"type\":2"));
    }
}
