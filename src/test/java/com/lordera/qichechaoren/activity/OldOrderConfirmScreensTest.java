package com.lordera.qichechaoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.order.order.view.OrderDetailActivity;
import com.lordera.qichechaoren.store.ui.activity.StoreChooseListActivity;
import com.lordera.qichechaoren.utils.CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class OldOrderConfirmScreensTest {

    @Test
    public void spikeOrderWantsAnAddressThenPlacesTheOrder() throws Exception {
        OldLineTesting.signIn();
        String data = "[{\"id\":2003,\"name\":\"半合成机油 10W-40 4L\",\"spc\":19900,\"buyNum\":1}]";
        Intent intent = new Intent().putExtra("data", data).putExtra("firstImg", "http://127.0.0.1:8808/img/oil-a.png");
        ActivityController<SpikeOrderSureActivity> controller = Robolectric.buildActivity(SpikeOrderSureActivity.class, intent).setup();
        SpikeOrderSureActivity activity = controller.get();
        assertEquals("共1件商品", ((TextView) activity.findViewById(R.id.text_goods_count)).getText().toString());
        assertEquals("￥199", ((TextView) activity.findViewById(R.id.text_total_price)).getText().toString()); // the goods' cents, as their row
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_empty_address).getVisibility());

        activity.findViewById(R.id.row_first).performClick();
        assertEquals(AddressManagerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the address page hands the picked address back as it does
        String address = createAddress();
        CacheUtils.putString(RuntimeEnvironment.getApplication(), "SAVE_PEI_SONG_HOME_JSON", address);
        controller.pause().resume();
        assertEquals("文三路 88 号", ((TextView) activity.findViewById(R.id.text_address)).getText().toString());

        activity.findViewById(R.id.button_submit_order).performClick();
        OldLineTesting.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        String orderNo = next.getStringExtra("orderNo");
        assertNotNull(orderNo);
        JsonObject order = OldLineTesting.post("order/detail", "orderNo=" + orderNo);
        assertEquals("待付款", order.get("statusName").getAsString());
        assertEquals(19900, order.get("realCost").getAsLong());
    }

    @Test
    public void deliveryPageShowsTheStoresAndOpensTheStoreChooser() throws Exception {
        OldLineTesting.signIn();
        Intent intent = new Intent().putExtra("serverdId", 10).putExtra("serverIdBatch", "10");
        ActivityController<PeisongActivity> controller = Robolectric.buildActivity(PeisongActivity.class, intent).setup();
        PeisongActivity activity = controller.get();
        TextView hint = activity.findViewById(R.id.tv_peisong_mode_store_hint);
        OldLineTesting.waitFor(() -> hint.getText().length() > 0);
        assertEquals("共1家门店可安装", hint.getText().toString()); // the stores selling tyre fitting, as the chooser lists them

        activity.findViewById(R.id.rl_mode_call).performClick();
        assertEquals(AddressManagerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        CacheUtils.putString(RuntimeEnvironment.getApplication(), "SAVE_PEI_SONG_HOME_JSON", "{\"id\":77,\"detail\":\"文三路 88 号\"}");
        controller.pause().resume();
        assertEquals(2, CacheUtils.getInt(RuntimeEnvironment.getApplication(), "PEI_SONG", 0)); // home delivery, as the order page reads it
        activity.findViewById(R.id.rl_mode_store).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreChooseListActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals(-4, chooser.getIntExtra("serverdId", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void orderConfirmPageTakesAnAddressAndPlacesTheOrderForPayment() throws Exception {
        OldLineTesting.signIn();
        String data = "[{\"id\":2001,\"name\":\"全合成机油 5W-30 4L\",\"spc\":32900,\"buyNum\":1}]";
        Intent intent = new Intent().putExtra("data", data).putExtra("from", 1);
        ActivityController<OrderSureActivity> controller = Robolectric.buildActivity(OrderSureActivity.class, intent).setup();
        OrderSureActivity activity = controller.get();
        assertEquals("共1件商品", ((TextView) activity.findViewById(R.id.text_item_count)).getText().toString());
        assertEquals("￥329", ((TextView) activity.findViewById(R.id.txt_total_money)).getText().toString()); // the goods' cents, as their row
        TextView coupon = activity.findViewById(R.id.txt_coupon);
        OldLineTesting.waitFor(() -> coupon.getText().length() > 0);

        activity.findViewById(R.id.layout_choose_address).performClick();
        assertEquals(AddressManagerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        CacheUtils.putString(RuntimeEnvironment.getApplication(), "SAVE_PEI_SONG_HOME_JSON", createAddress());
        controller.pause().resume();
        assertEquals("文三路 88 号", ((TextView) activity.findViewById(R.id.txt_address)).getText().toString());
        activity.findViewById(R.id.layout_tax).performClick();
        assertEquals(InvoiceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName()); // the title page, not the order part's

        // every answer that the resumes asked for has come back (the coupon and store answers ask for
        // the price again), the price with the coupon last
        OldLineTesting.waitFor(() -> requestsInFlight() == 0 && activity.couponRealPrice >= 0);
        activity.findViewById(R.id.bottom_submit_btn).performClick();
        OldLineTesting.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = OldLineTesting.post("order/detail", "orderId=" + pay.getStringExtra("orderId"));
        assertEquals("待付款", order.get("statusName").getAsString());
        assertEquals(pay.getStringExtra("KEY_ORDERNO"), order.get("orderNo").getAsString());
        assertEquals(order.get("realCost").getAsLong() / 100.0, pay.getDoubleExtra("realCost", -1), 0.001);

        // the store page (StoreDetailActivity_V3) saves its choice through the program's settings
        AppPrefs.setString("SAVE_PEI_SONG_STORE_JSON", "{\"storeId\":101,\"storeName\":\"西湖汽车服务中心\"}");
        AppPrefs.setInt("PEI_SONG", 1);
        controller.pause().resume();
        assertEquals("西湖汽车服务中心", ((TextView) activity.findViewById(R.id.txt_address)).getText().toString());
    }

    /** The requests on the old application's queue whose answers have not reached their screen yet. */
    private static int requestsInFlight() {
        int[] count = {0};
        QicheChaorenApplication.appService.cancelAll(request -> {
            count[0]++;
            return false; // counts them, cancels none
        });
        return count[0];
    }

    private static String createAddress() throws Exception {
        String form = "name=王先生&phone=13800138000&detail=文三路 88 号&province=330000&city=330100&county=330106";
        Request request = new Request.Builder().url(ApiUrls.baseUrl + "address/old/create")
                .header("Cookie", "uSessionId=" + QicheChaorenApplication.getInstance().getSessionId())
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/x-www-form-urlencoded"), form)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonArray().get(0).toString();
        }
    }
}
