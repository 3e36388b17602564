package com.lordera.qichechaoren.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.activity.WashCarCouponsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class OldWalletAndAfterSaleScreensTest {

    @Test
    public void walletCountsTheUsableCouponsAndItsRedBagOpensTheWashCoupons() throws Exception {
        OldLineTesting.signIn();
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TextView common = activity.findViewById(R.id.tv_common_coupon_count);
        OldLineTesting.waitFor(() -> common.getText().length() > 0);
        assertEquals("1张可用", common.getText().toString());
        assertEquals("1张可用", ((TextView) activity.findViewById(R.id.tv_wash_coupon_count)).getText().toString());

        activity.findViewById(R.id.btn_red_bag).performClick();
        assertEquals(WashCarCouponsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterSalesListTheUsersRefunds() throws Exception {
        OldLineTesting.signInThroughTheProgram();
        OldLineTesting.signIn();
        String body = "{\"sendType\":\"3\",\"detailParams\":{\"goodsList\":[{\"goodsId\":\"9001\",\"goodsNum\":1,\"goodsName\":\"刹车片\",\"goodsPrice\":0}]}}";
        String orderNo = OldLineTesting.post("order/place", "body=" + URLEncoder.encode(body, "UTF-8")).get("orderNo").getAsString();
        OldLineTesting.post("pay/order", "orderNo=" + orderNo + "&type=15");
        OldLineTesting.post("aftersale/createRefund", "orderNo=" + orderNo + "&reason=1");

        AfterSaleActivity activity = Robolectric.buildActivity(AfterSaleActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.after_sale_listview);
        com.lordera.qichechaoren.order.aftersales.view.AfterSaleAdapter adapter =
                (com.lordera.qichechaoren.order.aftersales.view.AfterSaleAdapter) list.getAdapter();
        OldLineTesting.waitFor(() -> {
            for (int i = 0; i < adapter.getCount(); i++) {
                if (orderNo.equals(adapter.getItem(i).getOrderNo())) {
                    return true;
                }
            }
            return false;
        });
        // the row's 撤销申请 (the latest refund comes first): the list shows it cancelled
        ((android.view.ViewGroup) list.getChildAt(0).findViewById(R.id.bottomContainer)).getChildAt(0).performClick();
        OldLineTesting.waitFor(() -> "已撤销".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_order_status)).getText()));
    }

    @Test
    public void olderAfterSaleDetailShowsTheRefund() throws Exception {
        OldLineTesting.signIn();
        String body = "{\"sendType\":\"3\",\"detailParams\":{\"goodsList\":[{\"goodsId\":\"9001\",\"goodsNum\":1,\"goodsName\":\"雨刮\",\"goodsPrice\":0}]}}";
        String orderNo = OldLineTesting.post("order/place", "body=" + URLEncoder.encode(body, "UTF-8")).get("orderNo").getAsString();
        OldLineTesting.post("pay/order", "orderNo=" + orderNo + "&type=15");
        int afterSaleId = OldLineTesting.post("aftersale/createRefund", "orderNo=" + orderNo + "&reason=1").get("afterSaleId").getAsInt();

        android.content.Intent intent = new android.content.Intent().putExtra("aftersaleid", afterSaleId);
        AfterSaleDeailActivity activity = Robolectric.buildActivity(AfterSaleDeailActivity.class, intent).setup().get();
        TextView status = activity.findViewById(R.id.tv_status);
        OldLineTesting.waitFor(() -> status.getText().length() > 0);
        assertEquals("审核中", status.getText().toString());
        assertEquals("整单退", ((TextView) activity.findViewById(R.id.tv_goodname)).getText().toString()); // a whole-order refund
        assertEquals("退款编号  " + afterSaleId, ((TextView) activity.findViewById(R.id.tv_numid)).getText().toString());
    }

    @Test
    public void afterSaleDetailShowsTheRefundAndItsButtonCancelsIt() throws Exception {
        OldLineTesting.signInThroughTheProgram();
        OldLineTesting.signIn();
        String body = "{\"sendType\":\"3\",\"detailParams\":{\"goodsList\":[{\"goodsId\":\"9001\",\"goodsNum\":1,\"goodsName\":\"机滤\",\"goodsPrice\":0}]}}";
        String orderNo = OldLineTesting.post("order/place", "body=" + URLEncoder.encode(body, "UTF-8")).get("orderNo").getAsString();
        OldLineTesting.post("pay/order", "orderNo=" + orderNo + "&type=15");
        long afterSaleId = OldLineTesting.post("aftersale/createRefund", "orderNo=" + orderNo + "&reason=1").get("afterSaleId").getAsLong();

        android.content.Intent intent = new android.content.Intent().putExtra("aftersaleid", afterSaleId);
        AfterSaleDetailActivity activity = Robolectric.buildActivity(AfterSaleDetailActivity.class, intent).setup().get();
        TextView status = activity.findViewById(R.id.tv_status);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // it loads 100 ms after opening
        OldLineTesting.waitFor(() -> status.getText().length() > 0);
        assertEquals("审核中", status.getText().toString());
        assertEquals("整单退", ((TextView) activity.findViewById(R.id.tv_goodName)).getText().toString());

        android.view.ViewGroup buttons = activity.findViewById(R.id.order_buttons);
        assertEquals("撤销申请", ((TextView) buttons.getChildAt(0)).getText().toString());
        buttons.getChildAt(0).performClick();
        OldLineTesting.waitFor(() -> "已撤销".equals(status.getText().toString()));
        assertEquals(0, buttons.getChildCount());
    }
}
