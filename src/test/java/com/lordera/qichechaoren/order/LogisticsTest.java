package com.lordera.qichechaoren.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lordera.qichechaoren.order.logistics.view.LogisticsDetailActivity;
import com.lordera.qichechaoren.order.logistics.view.LogisticsMultiPackageActivity;
import com.lordera.qichechaoren.order.order.view.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogisticsTest {

    /** A package's track: the shipped order's detail shows its latest step; tapped, its waybill and all its steps. */
    @Test
    public void packageTrackShowsItsWaybill() throws Exception {
        OrderTestSupport.signIn();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailActivity.class).putExtra("orderNo", "QC202612028106")).setup().get(); // seeded: shipped in one package
        TextView latest = (TextView) detail.findViewById(R.id.latestLogisticsTrackContext);
        assertTrue(OrderTestSupport.await(() -> latest.getText().toString().contains("快件已发往")));
        detail.findViewById(R.id.latestLogisticsTrackLayout).performClick();
        LogisticsDetailActivity activity = Robolectric.buildActivity(LogisticsDetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();

        TextView number = (TextView) activity.findViewById(R.id.tv_num);
        assertTrue(OrderTestSupport.await(() -> "YT9800800612".contentEquals(number.getText())));
        assertEquals("圆通速递", ((TextView) activity.findViewById(R.id.tv_info_detail)).getText().toString());
        android.widget.ListView tracks = (android.widget.ListView) activity.findViewById(R.id.lv_content);
        assertEquals(3, tracks.getAdapter().getCount());
        assertTrue(OrderTestSupport.await(() -> tracks.getChildCount() == 3)); // the steps are shown, not squeezed to no height
    }

    /** The multi-package overview of an order shipped in two packages (what the detail page's track opens for several packages). */
    @Test
    public void multiPackageOverviewListsTheOrdersPackages() throws Exception {
        OrderTestSupport.signIn();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailActivity.class).putExtra("orderNo", "QC202612038102")).setup().get(); // seeded: shipped in two packages
        TextView latest = (TextView) detail.findViewById(R.id.latestLogisticsTrackContext);
        assertTrue(OrderTestSupport.await(() -> latest.getText().length() > 0));
        detail.findViewById(R.id.latestLogisticsTrackLayout).performClick();
        LogisticsMultiPackageActivity activity = Robolectric.buildActivity(LogisticsMultiPackageActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.data);
        assertTrue(OrderTestSupport.await(() -> list.getAdapter().getItemCount() > 0));
        assertEquals(3, list.getAdapter().getItemCount()); // the header and the two packages
        int[] at = new int[2];
        activity.findViewById(R.id.statusName).getLocationInWindow(at);
        assertTrue(at[0] > 0); // the package's text keeps off the screen's left edge
        // a package row opens its track page, by the order, the company and the waybill
        ((android.view.View) activity.findViewById(R.id.statusName).getParent()).performClick();
        Intent track = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogisticsDetailActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("SF1200800210", track.getStringExtra("logisticsNo"));
    }
}
