package com.lordera.qichechaoren.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.CarCategoryBean;
import com.lordera.qichechaoren.car.category.BrandSelectActivity;
import com.lordera.qichechaoren.car.category.BrandSelectByEventBusJumpStrategy;
import com.lordera.qichechaoren.car.category.ConcreteInfoSelectActivity;
import com.lordera.qichechaoren.car.category.DisplacementYearSelectActivity;
import com.lordera.qichechaoren.car.category.SeriesSelectActivity;
import com.lordera.qichechaoren.car.category.ViolationQueryCityChooseActivity;
import com.lordera.qichechaoren.car.category.entity.CarCategory;
import com.lordera.qichechaoren.event.CarCategoryListEvent;
import com.lordera.qichechaoren.event.CarSelectEvent;
import com.lordera.qichechaoren.event.UserCarEvent;
import com.lordera.qichechaoren.event.ViolationAreaEvent;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.widget.dialog.ConfirmDialog;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/** The older car-model pickers (brand, series, displacement and year, violation city) against the server's categories. */
@RunWith(RobolectricTestRunner.class)
public class OlderCarPickersTest {
    /** What the pickers hand back by events. */
    public static class Heard {
        final List<Object> events = new ArrayList<>();

        public void onEvent(UserCarEvent e) {
            events.add(e);
        }

        public void onEvent(CarSelectEvent e) {
            events.add(e);
        }

        public void onEvent(CarCategoryListEvent e) {
            events.add(e);
        }

        public void onEvent(ViolationAreaEvent e) {
            events.add(e);
        }

        <T> T last(Class<T> type) {
            for (int i = events.size() - 1; i >= 0; i--) {
                if (type.isInstance(events.get(i))) {
                    return type.cast(events.get(i));
                }
            }
            return null;
        }
    }

    private final Heard heard = new Heard();

    @Before
    public void setUp() {
        TestServer.ensure();
        EventBus.getDefault().register(heard);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(heard);
    }

    static ListAdapter filled(Activity page, int list) throws Exception {
        ListView view = (ListView) page.findViewById(list);
        CarJobsTest.waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() > view.getHeaderViewsCount());
        return view.getAdapter();
    }

    static void tap(Activity page, int list, int position) {
        ListView view = (ListView) page.findViewById(list);
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
    }

    private static String name(Object row) {
        return row instanceof CarCategory ? ((CarCategory) row).getCarCategoryName() : ((CarCategoryBean) row).getCategoryName();
    }

    /** Brand, then its series in the drawer: the car goes back with both, and the picker closes. */
    @Test
    public void brandAndSeriesAreHandedBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandSelectActivity.class)
                .putExtra("brandSelectJumpStrategy", new BrandSelectByEventBusJumpStrategy());
        BrandSelectActivity page = Robolectric.buildActivity(BrandSelectActivity.class, intent).setup().get();
        ListAdapter brands = filled(page, R.id.lv_brand_list);
        assertEquals("奥迪", ((CarCategory) brands.getItem(1)).getCarCategoryName());
        tap(page, R.id.lv_brand_list, 1);
        ListAdapter series = filled(page, R.id.lv_series_list);
        assertEquals("A4L", name(series.getItem(0)));
        tap(page, R.id.lv_series_list, 0);
        assertEquals("A4L", heard.last(UserCarEvent.class).userCar.getCarCategoryList().get(1).getCarCategoryName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void seriesPageListsTheBrandsSeries() throws Exception {
        CarCategoryBean brand = new CarCategoryBean();
        brand.setId(1);
        brand.setCategoryName("大众");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesSelectActivity.class)
                .putExtra("data", brand).putExtra("carBehavior", 5);
        SeriesSelectActivity page = Robolectric.buildActivity(SeriesSelectActivity.class, intent).setup().get();
        ListAdapter series = filled(page, R.color.id_series_list);
        assertEquals("[朗逸, 速腾]", "[" + name(series.getItem(0)) + ", " + name(series.getItem(1)) + "]");
        tap(page, R.color.id_series_list, 1);
        assertEquals(12, heard.last(CarSelectEvent.class).car.getCarCategoryId());
        assertEquals("大众 速腾", heard.last(CarSelectEvent.class).car.getBrandString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void concretePageStepsDownTheLevels() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConcreteInfoSelectActivity.class).putExtra("carCategoryId", 11L);
        ConcreteInfoSelectActivity page = Robolectric.buildActivity(ConcreteInfoSelectActivity.class, intent).setup().get();
        assertEquals("1.5L", name(filled(page, R.id.lv_chose).getItem(0)));
        assertEquals("排量选择", page.getTitle().toString());
        tap(page, R.id.lv_chose, 0);
        CarJobsTest.waitFor(() -> "生产年份选择".equals(page.getTitle().toString()));
        assertEquals("2018款", name(filled(page, R.id.lv_chose).getItem(0)));
    }

    /** Displacement, then year: both go back as the chosen levels. */
    @Test
    public void displacementAndYearAreHandedBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplacementYearSelectActivity.class).putExtra("carCategoryId", 11L);
        DisplacementYearSelectActivity page = Robolectric.buildActivity(DisplacementYearSelectActivity.class, intent).setup().get();
        filled(page, R.id.lv_chose);
        tap(page, R.id.lv_chose, 0);
        CarJobsTest.waitFor(() -> "生产年份选择".equals(page.getTitle().toString()));
        tap(page, R.id.lv_chose, 0);
        List<CarCategory> chosen = heard.last(CarCategoryListEvent.class).categories;
        assertEquals("1.5L", chosen.get(0).getCarCategoryName());
        assertEquals("2018款", chosen.get(1).getCarCategoryName());
        assertTrue(page.isFinishing());
    }

    /** With no cities synced yet, the page lists them once the sync answers (no failure dialog) and hands back the one chosen. */
    @Test
    public void violationCitiesLoadAfterReload() throws Exception {
        ViolationQueryCityChooseActivity page = Robolectric.buildActivity(ViolationQueryCityChooseActivity.class).setup().get();
        CarJobsTest.waitFor(() -> AppPrefs.getIllegalRule() != null);
        assertEquals(0, page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ConfirmDialog).count());
        ListAdapter cities = filled(page, R.id.lv_list);
        assertTrue(cities.getCount() > 3);
        tap(page, R.id.lv_list, 0);
        assertEquals(((com.lordera.qichechaoren.framework.entity.ViolationRule) cities.getItem(0)).areaName,
                heard.last(ViolationAreaEvent.class).areaName);
    }

    /** A level page of the abstract level base: the catalogue's children of the parent; a pick completes with it. */
    public static class SeriesLevelPage extends com.lordera.qichechaoren.car.category.view.CarLevelActivity {
        com.lordera.qichechaoren.framework.entity.UserCar picked;

        @Override
        protected String getCarLevelTitle() {
            return "车系";
        }

        @Override
        protected void setHelp() {
            showNoHelp();
        }

        @Override
        public void complete() {
            picked = mCar;
            finish();
        }

        @Override
        public void next() {
        }

        @Override
        public int getCurrentLevel() {
            return 2;
        }

        @Override
        public boolean isCompletion() {
            return true;
        }
    }

    @Test
    public void levelPageListsTheChildrenAndCompletesWithThePick() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesLevelPage.class).putExtra("carLevelParentId", 1L);
        SeriesLevelPage page = Robolectric.buildActivity(SeriesLevelPage.class, intent).setup().get();
        ListAdapter series = filled(page, R.id.lv_chose);
        assertEquals("朗逸", ((com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory) series.getItem(0)).getCarCategoryName());
        tap(page, R.id.lv_chose, 0);
        assertTrue(page.isFinishing());
        assertEquals(11, page.picked.getCarCategoryId());
    }
}
