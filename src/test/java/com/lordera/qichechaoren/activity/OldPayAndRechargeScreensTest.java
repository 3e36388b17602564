package com.lordera.qichechaoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.refuel.entity.FuelInfo;
import com.lordera.qichechaoren.refuel.ui.FuelCardPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class OldPayAndRechargeScreensTest {

    @Test
    public void payTypePageShowsTheUnpaidOrderAndAlipayLeavesItUnpaid() throws Exception {
        OldLineTesting.signIn();
        String body = "{\"sendType\":\"1\",\"detailParams\":{\"goodsList\":[{\"goodsId\":\"2004\",\"goodsNum\":2,\"goodsPrice\":8800}]}}";
        String orderId = OldLineTesting.post("order/place", "body=" + URLEncoder.encode(body, "UTF-8")).get("orderId").getAsString();

        Intent intent = new Intent().putExtra("orderId", orderId).putExtra("realCost", 176.0);
        SelectPayActivity activity = Robolectric.buildActivity(SelectPayActivity.class, intent).setup().get();
        TextView orderName = activity.findViewById(R.id.tv_pay_info2);
        OldLineTesting.waitFor(() -> orderName.getText().length() > 0);
        assertEquals("雨刮器 对装", orderName.getText().toString()); // the goods' name in the goods table
        assertEquals("￥176", ((TextView) activity.findViewById(R.id.tv_payable)).getText().toString());

        activity.findViewById(R.id.layout_pay_at_alipay).performClick();
        Button pay = activity.findViewById(R.id.btn_pay);
        pay.performClick();
        assertFalse(pay.isEnabled());
        OldLineTesting.waitFor(pay::isEnabled); // the Alipay stand-in answers unpaid: the page stays
        assertFalse(activity.isFinishing());
        assertEquals("待付款", OldLineTesting.post("order/detail", "orderId=" + orderId).get("statusName").getAsString());

        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rechargePagePricesTheAmountAndPlacesTheRecharge() throws Exception {
        OldLineTesting.signIn();
        String no = "9100" + String.format("%012d", System.nanoTime() % 1000000000000L);
        long cardId = OldLineTesting.post("refuel/card/add", "card=" + no + "&seller=1&name=王先生&phone=13800138000").get("info").getAsLong();
        FuelInfo card = new FuelInfo();
        card.setCardId(String.valueOf(cardId));
        card.setNo(no);
        card.setSeller(1);

        Intent intent = new Intent().putExtra("RefuleInfo", card);
        com.lordera.qichechaoren.activity.refuel.RechargeActivity activity = Robolectric.buildActivity(
                com.lordera.qichechaoren.activity.refuel.RechargeActivity.class, intent).setup().get();
        assertEquals(no, ((TextView) activity.findViewById(R.id.tv_card_no)).getText().toString());
        Button pay = activity.findViewById(R.id.bt_pay);
        OldLineTesting.waitFor(() -> pay.getText().toString().endsWith("￥100"));

        activity.findViewById(R.id.rb_price_200).performClick();
        OldLineTesting.waitFor(() -> pay.getText().toString().endsWith("￥200"));

        pay.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.lordera.qichechaoren.framework.R.id.fw_dialog_positive).performClick();
        OldLineTesting.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FuelCardPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(200.0, OldLineTesting.post("refuel/recharge/result", "rechargeId=" + next.getLongExtra("rechargeId", 0))
                .get("money").getAsDouble(), 0.001);
    }
}
