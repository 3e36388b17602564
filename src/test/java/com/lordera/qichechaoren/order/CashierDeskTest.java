package com.lordera.qichechaoren.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordera.qichechaoren.order.payment.view.CashierDeskActivity;
import com.lordera.qichechaoren.order.router.OrderModuleRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CashierDeskTest {

    /** The cashier lists the pay channels; Alipay is not on the host, so the order stays unpaid and paying can be tried again. */
    @Test
    public void payingWithAlipayLeavesTheOrderUnpaid() throws Exception {
        String session = OrderTestSupport.signIn();
        JsonObject placed = OrderTestSupport.placeOrder(session, "空调滤芯", 8800, 1);
        String orderNo = placed.get("orderNo").getAsString();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new OrderModuleRouter().openCashierDeskWithRealCost(host, placed.get("orderId").getAsString(), orderNo, null, 8800, false, false, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        CashierDeskActivity cashier = Robolectric.buildActivity(CashierDeskActivity.class, started).setup().get();
        ViewGroup platforms = (ViewGroup) cashier.findViewById(R.id.paymentPlatform);
        assertTrue(OrderTestSupport.await(() -> platforms.getChildCount() == 4));
        // a placed order shows its cost lines; the store-service block (store and service names) stays hidden
        assertTrue(!cashier.findViewById(R.id.storeName).isShown() && cashier.findViewById(R.id.tv_commodity_price).isShown());
        // each cost line is named beside its value: goods, service, delivery, discount
        StringBuilder names = new StringBuilder();
        for (int id : new int[] {R.id.tv_commodity_price, R.id.tv_serve_price, R.id.tv_transport_price, R.id.tv_preference_price}) {
            names.append(((TextView) ((ViewGroup) cashier.findViewById(id).getParent()).getChildAt(0)).getText()).append(' ');
        }
        assertEquals("商品金额 服务费 运费 优惠 ", names.toString());
        assertEquals("合计：¥", ((TextView) ((ViewGroup) cashier.findViewById(R.id.finalPrice).getParent()).getChildAt(0)).getText().toString()); // the total's name

        cashier.findViewById(R.id.pay).performClick(); // Alipay, the first channel, is chosen
        assertTrue(OrderTestSupport.await(() -> "第三方调用支付平台失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("待付款", OrderTestSupport.post("order/query", "orderNo=" + orderNo, session).get("statusName").getAsString());
    }

    /** A store service is priced at the cashier, placed when paying is chosen, and left unpaid by the absent Alipay. */
    @Test
    public void serviceIsPlacedAtTheCashierThenLeftUnpaid() throws Exception {
        String session = OrderTestSupport.signIn();
        com.lordera.qichechaoren.framework.entity.OrderSureOnlyServiceVo service = new com.lordera.qichechaoren.framework.entity.OrderSureOnlyServiceVo();
        // as the store page's "package/pay" link builds it
        service.setStoreId(101);
        service.setStoreName("示例汽车服务中心");
        service.setGoodName("标准洗车");
        service.setOffPrice(2500);
        service.setPackageId("0");
        service.setProductId(7002); // the store's standard wash
        java.util.ArrayList<com.lordera.qichechaoren.framework.entity.OrderSureOnlyServiceVo> services = new java.util.ArrayList<>();
        services.add(service);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new OrderModuleRouter().openCashierDeskForServices(host, services);
        CashierDeskActivity cashier = Robolectric.buildActivity(CashierDeskActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ViewGroup platforms = (ViewGroup) cashier.findViewById(R.id.paymentPlatform);
        assertTrue(OrderTestSupport.await(() -> platforms.getChildCount() == 4));

        cashier.findViewById(R.id.pay).performClick();
        assertTrue(OrderTestSupport.await(() -> "第三方调用支付平台失败".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject unpaid = OrderTestSupport.post("order/list", "pageStart=1&orderStatus=1", session);
        assertTrue(unpaid.toString().contains("标准洗车"));
        // its detail page names the store it is served at
        String orderNo = unpaid.getAsJsonArray("info").get(0).getAsJsonObject().get("orderNo").getAsString();
        com.lordera.qichechaoren.order.order.view.OrderDetailActivity detail = Robolectric.buildActivity(com.lordera.qichechaoren.order.order.view.OrderDetailActivity.class,
                new Intent(host, com.lordera.qichechaoren.order.order.view.OrderDetailActivity.class).putExtra("orderNo", orderNo)).setup().get();
        assertTrue(OrderTestSupport.await(() -> "杭州市西湖区文三路 100 号".contentEquals(((android.widget.TextView) detail.findViewById(R.id.tv_storeAddress)).getText())));
    }

    /** A service sent without a package id, as a web page's order link sends it, is shown at the cashier and placed. */
    @Test
    public void serviceWithoutPackageIsPlacedAtTheCashier() throws Exception {
        String session = OrderTestSupport.signIn();
        com.lordera.qichechaoren.framework.entity.OrderSureOnlyServiceVo service = new com.lordera.qichechaoren.framework.entity.OrderSureOnlyServiceVo();
        service.setStoreId(101);
        service.setStoreName("示例汽车服务中心");
        service.setGoodName("标准洗车");
        service.setOffPrice(2500);
        service.setProductId(7002);
        service.setServerStoreId(7002);
        java.util.ArrayList<com.lordera.qichechaoren.framework.entity.OrderSureOnlyServiceVo> services = new java.util.ArrayList<>();
        services.add(service);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new OrderModuleRouter().openCashierDeskForServices(host, services);
        CashierDeskActivity cashier = Robolectric.buildActivity(CashierDeskActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ViewGroup platforms = (ViewGroup) cashier.findViewById(R.id.paymentPlatform);
        assertTrue(OrderTestSupport.await(() -> platforms.getChildCount() == 4));

        cashier.findViewById(R.id.pay).performClick();
        assertTrue(OrderTestSupport.await(() -> "第三方调用支付平台失败".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(OrderTestSupport.post("order/list", "pageStart=1&orderStatus=1", session).toString().contains("标准洗车"));
    }
}
