package com.lordera.qichechaoren.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordera.qichechaoren.order.invoice.view.InvoiceActivity;
import com.lordera.qichechaoren.order.order.view.OrderDetailActivity;
import com.lordera.qichechaoren.order.router.OrderModuleRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    /** An electronic invoice for an order: a bad tax number is refused, a good one is applied and the order gets its invoice. */
    @Test
    public void electronicCompanyInvoiceIsApplied() throws Exception {
        String session = OrderTestSupport.signIn();
        String orderNo = "QC202612058101"; // seeded: paid, waiting for shipment
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderNo", orderNo)).setup().get();
        ViewGroup bottom = (ViewGroup) detail.findViewById(R.id.bottomContainer);
        assertTrue(OrderTestSupport.await(() -> bottom.getChildCount() > 0));
        for (int i = 0; i < bottom.getChildCount(); i++) {
            if ("申请发票".contentEquals(((TextView) bottom.getChildAt(i)).getText())) {
                bottom.getChildAt(i).performClick(); // the paid order's invoice button
            }
        }
        InvoiceActivity activity = Robolectric.buildActivity(InvoiceActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        TextView amount = (TextView) activity.findViewById(R.id.invoiceAmount);
        assertTrue(OrderTestSupport.await(() -> amount.getText().toString().contains("329")));
        assertTrue("发票金额：".contentEquals(((TextView) ((ViewGroup) amount.getParent()).getChildAt(0)).getText())); // the amount has its name beside it

        activity.findViewById(R.id.rb_normal_invoice_paper).performClick();
        assertTrue(((View) activity.findViewById(R.id.addAddress).getParent()).performClick()); // the add-address prompt opens the address page
        activity.findViewById(R.id.company).performClick();
        activity.findViewById(R.id.rb_normal_invoice_electron).performClick();
        ((EditText) activity.findViewById(R.id.invoiceTitle)).setText("杭州示例汽车服务有限公司");
        ((EditText) activity.findViewById(R.id.companyNumber)).setText("12345");
        activity.findViewById(R.id.submit).performClick();
        assertTrue(OrderTestSupport.await(() -> "请输入正确的单位税号格式".equals(ShadowToast.getTextOfLatestToast())));

        ((EditText) activity.findViewById(R.id.companyNumber)).setText("91330100MA2AXXXX1K");
        activity.findViewById(R.id.submit).performClick();
        assertTrue(OrderTestSupport.await(activity::isFinishing));
        JsonObject invoices = OrderTestSupport.post("invoice/electronicList", "orderNo=" + orderNo, session);
        assertTrue(invoices.toString().contains(orderNo));
        OrderDetailActivity after = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderNo", orderNo)).setup().get();
        TextView invoiceType = (TextView) after.findViewById(R.id.invoiceType);
        assertTrue(OrderTestSupport.await(() -> "电子发票-单位".contentEquals(invoiceType.getText()))); // the order detail shows the invoice
    }

    /** The last company invoice comes back from the history: choosing "company" fills its title in again. */
    @Test
    public void companyTitleComesBackFromTheHistory() throws Exception {
        String session = OrderTestSupport.signIn();
        OrderTestSupport.post("invoice/save", "title=%E6%9D%AD%E5%B7%9E%E7%A4%BA%E4%BE%8B%E5%85%AC%E5%8F%B8&taxpayerType=2&taxpayerId=91330100MA2AXXXX1K", session);
        String orderNo = OrderTestSupport.placeOrder(session, "机油滤清器", 6800, 1).get("orderNo").getAsString();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new OrderModuleRouter().openInvoice(host, orderNo);
        InvoiceActivity activity = Robolectric.buildActivity(InvoiceActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView amount = (TextView) activity.findViewById(R.id.invoiceAmount);
        assertTrue(OrderTestSupport.await(() -> amount.getText().toString().contains("68")));
        EditText title = (EditText) activity.findViewById(R.id.invoiceTitle);
        activity.findViewById(R.id.company).performClick();
        assertTrue(OrderTestSupport.await(() -> "杭州示例公司".equals(title.getText().toString())));
    }

    /** A refused tax number leaves the form as it was, with no loading sign over it. */
    @Test
    public void refusedTaxNumberLeavesNoLoadingSign() throws Exception {
        String session = OrderTestSupport.signIn();
        String orderNo = OrderTestSupport.placeOrder(session, "机油滤清器", 6800, 1).get("orderNo").getAsString();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new OrderModuleRouter().openInvoice(host, orderNo);
        InvoiceActivity activity = Robolectric.buildActivity(InvoiceActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView amount = (TextView) activity.findViewById(R.id.invoiceAmount);
        assertTrue(OrderTestSupport.await(() -> amount.getText().toString().contains("68")));
        activity.findViewById(R.id.company).performClick();
        ((EditText) activity.findViewById(R.id.invoiceTitle)).setText("杭州示例汽车服务有限公司");
        ((EditText) activity.findViewById(R.id.companyNumber)).setText("12345");
        activity.findViewById(R.id.submit).performClick();
        assertTrue(OrderTestSupport.await(() -> "请输入正确的单位税号格式".equals(ShadowToast.getTextOfLatestToast())));

        Thread.sleep(1000); // the loading sign shows 400 ms after a request starts
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.logging.getVisibility());
    }
}
