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

    @Test
    public void refundListShowsOnlyTheOrdersInRefund() throws Exception {
        OldLineTesting.signInOnTheLoginPage();
        String refunded = place("机油");
        OldLineTesting.post("pay/order", "orderNo=" + refunded + "&type=15");
        OldLineTesting.post("aftersale/createRefund", "orderNo=" + refunded + "&reason=1");
        place("雨刮");

        OrderTuiKuanActivity activity = Robolectric.buildActivity(OrderTuiKuanActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        OldLineTesting.waitFor(() -> list.getAdapter() != null);

        assertEquals(1, list.getAdapter().getCount());
        assertEquals(refunded, ((OrderVO) list.getAdapter().getItem(0)).getNo());
    }
}
