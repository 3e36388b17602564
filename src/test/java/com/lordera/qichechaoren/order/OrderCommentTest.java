package com.lordera.qichechaoren.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.lordera.qichechaoren.order.order.view.OrderSubmitCommentActivity;
import com.lordera.qichechaoren.order.router.OrderModuleRouter;

import com.lordera.qichechaoren.order.order.view.OrderDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderCommentTest {

    /** Each goods of the order gets a row; rated and written, the comment is kept and the order is done. */
    @Test
    public void ratedCommentIsSubmitted() throws Exception {
        String session = OrderTestSupport.signIn();
        JsonObject placed = OrderTestSupport.placeOrder(session, "精致洗车", 3500, 1);
        String orderNo = placed.get("orderNo").getAsString();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new OrderModuleRouter().openOrderComment(host, placed.get("orderId").getAsLong(), orderNo, false, false);
        Intent started = shadowOf(host).getNextStartedActivity();
        OrderSubmitCommentActivity activity = Robolectric.buildActivity(OrderSubmitCommentActivity.class, started).setup().get();
        ViewGroup rows = (ViewGroup) activity.findViewById(R.id.ll_comment_list);
        assertTrue(OrderTestSupport.await(() -> rows.getChildCount() == 1));

        ((RatingBar) rows.getChildAt(0).findViewById(R.id.rb_comment_rating)).setRating(5);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_comment_content)).setText("洗得很干净");
        activity.findViewById(R.id.btn_submit_comment).performClick();
        assertTrue(OrderTestSupport.await(activity::isFinishing));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已完成", OrderTestSupport.post("order/query", "orderNo=" + orderNo, session).get("statusName").getAsString());
        // the finished goods order's detail page shows it in full
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(host, OrderDetailActivity.class).putExtra("orderNo", orderNo)).setup().get();
        assertTrue(OrderTestSupport.await(() -> orderNo.contentEquals(((android.widget.TextView) detail.findViewById(R.id.tv_order_num)).getText())));
    }
}
