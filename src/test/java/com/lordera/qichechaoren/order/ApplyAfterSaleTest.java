package com.lordera.qichechaoren.order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lordera.qichechaoren.order.aftersales.view.ApplyAfterSaleActivity;
import com.lordera.qichechaoren.order.order.view.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyAfterSaleTest {

    @Test
    public void returnOfTwoPiecesBecomesAnAfterSaleOfTheItem() throws Exception {
        String session = OrderTestSupport.signIn();
        // the seeded order shipped in two packages: a paid item carries 申请售后 (refund or return)
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailActivity.class).putExtra("orderNo", "QC202612038102")).setup().get();
        assertTrue(OrderTestSupport.await(() -> button(detail.getWindow().getDecorView(), "申请售后") != null));
        button(detail.getWindow().getDecorView(), "申请售后").performClick();
        ApplyAfterSaleActivity activity = Robolectric.buildActivity(ApplyAfterSaleActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();

        // a submit without a reason is refused on the spot
        activity.findViewById(R.id.btn_submit).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("理由"));

        activity.findViewById(R.id.rl_type).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1); // 退货
        assertTrue(OrderTestSupport.await(() -> {
            activity.findViewById(R.id.rl_reason).performClick();
            return ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing();
        }));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        ((android.widget.EditText) activity.findViewById(R.id.et_count)).setText("3");
        activity.findViewById(R.id.btn_submit).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("不能大于购买数量"));
        assertFalse(activity.isFinishing());
        ShadowToast.reset();
        ((android.widget.EditText) activity.findViewById(R.id.et_count)).setText("99999999999"); // more digits than an int holds
        activity.findViewById(R.id.btn_submit).performClick();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("不能大于购买数量"));

        ((android.widget.EditText) activity.findViewById(R.id.et_count)).setText("2");
        activity.findViewById(R.id.btn_submit).performClick();
        assertTrue(OrderTestSupport.await(activity::isFinishing));
        JsonObject sales = OrderTestSupport.post("aftersale/list", "pageStart=1", session);
        JsonObject latest = sales.getAsJsonArray("info").get(0).getAsJsonObject();
        assertTrue(latest.get("refundNum").getAsInt() == 2 && latest.get("type").getAsInt() == 2);
    }

    /** The first shown view under the group with that text. */
    private static android.view.View button(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View found = button(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
