package com.lordera.qichechaoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.order.payment.view.CashierDeskActivity;
import com.lordera.qichechaoren.framework.entity.OrderSureOnlyServiceVo;
import com.lordera.qichechaoren.ordersure.OrderSureActivity_new;
import com.lordera.qichechaoren.ordersure.OrderSureOnlyServiceActivity;
import com.lordera.qichechaoren.utils.CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older order confirm pages, opened as Android would with the extras their code reads. */
@RunWith(RobolectricTestRunner.class)
public class OlderOrderConfirmTest {

    /**
     * Goods delivered home (from 1) to the address the address book handed back: the goods, the
     * user's first usable coupon from the server and the total it prices; 提交订单 places the order
     * and opens its cashier.
     */
    @Test
    public void goodsConfirmPagePricesWithTheCouponAndPlacesTheOrder() throws Exception {
        OldLineTesting.signIn();
        CacheUtils.putString("SAVE_PEI_SONG_HOME_JSON",
                "{\"id\":77,\"contacts\":\"张三\",\"phone\":\"13800138000\",\"detail\":\"北京市_朝阳区_望京街1号\"}");
        Intent intent = new Intent().putExtra("from", 1)
                .putExtra("data", "[{\"id\":2001,\"name\":\"全合成机油 5W-30 4L\",\"spc\":32900,\"buyNum\":2}]");
        OrderSureActivity_new activity = Robolectric.buildActivity(OrderSureActivity_new.class, intent).setup().visible().get();

        assertEquals("确认订单", activity.getTitle().toString());
        assertEquals("配送到家", text(activity, R.id.tv_peisong));
        assertEquals("北京市朝阳区望京街1号", text(activity, R.id.tv_peisong_address_detail));
        // the prompt to pick an address is not drawn beside the picked one
        assertTrue(!activity.findViewById(R.id.tv_peisong1).isShown());
        assertEquals("共2件商品", text(activity, R.id.tv_goods_count));
        assertTrue(text(activity, R.id.tv_good_price_list).contains("658"));
        OldLineTesting.waitFor(() -> text(activity, R.id.tv_coupon).length() > 0);
        assertEquals("保养满300减30", text(activity, R.id.tv_coupon));
        OldLineTesting.waitFor(() -> text(activity, R.id.tv_total_price).contains("628"));

        activity.findViewById(R.id.bt_pay).performClick();
        OldLineTesting.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(activity).getNextStartedActivity();
        assertEquals(CashierDeskActivity.class.getName(), cashier.getComponent().getClassName());
        String orderNo = cashier.getStringExtra("orderNo");
        assertEquals(62800L, OldLineTesting.post("order/query", "orderNo=" + orderNo).get("realCost").getAsLong());
    }

    /**
     * A store's service to pay: the service and its price, the user's first coupon and the price
     * with it from the server on the pay button; paying first shows the store's pay hint.
     */
    @Test
    public void serviceConfirmPagePricesWithTheCouponAndShowsThePayHint() throws Exception {
        OldLineTesting.signIn();
        OrderSureOnlyServiceVo service = new OrderSureOnlyServiceVo();
        service.setStoreId(101);
        service.setStoreName("西湖汽车服务中心");
        service.setGoodName("标准洗车");
        service.setServerId("7002");
        service.setServerStoreId(8002);
        service.setProductId(8002);
        service.setOffPrice(2500);
        service.setSprice(2500);
        org.robolectric.android.controller.ActivityController<OrderSureOnlyServiceActivity> page = Robolectric.buildActivity(
                OrderSureOnlyServiceActivity.class, new Intent().putExtra("orderService", service)).setup().visible();
        OrderSureOnlyServiceActivity activity = page.get();

        assertEquals("确认订单", activity.getTitle().toString());
        assertEquals("西湖汽车服务中心", text(activity, R.id.tv_store_name));
        assertEquals("标准洗车", text(activity, R.id.tv_good_name));
        assertTrue(text(activity, R.id.tv_good_price).contains("25"));
        OldLineTesting.waitFor(() -> text(activity, R.id.btn_pay).contains("10"));
        assertEquals("洗车券", text(activity, R.id.tv_coupon_name)); // 满300减30 is for ￥300 and above
        activity.findViewById(R.id.rl_coupon_info).performClick();
        OldLineTesting.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.lordera.qichechaoren.framework.R.id.tv_couponDate) != null);
        assertEquals("有效期：2026.1.1-2027.6.30", ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(com.lordera.qichechaoren.framework.R.id.tv_couponDate)).getText().toString());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        activity.findViewById(R.id.btn_pay).performClick();
        OldLineTesting.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("paymentTipDialog") != null
                && activity.getSupportFragmentManager().findFragmentByTag("paymentTipDialog").getView() != null);
        android.view.View tip = activity.getSupportFragmentManager().findFragmentByTag("paymentTipDialog").getView();
        assertEquals("您将向西湖汽车服务中心支付 ￥10.0",
                ((TextView) tip.findViewById(com.lordera.qichechaoren.framework.R.id.content)).getText().toString());
        assertTrue(!activity.findViewById(R.id.btn_pay).isEnabled());

        // the page turned, the hint comes back with its words; with location off, paying asks
        // whether to pay the original price, and that too comes back when the page turns
        page.recreate();
        final OrderSureOnlyServiceActivity turned = page.get();
        tip = turned.getSupportFragmentManager().findFragmentByTag("paymentTipDialog").getView();
        assertEquals("您将向西湖汽车服务中心支付 ￥10.0",
                ((TextView) tip.findViewById(com.lordera.qichechaoren.framework.R.id.content)).getText().toString());
        tip.findViewById(com.lordera.qichechaoren.framework.R.id.cancel).performClick();
        shadowOf((android.location.LocationManager) turned.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        OldLineTesting.waitFor(() -> text(turned, R.id.btn_pay).contains("10") && turned.findViewById(R.id.btn_pay).isEnabled()
                && turned.getSupportFragmentManager().findFragmentByTag("paymentTipDialog") == null);
        turned.findViewById(R.id.btn_pay).performClick();
        OldLineTesting.waitFor(() -> turned.getSupportFragmentManager().findFragmentByTag("paymentTipDialog") != null
                && turned.getSupportFragmentManager().findFragmentByTag("paymentTipDialog").getView() != null);
        turned.getSupportFragmentManager().findFragmentByTag("paymentTipDialog").getView()
                .findViewById(com.lordera.qichechaoren.framework.R.id.pay).performClick();
        page.recreate();
        android.view.View gps = page.get().getSupportFragmentManager().findFragmentByTag("unGPSDialog").getView();
        assertEquals(page.get().getString(R.string.quit_admit_gps),
                ((TextView) gps.findViewById(com.lordera.qichechaoren.framework.R.id.msg)).getText().toString());
        OldLineTesting.waitFor(() -> text(page.get(), R.id.btn_pay).contains("10")); // its prices loaded again
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
