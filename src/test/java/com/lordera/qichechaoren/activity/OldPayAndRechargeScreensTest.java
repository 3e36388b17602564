package com.lordera.qichechaoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lordera.qichechaoren.R;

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
        String body = "{\"sendType\":\"1\",\"detailParams\":{\"goodsList\":[{\"goodsId\":\"9101\",\"goodsNum\":2,\"goodsName\":\"雨刮器\",\"goodsPrice\":5900}]}}";
        String orderId = OldLineTesting.post("order/place", "body=" + URLEncoder.encode(body, "UTF-8")).get("orderId").getAsString();

        Intent intent = new Intent().putExtra("orderId", orderId).putExtra("realCost", 118.0);
        SelectPayActivity activity = Robolectric.buildActivity(SelectPayActivity.class, intent).setup().get();
        TextView orderName = activity.findViewById(R.id.tv_pay_info2);
        OldLineTesting.waitFor(() -> orderName.getText().length() > 0);
        assertEquals("雨刮器", orderName.getText().toString());
        assertEquals("￥118", ((TextView) activity.findViewById(R.id.tv_payable)).getText().toString());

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
}
