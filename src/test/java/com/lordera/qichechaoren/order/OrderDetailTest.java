package com.lordera.qichechaoren.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordera.qichechaoren.order.order.view.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Test
    public void unpaidOrderShowsItsStateAndCancelling() throws Exception {
        String session = OrderTestSupport.signIn();
        JsonObject placed = OrderTestSupport.placeOrder(session, "玻璃水", 15000, 2, "501");
        String orderNo = placed.get("orderNo").getAsString();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderNo", orderNo);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TextView status = (TextView) activity.findViewById(R.id.tv_order_status_name);
        assertTrue(OrderTestSupport.await(() -> "待付款".contentEquals(status.getText())));
        assertEquals("共2件商品", ((TextView) activity.findViewById(R.id.tv_goods_count)).getText().toString()); // two bought, one line
        // the coupon it was placed with: its name beside the amount off
        assertEquals("保养满300减30", ((TextView) activity.findViewById(R.id.couponName)).getText().toString());
        // an order not yet paid has no verification code to show
        assertTrue(!activity.findViewById(R.id.big_vCode).isShown());
        // nor a red packet: its 红包 row stays hidden
        assertTrue(!activity.findViewById(R.id.tv_redPacketNum).isShown());
        // the summary names its values: the shipping fee's row reads 运费 beside it
        ViewGroup feeRow = (ViewGroup) activity.findViewById(R.id.tv_yunfei).getParent();
        boolean feeNamed = false;
        for (int i = 0; i < feeRow.getChildCount(); i++) {
            feeNamed |= feeRow.getChildAt(i) instanceof TextView && "运费".contentEquals(((TextView) feeRow.getChildAt(i)).getText());
        }
        assertTrue(feeNamed);
        // each goods row shows a small picture beside its name and price, not one across the page
        android.view.View goods = activity.findViewById(R.id.rv_productlist);
        assertTrue(OrderTestSupport.await(() -> {
            android.view.View picture = goods.findViewById(R.id.iv_good_pic);
            return picture != null && picture.isShown() && picture.getWidth() > 0 && picture.getWidth() < goods.getWidth() / 3
                    && picture.getHeight() == picture.getWidth();
        }));
        // a plain group (no promotion) adds no header row of its own above its goods
        assertTrue(((android.support.v7.widget.RecyclerView) goods).getAdapter().getItemCount() == 1);
        // 查看商品 opens the goods page of the line's goods (its entityId), 9002 as placed
        goods.findViewById(R.id.itemLayout).performClick();
        android.os.Bundle opened = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getExtras();
        assertTrue(String.valueOf(opened), opened.keySet().stream().anyMatch(k -> "9002".equals(String.valueOf(opened.get(k)))));

        // the bottom bar carries the server's buttons; cancelling asks first, then the order is cancelled
        ViewGroup bottom = (ViewGroup) activity.findViewById(R.id.bottomContainer);
        TextView cancel = null;
        for (int i = 0; i < bottom.getChildCount(); i++) {
            if (bottom.getChildAt(i) instanceof TextView && "取消订单".contentEquals(((TextView) bottom.getChildAt(i)).getText())) {
                cancel = (TextView) bottom.getChildAt(i);
            }
        }
        cancel.performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(com.lordera.qichechaoren.framework.R.id.fw_dialog_positive).performClick();
        assertTrue(OrderTestSupport.await(() -> {
            try {
                return "已取消".equals(OrderTestSupport.post("order/query", "orderNo=" + orderNo, session).get("statusName").getAsString());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
    }
}
