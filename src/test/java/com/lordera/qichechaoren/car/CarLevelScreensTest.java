package com.lordera.qichechaoren.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.lordera.qichechaoren.car.category.view.DisplacementSelectActivity;
import com.lordera.qichechaoren.car.category.view.EngineModelSelectActivity;
import com.lordera.qichechaoren.car.category.view.SaleModelSelectActivity;
import com.lordera.qichechaoren.car.category.view.YearSelectActivity;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.modules.car.AddCarNoEdit;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The level-by-level model pages (displacement, year, sale model, engine): each lists the server's children of its parent. */
@RunWith(RobolectricTestRunner.class)
public class CarLevelScreensTest {

    @Before
    public void setUp() {
        TestServer.ensure();
    }

    private static List<String> rows(Activity page) throws Exception {
        ListView list = (ListView) page.findViewById(R.id.lv_chose);
        CarJobsTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((CarCategory) list.getAdapter().getItem(i)).getCarCategoryName());
        }
        return names;
    }

    private static <T extends Activity> T open(Class<T> page, long parentId, int untilLevel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page)
                .putExtra("carLevelParentId", parentId).putExtra("untilLevel", untilLevel)
                .putExtra("carLevelEditor", new AddCarNoEdit());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    @Test
    public void displacementPageListsTheSeriesDisplacements() throws Exception {
        assertEquals("[1.5L, 1.4T]", rows(open(DisplacementSelectActivity.class, 11, 6)).toString());
    }

    @Test
    public void yearPageListsTheDisplacementYears() throws Exception {
        assertTrue(rows(open(YearSelectActivity.class, 111, 6)).contains("2018款"));
    }

    @Test
    public void engineModelPageListsTheSaleModelEngines() throws Exception {
        assertEquals("[EA211, EA888]", rows(open(EngineModelSelectActivity.class, 2005, 6)).toString());
    }

    /** A sale model with one engine takes it and the car is kept (a guest's car is kept on the device). */
    @Test
    public void saleModelWithOneEngineCompletesTheCar() throws Exception {
        SaleModelSelectActivity page = open(SaleModelSelectActivity.class, 1001, 6);
        assertEquals("[2018款 1.5L 舒适版, 2018款 1.5L 豪华版]", rows(page).toString());
        ListView list = (ListView) page.findViewById(R.id.lv_chose);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        CarJobsTest.waitFor(page::isFinishing);
        UserCar car = AppPrefs.getTempCar();
        assertEquals(2001, car.getCarCategoryId());
        assertEquals("EA211", car.getEngineModel().getAttr());
    }
}
