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
    }
}
