package com.lordera.qichechaoren.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.car.center.CarManageActivity;
import com.lordera.qichechaoren.car.center.CarSelectActivity;
import com.lordera.qichechaoren.car.center.CarSelectTireJumpStrategy;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.modules.car.CarModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.testing.TestServer;
import com.lordera.qichechaoren.user.data.login.UserSessionCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/** The older garage pages (car list, car picker, car details) against the signed-in user's cars on the server. */
@RunWith(RobolectricTestRunner.class)
public class OlderCarCenterTest {

    @Before
    public void setUp() throws Exception {
        TestServer.ensure();
        UserSessionCache.getInstance().setUserId("8");
        UserSessionCache.getInstance().setSessionId("s-8");
        // the server knows these sessions as one user: each test starts from an empty garage
        AtomicBoolean listed = new AtomicBoolean();
        java.util.List<UserCar> cars = new java.util.ArrayList<>();
        ((CarModule) ModuleRegistry.find("ICarModule")).listCars("OlderCarCenterTest", 0, new TwlCallback<java.util.List<UserCar>>() {
            @Override
            public void onSuccess(TwlResponse<java.util.List<UserCar>> response) {
                if (response.getInfo() != null) {
                    cars.addAll(response.getInfo());
                }
                listed.set(true);
            }

            @Override
            public void onFailed(String msg) {
                throw new AssertionError(msg);
            }
        });
        CarJobsTest.waitFor(listed::get);
        for (UserCar car : cars) {
            AtomicBoolean gone = new AtomicBoolean();
            new com.lordera.qichechaoren.car.usercar.api.UserCarHttpApi("OlderCarCenterTest").deleteUserCar(car, new TwlCallback<Object>() {
                @Override
                public void onSuccess(TwlResponse<Object> response) {
                    gone.set(true);
                }

                @Override
                public void onFailed(String msg) {
                    gone.set(true);
                }
            });
            CarJobsTest.waitFor(gone::get);
        }
    }


    /** A car of the signed-in user on the server, with the given model and plate. */
    static UserCar saveCar(long model, String plate) throws Exception {
        UserCar car = new UserCar();
        car.setCarCategoryId(model);
        car.setCarNo(plate);
        AtomicBoolean done = new AtomicBoolean();
        ((CarModule) ModuleRegistry.find("ICarModule")).saveCar(car, new TwlCallback<UserCar>() {
            @Override
            public void onSuccess(TwlResponse<UserCar> response) {
                done.set(true);
            }

            @Override
            public void onFailed(String msg) {
                throw new AssertionError(msg);
            }
        });
        CarJobsTest.waitFor(done::get);
        return car;
    }

    /** The picker lists the user's cars; a car tapped goes on to its tyre page. */
    @Test
    public void carPickerListsTheCarsAndGoesOnWithOne() throws Exception {
        saveCar(2001, "浙A12345");
        saveCar(2005, "沪B66666");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarSelectActivity.class)
                .putExtra("carSelectJumpStrategy", new CarSelectTireJumpStrategy());
        CarSelectActivity page = Robolectric.buildActivity(CarSelectActivity.class, intent).setup().get();
        ListView list = (ListView) page.findViewById(R.id.lv_carSelectedList);
        CarJobsTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.getAdapter().getView(1, null, list).findViewById(R.id.layout_carSelect).performClick();
        assertNotNull(shadowOf(page).getNextStartedActivity());
        assertEquals("我的车辆", page.getTitle().toString());
    }

    /** The car list shows a page per car, with the car's plate. */
    @Test
    public void carListShowsEachCarsPage() throws Exception {
        saveCar(2001, "浙A12345");
        CarManageActivity page = Robolectric.buildActivity(CarManageActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) page.findViewById(R.id.vp_car_list);
        CarJobsTest.waitFor(() -> pager.getAdapter().getCount() == 1);
        pager.measure(0, 0);
        pager.layout(0, 0, 480, 800);
        CarJobsTest.waitFor(() -> page.findViewById(R.id.tv_car_info_license_number) != null);
        TextView plate = (TextView) page.findViewById(R.id.tv_car_info_license_number);
        assertEquals("浙A·12345", plate.getText().toString());
        assertEquals(android.view.View.GONE, page.findViewById(R.id.layout_empty).getVisibility());
        // 去洗车 lists the stores for 洗车
        page.findViewById(R.id.btn_carWashing).performClick();
        assertEquals("com.lordera.qichechaoren.store.store.ui.activity.StoreServiceListActivity", shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** An older car bean with brand and series (大众 朗逸) and the plate. */
    static com.lordera.qichechaoren.bean.UserCar oldCar(String plate) {
        com.lordera.qichechaoren.bean.UserCar car = new com.lordera.qichechaoren.bean.UserCar();
        java.util.List<com.lordera.qichechaoren.car.category.entity.CarCategory> levels = new java.util.ArrayList<>();
        for (String name : new String[]{"大众", "朗逸"}) {
            com.lordera.qichechaoren.car.category.entity.CarCategory level = new com.lordera.qichechaoren.car.category.entity.CarCategory();
            level.setCarCategoryId(name.equals("大众") ? 1 : 11);
            level.setCarCategoryName(name);
            levels.add(level);
        }
        car.setCarCategoryList(levels);
        car.setCarCategoryId(11);
        car.setCarNo(plate);
        return car;
    }

    /** The violation car editor shows the car's plate and saves it for the user. */
    @Test
    public void violationEditorSavesTheCar() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.lordera.qichechaoren.car.center.ViolationEditActivity.class)
                .putExtra("userCar", oldCar("浙A12345"));
        com.lordera.qichechaoren.car.center.ViolationEditActivity page =
                Robolectric.buildActivity(com.lordera.qichechaoren.car.center.ViolationEditActivity.class, intent).setup().get();
        assertEquals("浙", ((TextView) page.findViewById(R.id.tv_car_license_province)).getText().toString());
        assertEquals("A12345", ((TextView) page.findViewById(R.id.et_car_license_number)).getText().toString());
        com.lordera.qichechaoren.framework.util.AppPrefs.setIllegalRule(null); // none synced yet
        page.findViewById(R.id.layout_city).performClick();
        // the city page opens once the violation city rules it lists are synced
        CarJobsTest.waitFor(() -> com.lordera.qichechaoren.framework.util.AppPrefs.getIllegalRule() != null
                && org.robolectric.Shadows.shadowOf(page).peekNextStartedActivity() != null);
        page.findViewById(R.id.btn_save).performClick();
        CarJobsTest.waitFor(page::isFinishing);
        AtomicBoolean listed = new AtomicBoolean();
        ((CarModule) ModuleRegistry.find("ICarModule")).listCars("OlderCarCenterTest", 0, new TwlCallback<java.util.List<UserCar>>() {
            @Override
            public void onSuccess(TwlResponse<java.util.List<UserCar>> response) {
                assertEquals("浙A12345", response.getInfo().get(0).getCarNo());
                listed.set(true);
            }

            @Override
            public void onFailed(String msg) {
                throw new AssertionError(msg);
            }
        });
        CarJobsTest.waitFor(listed::get);
    }

    /** The violation supplement takes the plate's city and its detail, saves the car and queries it. */
    @Test
    public void violationSupplementSavesAndQueries() throws Exception {
        syncCityRules();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.lordera.qichechaoren.car.center.ViolationSupplementActivity.class)
                .putExtra("userCar", oldCar("浙A12345"));
        com.lordera.qichechaoren.car.center.ViolationSupplementActivity page =
                Robolectric.buildActivity(com.lordera.qichechaoren.car.center.ViolationSupplementActivity.class, intent).setup().get();
        assertEquals("杭州", ((TextView) page.findViewById(R.id.tv_query_city)).getText().toString());
        ((TextView) page.findViewById(R.id.vcode_input)).setText("123456");
        // a new-energy car: the type picked in the pop-up is the one saved
        page.findViewById(R.id.car_category).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.new_energy_car).performClick();
        page.findViewById(R.id.btn_save_and_query).performClick();
        CarJobsTest.waitFor(page::isFinishing);
        java.util.List<UserCar> saved = new java.util.ArrayList<>();
        ((CarModule) ModuleRegistry.find("ICarModule")).listCars("OlderCarCenterTest", 0, new TwlCallback<java.util.List<UserCar>>() {
            @Override
            public void onSuccess(TwlResponse<java.util.List<UserCar>> response) {
                saved.addAll(response.getInfo());
            }

            @Override
            public void onFailed(String msg) {
                throw new AssertionError(msg);
            }
        });
        CarJobsTest.waitFor(() -> !saved.isEmpty());
        assertEquals("01", saved.get(0).getCarType());
    }

    /** The violation query counts the car's untreated records and lists them. */
    @Test
    public void violationQueryShowsTheUntreatedRecords() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.lordera.qichechaoren.violation.ui.QueryActivity.class)
                .putExtra("userCar", oldCar("浙A12345"));
        com.lordera.qichechaoren.violation.ui.QueryActivity page =
                Robolectric.buildActivity(com.lordera.qichechaoren.violation.ui.QueryActivity.class, intent).setup().get();
        TextView untreated = (TextView) page.findViewById(R.id.tvUntreatedNum);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        // the plate's two untreated records (Hangzhou's and Beijing's office); the handled one is not counted
        CarJobsTest.waitFor(() -> "未处理2".equals(untreated.getText().toString()));
        assertEquals("浙A·12345", ((TextView) page.findViewById(R.id.tv_carno)).getText().toString());
    }

    /** The violation city rules, synced as the illegal module does. */
    static void syncCityRules() throws Exception {
        AtomicBoolean synced = new AtomicBoolean();
        new com.lordera.qichechaoren.illegal.model.IllegalModelImpl("OlderCarCenterTest").syncIllegalRule(
                new com.lordera.qichechaoren.framework.base.net.Callback<com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalRule>() {
                    @Override
                    public void onSuccess(TwlResponse<com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalRule> response) {
                        synced.set(true);
                    }

                    @Override
                    public void onFailed(String error) {
                        throw new AssertionError(error);
                    }
                });
        CarJobsTest.waitFor(synced::get);
    }

    /** The older violation service: a car added with its plate's city and frame number is queried (保存并查询) and listed among the user's. */
    @Test
    public void violationCarIsAddedAndListed() throws Exception {
        // the list page first, as a person comes: it syncs the city rules the add page reads
        com.lordera.qichechaoren.violation.ui.ViolationCarInfoActivity cars =
                Robolectric.buildActivity(com.lordera.qichechaoren.violation.ui.ViolationCarInfoActivity.class).setup().get();
        CarJobsTest.waitFor(() -> !android.text.TextUtils.isEmpty(com.lordera.qichechaoren.utils.CacheUtils.getString("voilactionCityList")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.lordera.qichechaoren.violation.ui.QueryCarEditActivity.class)
                .putExtra("KEY_VIOLA_TITLE_STYLE", 2);
        com.lordera.qichechaoren.violation.ui.QueryCarEditActivity edit =
                Robolectric.buildActivity(com.lordera.qichechaoren.violation.ui.QueryCarEditActivity.class, intent).setup().get();
        assertEquals(android.view.View.GONE, edit.findViewById(R.id.rl_car_jinanPwd).getVisibility());
        ((TextView) edit.findViewById(R.id.tv_car_province)).setText("浙");
        ((TextView) edit.findViewById(R.id.et_car_license)).setText("A12345");
        assertEquals("杭州", ((TextView) edit.findViewById(R.id.tv_car_city)).getText().toString());
        ((TextView) edit.findViewById(R.id.et_car_frameNum)).setText("123456");
        edit.findViewById(R.id.bt_save_query).performClick();
        CarJobsTest.waitFor(edit::isFinishing);
        Intent query = org.robolectric.Shadows.shadowOf(edit).getNextStartedActivity();
        assertEquals(com.lordera.qichechaoren.violation.ui.QueryActivity.class.getName() + " 浙A12345",
                query.getComponent().getClassName() + " " + ((com.lordera.qichechaoren.bean.UserCar) query.getParcelableExtra("userCar")).getCarNo());
        // the first car added: the list stays open and shows it
        assertEquals(false, cars.isFinishing());
        ListView list = (ListView) cars.findViewById(R.id.lv_content);
        CarJobsTest.waitFor(() -> list.getAdapter().getCount() > 1);
        assertEquals("浙A12345", ((com.lordera.qichechaoren.violation.modle.ViolationCarInfoBean) list.getAdapter().getItem(0)).getCarNo());
    }

    static java.util.List<UserCar> serverCars() throws Exception {
        java.util.List<UserCar> cars = new java.util.ArrayList<>();
        AtomicBoolean listed = new AtomicBoolean();
        ((CarModule) ModuleRegistry.find("ICarModule")).listCars("OlderCarCenterTest", 0, new TwlCallback<java.util.List<UserCar>>() {
            @Override
            public void onSuccess(TwlResponse<java.util.List<UserCar>> response) {
                cars.addAll(response.getInfo());
                listed.set(true);
            }

            @Override
            public void onFailed(String msg) {
                throw new AssertionError(msg);
            }
        });
        CarJobsTest.waitFor(listed::get);
        return cars;
    }

    /** The older add-car page keeps the chosen model with the typed plate. */
    @Test
    public void addCarPageAddsTheCar() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.lordera.qichechaoren.car.center.AddCarActivity.class)
                .putExtra("UserCar", oldCar(""));
        com.lordera.qichechaoren.car.center.AddCarActivity page =
                Robolectric.buildActivity(com.lordera.qichechaoren.car.center.AddCarActivity.class, intent).setup().get();
        assertEquals("大众朗逸", ((TextView) page.findViewById(R.id.tv_brand_name)).getText().toString().replace(" ", ""));
        // the engine row's page: its pick comes back to the page
        com.lordera.qichechaoren.utils.OrderNavigator.toEngineModelList(page, 2005);
        android.app.Activity engines = Robolectric.buildActivity(com.lordera.qichechaoren.car.category.view.EngineModelSelectActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ListView rows = (ListView) engines.findViewById(R.id.lv_chose);
        CarJobsTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        assertEquals("EA211", ((TextView) page.findViewById(R.id.tv_engine_model)).getText().toString());
        ((TextView) page.findViewById(R.id.tv_car_license_province)).setText("浙");
        ((TextView) page.findViewById(R.id.et_car_license_number)).setText("A54321");
        page.findViewById(R.id.btn_add_car).performClick();
        CarJobsTest.waitFor(page::isFinishing);
        assertEquals("浙A54321", serverCars().get(0).getCarNo());
    }

    /** The older car details page saves an edited mileage. */
    @Test
    public void carDetailPageSavesTheMileage() throws Exception {
        saveCar(2001, "浙A12345");
        UserCar saved = serverCars().get(0);
        com.lordera.qichechaoren.bean.UserCar car = oldCar("浙A12345");
        car.setId(saved.getId());
        car.setUseTime("2019-05");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.lordera.qichechaoren.car.center.CarDetailActivity.class)
                .putExtra("userCar", car);
        com.lordera.qichechaoren.car.center.CarDetailActivity page =
                Robolectric.buildActivity(com.lordera.qichechaoren.car.center.CarDetailActivity.class, intent).setup().get();
        assertEquals("A12345", ((TextView) page.findViewById(R.id.et_car_license_number)).getText().toString());
        assertEquals("2019.5", ((TextView) page.findViewById(R.id.tv_use_time)).getText().toString());
        ((TextView) page.findViewById(R.id.et_travel_km)).setText("8800");
        page.findViewById(R.id.btn_save).performClick();
        CarJobsTest.waitFor(page::isFinishing);
        assertEquals("8800", serverCars().get(0).getMileage());
    }
}
