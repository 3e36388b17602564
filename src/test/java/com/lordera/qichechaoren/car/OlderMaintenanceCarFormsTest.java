package com.lordera.qichechaoren.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.car.maintenance.MaintenanceInfoCompletionActivity;
import com.lordera.qichechaoren.car.maintenance.NewMaintenanceInfoActivity;
import com.lordera.qichechaoren.car.maintenance.NoOptionMaintenanceInfoCompletionActivity;
import com.lordera.qichechaoren.car.maintenance.NoOptionNewMaintenanceInfoActivity;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.util.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older maintenance pages' car forms (car.maintenance) on a car of the signed-in user from the server. */
@RunWith(RobolectricTestRunner.class)
public class OlderMaintenanceCarFormsTest {

    @Before
    public void setUp() throws Exception {
        new OlderCarCenterTest().setUp();
    }

    /** The user's car with model 2001 (大众 朗逸 1.5L 2018款) as the server lists it, as the older bean. */
    private static com.lordera.qichechaoren.bean.UserCar serverCar() throws Exception {
        OlderCarCenterTest.saveCar(2001, "浙A12345");
        return JsonUtils.fromJson(JsonUtils.toJson(OlderCarCenterTest.serverCars().get(0)), com.lordera.qichechaoren.bean.UserCar.class);
    }

    private static <T extends Activity> T open(Class<T> page) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page)
                .putExtra("userCar", serverCar()).putExtra("dictId", new MaintenanceArg());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The form shows the car's brand and model; the typed mileage is saved for the car and maintenance opens. */
    @Test
    public void completionFormSavesTheMileage() throws Exception {
        MaintenanceInfoCompletionActivity page = open(MaintenanceInfoCompletionActivity.class);
        assertEquals("大众 朗逸", text(page, R.id.tv_brand_name));
        assertEquals("1.5L 2018款", text(page, R.id.tv_displacement_year));
        ((TextView) page.findViewById(R.id.et_travel_km)).setText("12000");
        page.findViewById(R.id.btn_b).performClick();
        CarJobsTest.waitFor(page::isFinishing);
        assertEquals("12000", OlderCarCenterTest.serverCars().get(0).getMileage());
        assertNotNull(shadowOf(page).getNextStartedActivity());
    }

    /** The new-car variant always shows the reminder. */
    @Test
    public void newFormShowsTheReminder() throws Exception {
        NewMaintenanceInfoActivity page = open(NewMaintenanceInfoActivity.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_remind).getVisibility());
        assertEquals("大众 朗逸", text(page, R.id.tv_brand_name));
    }

    /** The variant without options hides mileage and use time and saves the car as it is. */
    @Test
    public void noOptionFormSavesTheCar() throws Exception {
        NoOptionMaintenanceInfoCompletionActivity page = open(NoOptionMaintenanceInfoCompletionActivity.class);
        assertEquals(View.GONE, page.findViewById(R.id.layout_travel_km).getVisibility());
        assertEquals("1.5L 2018款", text(page, R.id.tv_displacement_year));
        page.findViewById(R.id.btn_b).performClick();
        CarJobsTest.waitFor(page::isFinishing);
        assertEquals(1, OlderCarCenterTest.serverCars().size());
    }

    /** The new-car variant without options. */
    @Test
    public void noOptionNewFormShowsTheReminder() throws Exception {
        NoOptionNewMaintenanceInfoActivity page = open(NoOptionNewMaintenanceInfoActivity.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_remind).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layout_use_time).getVisibility());
    }

    /** The set-up page shows the car's model levels and saves the car for the user. */
    @Test
    public void simpleInfoPageSavesTheCar() throws Exception {
        com.lordera.qichechaoren.car.maintenance.CarSimpleInfoActivity page = open(com.lordera.qichechaoren.car.maintenance.CarSimpleInfoActivity.class);
        assertEquals("大众 朗逸", text(page, R.id.tv_brand_name_add_car_info));
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_sale_model_add_car_info).getVisibility());
        page.findViewById(R.id.btn_save_add_car_info_boutique).performClick();
        CarJobsTest.waitFor(page::isFinishing);
        assertEquals(1, OlderCarCenterTest.serverCars().size());
    }

    /** The add-car-info page lists the engines of the car's model from the server; one tapped completes and saves the car. */
    @Test
    public void addCarInfoPageCompletesTheCarWithAnEngine() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.lordera.qichechaoren.car.maintenance.AddCarInfoAcvivity.class)
                .putExtra("userCar", serverCar()).putExtra("from_page", "AddCarInfoAcvivity").putExtra("dictId", "1,2");
        com.lordera.qichechaoren.car.maintenance.AddCarInfoAcvivity page =
                Robolectric.buildActivity(com.lordera.qichechaoren.car.maintenance.AddCarInfoAcvivity.class, intent).setup().get();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) page.findViewById(R.id.rv_data);
        CarJobsTest.waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("大众 朗逸", text(page, R.id.tv_current_car_category_name));
        assertEquals("EA211", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());
        list.getChildAt(1).performClick();
        CarJobsTest.waitFor(page::isFinishing);
        // the saved car, the only one, becomes the default car
        assertEquals((long) OlderCarCenterTest.serverCars().get(0).getId(), (long) com.lordera.qichechaoren.utils.CacheUtils.getUserCar().getId());
    }
}
