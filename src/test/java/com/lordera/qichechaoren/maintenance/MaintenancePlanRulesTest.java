package com.lordera.qichechaoren.maintenance;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.maintenance.contract.impl.MaintenanceDataRequest;
import com.lordera.qichechaoren.maintenance.entity.Maintenance;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceDitc;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceGoods;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceHistory;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The maintenance plan's items as the plan screen loads them (MaintenanceDataRequest against the stand-in server). */
@RunWith(RobolectricTestRunner.class)
public class MaintenancePlanRulesTest {

    @Before
    public void setUp() {
        TestServer.ensure();
        AppPrefs.init(RuntimeEnvironment.getApplication());
        AppPrefs.setMaintenanceHistory("");
    }

    private static UserCar car() {
        UserCar car = new UserCar();
        car.setId(7);
        car.setCarCategoryId(2001);
        car.setMileage("9500");
        car.setEngineModel("EA211");
        return car;
    }

    private static List<MaintenanceDitc> oilItem() {
        MaintenanceDitc oil = new MaintenanceDitc();
        oil.setDitcId(1);
        return new ArrayList<>(Collections.singletonList(oil));
    }

    private static List<Maintenance> load(UserCar car) {
        final AtomicReference<TwlResponse<ArrayList<Maintenance>>> result = new AtomicReference<>();
        new MaintenanceDataRequest("MaintenancePlanRulesTest").loadMaintenanceList(car, oilItem(), new MaintenanceArg(),
                new TwlCallback<ArrayList<Maintenance>>() {
                    @Override
                    public void onSuccess(TwlResponse<ArrayList<Maintenance>> response) {
                        result.set(response);
                    }

                    @Override
                    public void onFailed(String msg) {
                        throw new AssertionError(msg);
                    }
                });
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertNotNull("no plan from the server", result.get());
        return result.get().getInfo();
    }

    /** Without a saved choice the item comes with the goods recommended for the car. */
    @Test
    public void itemComesWithRecommendedGoods() {
        List<Maintenance> items = load(car());
        assertEquals(1, items.size());
        assertEquals(1, items.get(0).getDitcId());
        assertEquals(501, items.get(0).getList().get(0).getGoodsId());
    }

    /** Goods the user changed for this car (kept as maintenance history) replace the recommended ones on reload. */
    @Test
    public void changedGoodsSurviveReload() {
        UserCar car = car();
        MaintenanceGoods chosen = new MaintenanceGoods();
        chosen.setGoodsId(502);
        chosen.setDitcId(1);
        chosen.setChange(true);
        Maintenance item = new Maintenance();
        item.setDitcId(1);
        item.setList(new ArrayList<>(Collections.singletonList(chosen)));
        MaintenanceHistory history = new MaintenanceHistory();
        history.setCar(car);
        history.setData(System.currentTimeMillis());
        history.setMaintenanceHistory(new ArrayList<>(Collections.singletonList(item)));
        AppPrefs.setMaintenanceHistory(JsonUtils.toJson(history));

        List<Maintenance> items = load(car);
        assertEquals(502, items.get(0).getList().get(0).getGoodsId());
    }
}
