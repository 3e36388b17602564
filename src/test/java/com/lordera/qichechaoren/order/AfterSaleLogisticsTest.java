package com.lordera.qichechaoren.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordera.qichechaoren.framework.entity.OrderStatus;
import com.lordera.qichechaoren.order.aftersales.view.AfterSaleFragment;
import com.lordera.qichechaoren.order.aftersales.view.FillLogisticsInfoActivity;
import com.lordera.qichechaoren.order.aftersales.view.SelectLogisticsCompanyActivity;
import com.lordera.qichechaoren.order.order.view.OrderListActivity;
import com.lordera.qichechaoren.order.router.OrderModuleRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AfterSaleLogisticsTest {

    /** The after-sale tab lists an agreed return; its 填写物流 button leads to the return-shipping form: company picked, waybill sent. */
    @Test
    public void agreedReturnIsShippedBackFromTheAfterSaleTab() throws Exception {
        String session = OrderTestSupport.signIn();
        String lineId = OrderTestSupport.firstLineId(OrderTestSupport.placeOrder(session, "行车记录仪", 39900, 2), session);
        OrderTestSupport.post("aftersale/submit", "id=" + lineId + "&num=1&reason=1&type=1", session); // a refund, withdrawn from its row below
        OrderTestSupport.post("aftersale/submit", "id=" + lineId + "&num=1&reason=1&type=2", session); // a return, as the apply page sends it

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new OrderModuleRouter().openOrderList(host, OrderStatus.AFTER_SALE); // the me tab's after-sale entry
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rows = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof AfterSaleFragment) {
                rows = (RecyclerView) f.getView().findViewById(R.id.orderList);
            }
        }
        final RecyclerView sales = rows;
        assertTrue(OrderTestSupport.await(() -> sales.getAdapter() != null && sales.getAdapter().getItemCount() > 0));
        sales.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        sales.layout(0, 0, 1080, 1920);
        ((ViewGroup) sales.getChildAt(1).findViewById(R.id.bottomContainer)).getChildAt(0).performClick(); // the refund's 撤销申请
        assertTrue(OrderTestSupport.await(() -> { // the list redraws the withdrawn refund at once
            sales.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            sales.layout(0, 0, 1080, 1920);
            return "已撤销".contentEquals(((TextView) sales.getChildAt(1).findViewById(R.id.tv_order_status)).getText());
        }));
        ViewGroup buttons = (ViewGroup) sales.getChildAt(0).findViewById(R.id.bottomContainer);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if ("填写物流".contentEquals(((TextView) buttons.getChildAt(i)).getText())) {
                buttons.getChildAt(i).performClick();
            }
        }
        Intent form = shadowOf(list).getNextStartedActivity();
        FillLogisticsInfoActivity fill = Robolectric.buildActivity(FillLogisticsInfoActivity.class, form).setup().get();

        fill.findViewById(R.id.rl_logistics_company).performClick();
        SelectLogisticsCompanyActivity pick = Robolectric.buildActivity(SelectLogisticsCompanyActivity.class, shadowOf(fill).getNextStartedActivity()).setup().get();
        ListView companies = (ListView) pick.findViewById(R.id.lv_company);
        assertTrue(OrderTestSupport.await(() -> companies.getAdapter() != null && companies.getAdapter().getCount() > companies.getHeaderViewsCount()));
        View first = companies.getAdapter().getView(companies.getHeaderViewsCount(), null, companies);
        assertEquals("S 顺丰速运", ((TextView) first.findViewById(R.id.tv_letter)).getText() + " " + ((TextView) first.findViewById(R.id.tv_company)).getText());
        companies.performItemClick(null, companies.getHeaderViewsCount(), 0);
        String company = ((TextView) fill.findViewById(R.id.tv_logistics_company)).getText().toString();
        assertTrue(company.length() > 0);

        ((EditText) fill.findViewById(R.id.et_logistics_order)).setText("SF2026121501");
        ((EditText) fill.findViewById(R.id.et_logistics_phone)).setText("13800138000");
        fill.findViewById(R.id.bt_logistics_post).performClick();
        assertTrue(OrderTestSupport.await(fill::isFinishing));
        JsonObject after = OrderTestSupport.post("aftersale/list", "pageStart=1", session);
        assertTrue(after.toString().contains("SF2026121501") && after.toString().contains("商家收货中"));
    }
}
