package com.lordera.qichechaoren.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceGoods;
import com.lordera.qichechaoren.maintenance.model.event.MaintenanceChangeEvent;
import com.lordera.qichechaoren.maintenance.view.changeGoods.MaintenanceChangeActivity;
import com.lordera.qichechaoren.maintenance.view.main.MaintenanceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import de.greenrobot.event.EventBus;

/** The older maintenance pages (maintenance.view) against the server's maintenance goods. */
@RunWith(RobolectricTestRunner.class)
public class OlderMaintenancePagesTest {

    @Before
    public void setUp() throws Exception {
        new OlderCarCenterTest().setUp();
    }

    /** Receives what the change-goods page hands back. */
    public static class Receiver {
        final AtomicReference<MaintenanceChangeEvent> event = new AtomicReference<>();

        public void onEvent(MaintenanceChangeEvent e) {
            event.set(e);
        }
    }

    /** The change-goods page lists the item's other goods; one tapped goes back to the plan with the item's goods. */
    @Test
    public void changeGoodsPageListsTheOtherGoods() throws Exception {
        MaintenanceGoods current = JsonUtils.fromJson("{\"itemId\":504,\"upCategoryId\":2,\"itemName\":\"曼牌 机油滤清器\"}", MaintenanceGoods.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaintenanceChangeActivity.class)
                .putExtra("position", 1).putExtra("categoryId", 2001L).putExtra("maintenanceGoods", current);
        MaintenanceChangeActivity page = Robolectric.buildActivity(MaintenanceChangeActivity.class, intent).setup().get();
        RecyclerView list = ((com.jude.easyrecyclerview.EasyRecyclerView) page.findViewById(R.id.recyclerView)).getRecyclerView();
        CarJobsTest.waitFor(() -> list.getAdapter().getItemCount() >= 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("马勒 机油滤清器", ((TextView) list.getChildAt(0).findViewById(R.id.tv_tire_name)).getText().toString());
        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        try {
            list.getChildAt(0).performClick();
            CarJobsTest.waitFor(page::isFinishing);
            assertEquals(505, receiver.event.get().goods.getGoodsId());
            assertEquals(1, receiver.event.get().position);
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
    }

    /** The older maintenance page prices the car's due items from the server; buying goes on to the order confirmation. */
    @Test
    public void maintenancePagePricesThePlanAndBuys() throws Exception {
        com.lordera.qichechaoren.bean.UserCar car = OlderCarCenterTest.oldCar("浙A12345");
        car.setId(9);
        car.setCarCategoryId(2001);
        car.setMileage("9500");
        car.setEngineModel("EA211");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaintenanceActivity.class).putExtra("userCar", car);
        MaintenanceActivity page = Robolectric.buildActivity(MaintenanceActivity.class, intent).setup().get();
        assertEquals("9500公里", ((TextView) page.findViewById(R.id.tv_carinfo)).getText().toString());
        TextView total = (TextView) page.findViewById(R.id.tv_allprice);
        CarJobsTest.waitFor(() -> total.getText().toString().startsWith("￥") && !"￥0".equals(total.getText().toString()));
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_data);
        assertTrue(list.getAdapter().getItemCount() > 0);
        page.findViewById(R.id.tv_buy).performClick();
        assertNotNull(org.robolectric.Shadows.shadowOf(page).getNextStartedActivity());
    }

    /** The presenter's maintenance description shows at the top of the plan list. */
    @Test
    public void maintenancePageShowsTheDescription() throws Exception {
        com.lordera.qichechaoren.bean.UserCar car = OlderCarCenterTest.oldCar("浙A12345");
        car.setId(9);
        car.setCarCategoryId(2001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaintenanceActivity.class).putExtra("userCar", car);
        MaintenanceActivity page = Robolectric.buildActivity(MaintenanceActivity.class, intent).setup().get();
        page.showMaintains(java.util.Collections.singletonList(JsonUtils.fromJson(
                "{\"adTypeEnum\":\"upkeepDesc\",\"adList\":[{\"content\":\"每5000公里保养一次\"}]}", com.lordera.qichechaoren.framework.entity.AdInfo.class)));
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_data);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        TextView description = (TextView) list.findViewById(R.id.tv_description);
        assertNotNull(description);
        assertEquals("每5000公里保养一次", description.getText().toString());
    }

    /** A car with its first-use date but no mileage: the page shows the date alone, not the "both unset" hint before it. */
    @Test
    public void maintenancePageShowsTheUseTimeWithoutMileage() throws Exception {
        com.lordera.qichechaoren.bean.UserCar car = OlderCarCenterTest.oldCar("浙A12345");
        car.setId(9);
        car.setCarCategoryId(2001);
        car.setEngineModel("EA211");
        car.setUseTime("2020-03-01 00:00:00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaintenanceActivity.class).putExtra("userCar", car);
        MaintenanceActivity page = Robolectric.buildActivity(MaintenanceActivity.class, intent).setup().get();
        assertEquals("2020.3", ((TextView) page.findViewById(R.id.tv_carinfo)).getText().toString());
    }
}
