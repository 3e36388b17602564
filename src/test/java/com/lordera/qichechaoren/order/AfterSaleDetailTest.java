package com.lordera.qichechaoren.order;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.order.aftersales.view.AfterSaleDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AfterSaleDetailTest {

    /** A refund under review shows its state and amount; withdrawing it is done from the detail page. */
    @Test
    public void refundUnderReviewCanBeWithdrawn() throws Exception {
        String session = OrderTestSupport.signIn();
        String lineId = OrderTestSupport.firstLineId(OrderTestSupport.placeOrder(session, "雨刮精", 1200, 3), session);
        JsonObject sale = OrderTestSupport.post("aftersale/submit", "id=" + lineId + "&num=2&reason=1&type=1", session);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouteHelper.openAfterSaleDetail(host, sale.get("afterSaleId").getAsLong()); // what an after-sale row or button opens
        AfterSaleDetailActivity detail = Robolectric.buildActivity(AfterSaleDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView status = (TextView) detail.findViewById(R.id.tv_status);
        assertTrue(OrderTestSupport.await(() -> "审核中".contentEquals(status.getText())));
        assertTrue(((TextView) detail.findViewById(R.id.tv_refund_sum)).getText().toString().contains("24"));

        ViewGroup buttons = (ViewGroup) detail.findViewById(R.id.bottomContainer);
        buttons.getChildAt(0).performClick(); // 撤销申请
        assertTrue(OrderTestSupport.await(() -> "已撤销".contentEquals(status.getText())));
    }

    /** A return the merchant has the goods of: confirming receipt from the detail page completes it. */
    @Test
    public void returnedGoodsReceiptIsConfirmed() throws Exception {
        String session = OrderTestSupport.signIn();
        String lineId = OrderTestSupport.firstLineId(OrderTestSupport.placeOrder(session, "脚垫", 9900, 1), session);
        long id = OrderTestSupport.post("aftersale/submit", "id=" + lineId + "&num=1&reason=1&type=2", session).get("afterSaleId").getAsLong();
        OrderTestSupport.post("aftersale/logistics", "afterSaleId=" + id + "&logisticsNo=SF1&logisticsCompany=SF", session);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouteHelper.openAfterSaleDetail(host, id);
        AfterSaleDetailActivity detail = Robolectric.buildActivity(AfterSaleDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView status = (TextView) detail.findViewById(R.id.tv_status);
        assertTrue(OrderTestSupport.await(() -> "商家收货中".contentEquals(status.getText())));
        detail.confirmReceipt(id); // what its 确认收货 button calls
        assertTrue(OrderTestSupport.await(() -> "已完成".contentEquals(status.getText())));
    }
}
