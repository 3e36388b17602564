package com.lordera.qichechaoren.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.OrderVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class OldRefundOrdersTest {

    private static String place(String goodsName) throws Exception {
        String body = "{\"sendType\":\"3\",\"detailParams\":{\"goodsList\":[{\"goodsId\":\"9001\",\"goodsNum\":1,\"goodsName\":\""
                + goodsName + "\",\"goodsPrice\":0}]}}";
        return OldLineTesting.post("order/place", "body=" + URLEncoder.encode(body, "UTF-8")).get("orderNo").getAsString();
    }

    private static String refunded(String goodsName) throws Exception {
        String orderNo = place(goodsName);
        OldLineTesting.post("pay/order", "orderNo=" + orderNo + "&type=15");
        OldLineTesting.post("aftersale/createRefund", "orderNo=" + orderNo + "&reason=1");
        return orderNo;
    }

    @Test
    public void refundListPagesThroughTheOrdersInRefundOnly() throws Exception {
        OldLineTesting.signInOnTheLoginPage();
        String first = refunded("刹车片");
        for (int i = 0; i < 10; i++) {
            refunded("滤芯" + i);
        }
        place("雨刮"); // unpaid: not a refund

        OrderTuiKuanActivity activity = Robolectric.buildActivity(OrderTuiKuanActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        OldLineTesting.waitFor(() -> list.getAdapter() != null);
        assertEquals(10, list.getAdapter().getCount());

        activity.onLoadMore(activity.pullToRefreshView); // a full page: the next one is asked for
        OldLineTesting.waitFor(() -> list.getAdapter().getCount() > 10);
        assertEquals(12, list.getAdapter().getCount()); // and the seeded order in after-sale (seed orders.json), the oldest
        assertEquals(first, ((OrderVO) list.getAdapter().getItem(10)).getNo());
    }
}
