package com.lordera.qichechaoren.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.TireFootprint;
import com.lordera.qichechaoren.car.tire.FindTireActivity;
import com.lordera.qichechaoren.car.tire.NoFootprintFindTireActivity;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.utils.CacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older tyre page (car.tire) on a car of the signed-in user from the server. */
@RunWith(RobolectricTestRunner.class)
public class OlderTirePageTest {

    @Before
    public void setUp() throws Exception {
        new OlderCarCenterTest().setUp();
        CacheUtils.saveTireFootprint(null);
    }

    private static com.lordera.qichechaoren.bean.UserCar serverCar() throws Exception {
        OlderCarCenterTest.saveCar(2001, "浙A12345");
        return JsonUtils.fromJson(JsonUtils.toJson(OlderCarCenterTest.serverCars().get(0)), com.lordera.qichechaoren.bean.UserCar.class);
    }

    private static String firstSize(FindTireActivity page) throws Exception {
        ListView list = (ListView) page.findViewById(R.id.lv_tire_list);
        CarJobsTest.waitFor(() -> list.getAdapter().getCount() > 0);
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_tire_spec)).getText().toString();
    }

    /** The page lists the car's tyre sizes; choosing one keeps it as the car's footprint and opens its tyres. */
    @Test
    public void tirePageListsTheCarsSizes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindTireActivity.class).putExtra("userCar", serverCar());
        FindTireActivity page = Robolectric.buildActivity(FindTireActivity.class, intent).setup().get();
        assertEquals("大众 朗逸", ((TextView) page.findViewById(R.id.tv_cb_carbrand_name)).getText().toString());
        String size = firstSize(page);
        assertEquals("205/55R16", size);
        ListView list = (ListView) page.findViewById(R.id.lv_tire_list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_tire_spec_choose).performClick();
        assertEquals(size, CacheUtils.getTireFootprint().getTireModel());
        assertNotNull(shadowOf(page).getNextStartedActivity());
    }

    /** The variant ignores a kept footprint and lists the sizes. */
    @Test
    public void noFootprintPageStillListsTheSizes() throws Exception {
        com.lordera.qichechaoren.bean.UserCar car = serverCar();
        TireFootprint footprint = new TireFootprint();
        footprint.setCar(car);
        footprint.setTireModel("205/55R16");
        CacheUtils.saveTireFootprint(footprint);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoFootprintFindTireActivity.class).putExtra("userCar", car);
        NoFootprintFindTireActivity page = Robolectric.buildActivity(NoFootprintFindTireActivity.class, intent).setup().get();
        assertFalse(page.isFinishing());
        assertEquals("205/55R16", firstSize(page));
    }
}
