package com.lordera.qichechaoren.store;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.lordera.qichechaoren.store.store.ui.activity.ComplaintActivity;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Complain about a store (extra "storeid"): the server's reasons are listed, one is chosen, the complaint is sent and the page closes. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {

    @Before
    public void setUp() {
        TestServer.ensure();
    }

    @Test
    public void sendsAComplaint() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplaintActivity.class).putExtra("storeid", 101L);
        ComplaintActivity page = Robolectric.buildActivity(ComplaintActivity.class, intent).setup().get();
        ListView reasons = page.findViewById(R.id.lv_info);
        waitFor(() -> reasons.getAdapter() != null);
        assertEquals(4, reasons.getAdapter().getCount());
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        ((EditText) page.findViewById(R.id.et_info)).setText("洗完车还有泥");
        page.findViewById(R.id.bt_confirm).performClick();
        waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int t = 0; t < 150 && !done.getAsBoolean(); t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
