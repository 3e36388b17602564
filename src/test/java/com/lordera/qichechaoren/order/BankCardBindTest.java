package com.lordera.qichechaoren.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lordera.qichechaoren.order.payment.view.BocomCardInfoActivity;
import com.lordera.qichechaoren.order.payment.view.BocomVcodeActivity;
import com.lordera.qichechaoren.order.router.OrderModuleRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class BankCardBindTest {

    /** Card, name and expiry are sent, the SMS code (read from the server's log, as a person would) verifies the card for quick pay. */
    @Test
    public void cardIsBoundWithItsSmsCode() throws Exception {
        String session = OrderTestSupport.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new OrderModuleRouter().openBankCardBinding(host, "BOCOM_Q1"); // what the cashier opens when the card is not bound
        BocomCardInfoActivity info = Robolectric.buildActivity(BocomCardInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) info.findViewById(R.id.tv_cardNum)).setText("6222 0212 3456 7890");
        ((EditText) info.findViewById(R.id.et_name)).setText("王五");
        info.findViewById(R.id.et_data).performClick();
        ((com.lordera.qichechaoren.widget.PickerView) ShadowDialog.getLatestDialog().findViewById(R.id.pv_year)).setSelected(1); // next year
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(info.findViewById(R.id.tv_next).isEnabled());

        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(log, true, "UTF-8"));
        String code;
        try {
            info.findViewById(R.id.tv_next).performClick();
            Pattern sent = Pattern.compile("bank card 7890 code: (\\d{6})");
            assertTrue(OrderTestSupport.await(() -> sent.matcher(log.toString()).find()));
            Matcher m = sent.matcher(log.toString());
            m.find();
            code = m.group(1);
        } finally {
            System.setErr(err);
        }
        assertTrue(OrderTestSupport.await(() -> shadowOf(info).peekNextStartedActivity() != null));
        BocomVcodeActivity vcode = Robolectric.buildActivity(BocomVcodeActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        ((EditText) vcode.findViewById(R.id.et_vcode)).setText(code);
        vcode.findViewById(R.id.tv_next).performClick();
        assertTrue(OrderTestSupport.await(vcode::isFinishing));

        // the quick-pay request no longer asks for a card
        JsonObject request = OrderTestSupport.post("pay/request", "channelToken=BOCOM_Q1&payChannel=13", session);
        assertEquals("BOCOM_Q1", request.get("channelToken").getAsString());
    }
}
