package com.lordera.qichechaoren.maintenance;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.maintenance.main.view.MaintenanceTabActivity;
import com.lordera.qichechaoren.maintenance.spec.MaintenanceSpecActivity;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/** The maintenance jobs for a car with a complete model, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceJobsTest {

    @Before
    public void setUp() {
        TestServer.ensure();
        AppPrefs.setMaintenanceHistory("");
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static UserCar car() {
        UserCar car = new UserCar();
        car.setId(9);
        car.setCarCategoryId(2001);
        car.setMileage("9500");
        car.setEngineModel("EA211");
        return car;
    }

    /** The plan recommends the items due at the car's mileage and prices their goods. */
    @Test
    public void planPricesTheDueItems() throws Exception {
        MaintenanceArg arg = new MaintenanceArg();
        arg.setType(34);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaintenanceTabActivity.class)
                .putExtra("userCar", car()).putExtra("dictId", arg);
        MaintenanceTabActivity plan = Robolectric.buildActivity(MaintenanceTabActivity.class, intent).setup().get();
        TextView total = (TextView) plan.findViewById(R.id.tv_all_price);
        waitFor(() -> total.getText().toString().startsWith("￥") && !"￥0".equals(total.getText().toString()));
        assertTrue(plan.findViewById(R.id.tv_buy).isEnabled());
    }

    /** The accessory specs of the car are listed. */
    @Test
    public void specListsTheCarsFluids() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaintenanceSpecActivity.class).putExtra("userCar", car());
        MaintenanceSpecActivity spec = Robolectric.buildActivity(MaintenanceSpecActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) spec.findViewById(R.id.spec_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }
}
