package com.lordera.qichechaoren.car;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lordera.qichechaoren.car.R;
import com.lordera.qichechaoren.car.category.view.CarCategoryActivity;
import com.lordera.qichechaoren.car.center.view.CarCenterV2Activity;
import com.lordera.qichechaoren.car.center.view.path.CarLicenceView;
import com.lordera.qichechaoren.car.selection.view.CarDepotActivity;
import com.lordera.qichechaoren.illegal.ui.CarIllegalActivity;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.modules.car.CarModule;
import com.lordera.qichechaoren.framework.modules.car.AddCarNoEdit;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.testing.TestServer;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car jobs through the car module and its screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CarJobsTest {
    private CarModule cars;

    @Before
    public void setUp() {
        TestServer.ensure();
        cars = ModuleRegistry.find("ICarModule");
        for (UserCar car : list()) {
            delete(car);
        }
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private <T> T call(java.util.function.Consumer<TwlCallback<T>> request) {
        AtomicReference<TwlResponse<T>> out = new AtomicReference<>();
        request.accept(new TwlCallback<T>() {
            @Override
            public void onSuccess(TwlResponse<T> response) {
                out.set(response);
            }

            @Override
            public void onFailed(String msg) {
                throw new AssertionError(msg);
            }
        });
        try {
            waitFor(() -> out.get() != null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return out.get().getInfo();
    }

    private List<UserCar> list() {
        return this.<List<UserCar>>call(cb -> cars.listCars("CarJobsTest", 0, cb));
    }

    private void delete(UserCar car) {
        new com.lordera.qichechaoren.car.usercar.api.UserCarHttpApi("CarJobsTest").deleteUserCar(car, new TwlCallback<Object>() {
            @Override
            public void onSuccess(TwlResponse<Object> response) {
            }

            @Override
            public void onFailed(String msg) {
            }
        });
        try {
            waitFor(() -> list().stream().noneMatch(c -> c.getId() == car.getId()));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private UserCar saveCar(String plate) {
        UserCar car = new UserCar();
        car.setCarCategoryId(2001);
        car.setCarNo(plate);
        car.setMileage("9500");
        car.setIsDefault(1);
        this.<UserCar>call(cb -> cars.saveCar(car, cb));
        return car;
    }

    /** Car data for other modules: a saved car gets its id, is listed and is the default car. */
    @Test
    public void savedCarIsListedAndFetchedAsDefault() {
        UserCar car = saveCar("浙A12345");
        assertTrue(car.getId() > 0);
        List<UserCar> listed = list();
        assertEquals(1, listed.size());
        assertEquals("浙A12345", listed.get(0).getCarNo());
        UserCar fetched = this.<UserCar>call(cb -> cars.fetchDefaultCar("CarJobsTest", cb));
        assertEquals(car.getId(), fetched.getId());
        assertEquals(5, fetched.getCarLevel());
    }

    /** The garage shows the user's car with its plate, and deleting it empties the garage. */
    @Test
    public void garageShowsTheCarAndDeletesIt() throws Exception {
        saveCar("浙A12345");
        CarCenterV2Activity garage = Robolectric.buildActivity(CarCenterV2Activity.class).setup().get();
        CarLicenceView plate = (CarLicenceView) garage.findViewById(R.id.carLicenceView);
        waitFor(() -> "浙A12345".equals(plate.getCarLicence()));
        // the mileage box sits in its row beside its name
        android.view.View mileageName = ((android.view.ViewGroup) garage.findViewById(R.id.et_travelKm).getParent()).getChildAt(0);
        assertEquals("行驶里程", mileageName instanceof TextView ? ((TextView) mileageName).getText().toString() : null);
        garage.findViewById(R.id.del).performClick();
        waitFor(() -> list().isEmpty());
    }

    /** The garage opened on a car that is not first shows that car and leaves it stored as it was (plate, default flag). */
    @Test
    public void garageOpenedOnTheSecondCarKeepsItsPlate() throws Exception {
        saveCar("浙A12345");
        saveCar("沪B66666");
        UserCar second = list().get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarCenterV2Activity.class).putExtra("carId", second.getId());
        CarCenterV2Activity garage = Robolectric.buildActivity(CarCenterV2Activity.class, intent).setup().get();
        CarLicenceView plate = (CarLicenceView) garage.findViewById(R.id.carLicenceView);
        waitFor(() -> second.getCarNo().equals(plate.getCarLicence()));
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(JsonUtils.toJson(second), JsonUtils.toJson(list().stream().filter(c -> c.getId() == second.getId()).findFirst().get()));
    }

    /** The closed garage is no longer on the event bus. */
    @Test
    public void closedGarageLeavesTheEventBus() {
        org.robolectric.android.controller.ActivityController<CarCenterV2Activity> screen = Robolectric.buildActivity(CarCenterV2Activity.class).setup();
        screen.destroy();
        assertFalse(de.greenrobot.event.EventBus.getDefault().isRegistered(screen.get()));
    }

    /** The garage's 添加爱车: the car the add flow's editor saves shows in the open garage. */
    @Test
    public void garageShowsACarAddedFromItsAddButton() throws Exception {
        saveCar("浙A12345");
        CarCenterV2Activity garage = Robolectric.buildActivity(CarCenterV2Activity.class).setup().get();
        CarLicenceView plate = (CarLicenceView) garage.findViewById(R.id.carLicenceView);
        waitFor(() -> "浙A12345".equals(plate.getCarLicence()));
        garage.findViewById(R.id.toolbar_right_title).performClick();
        assertEquals(CarCategoryActivity.class.getName(), shadowOf(garage).getNextStartedActivity().getComponent().getClassName());
        // the model picked, the add flow (AddCarWithEdit) opens the car settings editor
        UserCar picked = list().get(0);
        picked.setId(0);
        com.lordera.qichechaoren.framework.base.jump.RouteHelper.openCarSettings(garage, picked);
        com.lordera.qichechaoren.car.info.view.CarEditActivity edit = Robolectric.buildActivity(
                com.lordera.qichechaoren.car.info.view.CarEditCanH5UseActivity.class, shadowOf(garage).getNextStartedActivity()).setup().get();
        // the use time is picked in its dialog, not on the page
        assertNull(edit.findViewById(R.id.datePicker));
        ((EditText) edit.findViewById(R.id.licence_number)).setText("B66666");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        waitFor(() -> "浙B66666".equals(plate.getCarLicence()));
        // listed once, beside the first car
        assertEquals(2, ((com.tmall.ultraviewpager.UltraViewPager) ((android.view.ViewGroup) garage.findViewById(R.id.layout_carList)).getChildAt(0)).getAdapter().getCount());
        // the pager (added with a wrap_content height) has room to show the selected car's card
        waitFor(() -> garage.findViewById(R.id.tv_carSeries).getGlobalVisibleRect(new android.graphics.Rect()));
        // the new car is uncertified: its card's badge doesn't read 已认证
        assertFalse(((TextView) garage.findViewById(R.id.certified)).getText().toString().contains("已认证"));
        // a car without violations shows no violation line
        assertFalse(garage.findViewById(R.id.weizhang_hint).isShown());
    }

    /** Choosing among my cars: the depot lists them; a long press on a row, confirmed, deletes that car. */
    @Test
    public void depotListsMyCars() throws Exception {
        saveCar("浙A12345");
        saveCar("沪B66666");
        CarDepotActivity depot = Robolectric.buildActivity(CarDepotActivity.class).setup().get();
        android.widget.ListView listView = (android.widget.ListView) depot.findViewById(R.id.lv_carSelectedList);
        waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 2);
        listView.measure(0, 0);
        listView.layout(0, 0, 480, 800);
        listView.getChildAt(0).findViewById(R.id.layout_deleteCar).performLongClick();
        ShadowLooper.idleMainLooper();
        android.support.v4.app.Fragment dialog = depot.getSupportFragmentManager().findFragmentByTag("CarDepotActivity");
        dialog.getView().findViewById(R.id.positive).performClick();
        waitFor(() -> list().size() == 1);
    }

    /** A sixth car is refused before any editor opens. */
    @Test
    public void sixthCarIsRefused() {
        UserModule users = ModuleRegistry.find("IUserModule");
        users.setCarCount(5);
        CarCenterV2Activity host = Robolectric.buildActivity(CarCenterV2Activity.class).get();
        cars.openEditor(host, new AddCarNoEdit());
        assertEquals("车库最多放五辆车，如果想添加，请先删除", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** A car's violations: the untreated ones are counted and listed, the handled one is not. */
    @Test
    public void violationQueryCountsUntreatedRecords() throws Exception {
        UserCar car = new UserCar();
        car.setId(1);
        car.setCarCategoryId(2001);
        car.setCarNo("浙A12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarIllegalActivity.class).putExtra("", car);
        org.robolectric.android.controller.ActivityController<CarIllegalActivity> screen = Robolectric.buildActivity(CarIllegalActivity.class, intent).setup();
        CarIllegalActivity page = screen.get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        TextView untreated = (TextView) page.findViewById(R.id.tv_untreatedNum);
        TextView fine = (TextView) page.findViewById(R.id.tv_fineNum);
        waitFor(() -> untreated.getText().toString().endsWith("1"));
        assertTrue(fine.getText().toString().endsWith("100.0"));
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.pager).getVisibility());
        // the record's row says what its numbers are
        waitFor(() -> page.findViewById(R.id.tv_money) != null);
        assertEquals("罚款(元) 100 扣分 3 ", com.lordera.qichechaoren.user.UserModules.texts((android.view.View) page.findViewById(R.id.tv_money).getParent()));
        screen.destroy();
    }

    /** Adding a car: brand, series, displacement, model and engine chosen from the server's lists; the car is saved. */
    @Test
    public void newCarIsChosenFromBrandToModelAndSaved() throws Exception {
        signIn();
        ((UserModule) ModuleRegistry.find("IUserModule")).setCarCount(0);
        CarCenterV2Activity host = Robolectric.buildActivity(CarCenterV2Activity.class).get();
        cars.openEditor(host, new AddCarNoEdit());
        Intent next = shadowOf(host).getNextStartedActivity();
        CarCategoryActivity page = Robolectric.buildActivity(CarCategoryActivity.class, next).setup().get();
        android.widget.ListView brands = (android.widget.ListView) page.findViewById(R.id.lv_brand_list);
        waitFor(() -> brands.getAdapter() != null && brands.getAdapter().getCount() > brands.getHeaderViewsCount());
        int first = brands.getHeaderViewsCount();
        brands.performItemClick(brands.getAdapter().getView(first, null, brands), first, brands.getAdapter().getItemId(first));
        android.widget.ListView series = (android.widget.ListView) page.findViewById(R.id.lv_series_list);
        waitFor(() -> series.getAdapter() != null && series.getAdapter().getCount() > 0);
        series.performItemClick(series.getAdapter().getView(0, null, series), 0, series.getAdapter().getItemId(0));
        Intent models = shadowOf(page).getNextStartedActivity();
        android.app.Activity model = Robolectric.buildActivity(
                com.lordera.qichechaoren.car.category.view.CarNewCategory.class, models).setup().get();
        android.support.v7.widget.RecyclerView years = (android.support.v7.widget.RecyclerView) model.findViewById(R.id.categoryView);
        waitFor(() -> years.getAdapter().getItemCount() > 0);
        years.measure(0, 0);
        years.layout(0, 0, 480, 2000);
        // the first sale model of the first year, then its first engine
        ((android.view.ViewGroup) years.getChildAt(0).findViewById(R.id.item)).getChildAt(0).performClick();
        android.support.v7.widget.RecyclerView engines = (android.support.v7.widget.RecyclerView) model.findViewById(R.id.engine);
        waitFor(() -> engines.getAdapter().getItemCount() > 0);
        engines.measure(0, 0);
        engines.layout(0, 0, 480, 2000);
        // the engine list lies over the model list and hides it
        assertTrue(engines.getBackground() != null && engines.getBackground().getOpacity() == android.graphics.PixelFormat.OPAQUE);
        engines.getChildAt(0).performClick();
        waitFor(() -> list().size() == 1);
        assertTrue(list().get(0).getCarLevel() >= 5);
    }

    /** Changing a car's violation cities: the plate's city comes checked first, another is added and confirmed; the query covers both. */
    @Test
    public void changeCityAddsASecondCity() throws Exception {
        UserCar car = new UserCar();
        car.setId(1);
        car.setCarNo("浙A12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarIllegalActivity.class)
                .putExtra("", car).putExtra("isNeedQuery", false);
        org.robolectric.android.controller.ActivityController<CarIllegalActivity> screen = Robolectric.buildActivity(CarIllegalActivity.class, intent).setup();
        CarIllegalActivity page = screen.get();
        page.findViewById(R.id.tv_moreInfo).performClick();
        android.widget.PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.tv_change_city).performClick();
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> {
            next.set(shadowOf(page).getNextStartedActivity());
            return next.get() != null;
        });
        com.lordera.qichechaoren.illegal.ui.IllegalCitySelectActivity cities =
                Robolectric.buildActivity(com.lordera.qichechaoren.illegal.ui.IllegalCitySelectActivity.class, next.get()).setup().get();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) cities.findViewById(R.id.lv_list);
        ShadowLooper.idleMainLooper();
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // rows: the plate's city, then "B", 北京, "H", 杭州 ...
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        cities.findViewById(R.id.confirm_button).performClick();
        assertEquals("杭州/北京", ((TextView) page.findViewById(R.id.tv_cities)).getText().toString());
        // the Beijing office's record joins the Hangzhou one
        TextView untreated = (TextView) page.findViewById(R.id.tv_untreatedNum);
        waitFor(() -> untreated.getText().toString().endsWith("2"));
        screen.destroy();
    }

    /** Editing a car: the typed mileage and the picked road date are saved and the garage opens on the car. */
    @Test
    public void editedMileageIsSaved() throws Exception {
        saveCar("浙A12345");
        UserCar car = list().get(0);
        CarCenterV2Activity host = Robolectric.buildActivity(CarCenterV2Activity.class).get();
        com.lordera.qichechaoren.framework.base.jump.RouteHelper.openCarEdit(host, car, false);
        com.lordera.qichechaoren.car.info.view.CarEditActivity edit = Robolectric.buildActivity(
                com.lordera.qichechaoren.car.info.view.CarEditActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.et_travelKm)).setText("12000");
        edit.findViewById(R.id.tv_useTime).performClick();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // the picker's year column is shown (the day's is hidden) and takes a typed year, as its box does on a device
        android.view.View year = dialog.findViewById(android.content.res.Resources.getSystem().getIdentifier("year", "id", "android"));
        assertTrue("the year column is shown", year.isShown());
        EditText yearBox = (EditText) year.findViewById(android.content.res.Resources.getSystem().getIdentifier("numberpicker_input", "id", "android"));
        yearBox.requestFocus();
        yearBox.setText("2020");
        yearBox.clearFocus();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "12000".equals(list().get(0).getMileage()));
        assertTrue("上路时间 is the year picked: " + list().get(0).getUseTime(), list().get(0).getUseTime().startsWith("2020-"));
        waitFor(edit::isFinishing);
        Intent garage = shadowOf(edit).getNextStartedActivity();
        assertEquals(CarCenterV2Activity.class.getName(), garage.getComponent().getClassName());
        assertEquals(car.getId(), garage.getIntExtra("carId", 0));
    }

    /** The add-car flow's car editor (the model picked, as the picker hands it on): the plate is saved and the garage opens on the car. */
    @Test
    public void carAddedFromHomeOpensTheGarageOnIt() throws Exception {
        signIn();
        saveCar("浙A12345");
        UserCar car = list().get(0);
        CarCenterV2Activity host = Robolectric.buildActivity(CarCenterV2Activity.class).get();
        new com.lordera.qichechaoren.framework.modules.car.AddCarEditor().onCarChosen(host, car);
        com.lordera.qichechaoren.car.info.view.CarEditActivity edit = Robolectric.buildActivity(
                com.lordera.qichechaoren.car.info.view.CarEditWithChooseAddActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("品牌", ((TextView) edit.findViewById(R.id.tv_brand)).getText().toString());
        ((EditText) edit.findViewById(R.id.licence_number)).setText("A66666");
        ((EditText) edit.findViewById(R.id.et_travelKm)).setText("3000");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        Intent garage = shadowOf(edit).getNextStartedActivity();
        assertEquals(CarCenterV2Activity.class.getName(), garage.getComponent().getClassName());
        assertEquals(car.getId(), garage.getIntExtra("carId", 0));
        assertEquals("浙A66666", list().get(0).getCarNo());
    }

    /** The maintenance gate: a car without its full model is asked to be completed first. */
    @Test
    public void incompleteCarIsAskedToBeCompletedBeforeMaintenance() throws Exception {
        UserCar car = new UserCar();
        car.setCarCategoryId(111);
        car.setCarNo("浙A12345");
        this.<UserCar>call(cb -> cars.saveCar(car, cb));
        UserCar saved = list().get(0);
        CarCenterV2Activity host = Robolectric.buildActivity(CarCenterV2Activity.class).get();
        com.lordera.qichechaoren.framework.base.jump.RouteHelper.openMaintenanceForCar(host, saved, new com.lordera.qichechaoren.framework.entity.MaintenanceArg());
        Intent next = shadowOf(host).getNextStartedActivity();
        com.lordera.qichechaoren.car.category.view.MaintenancePerfectActivity gate = Robolectric.buildActivity(
                com.lordera.qichechaoren.car.category.view.MaintenancePerfectActivity.class, next).setup().get();
        TextView button = (TextView) gate.findViewById(R.id.btn);
        assertEquals("完善爱车信息", button.getText().toString());
        button.performClick();
        assertEquals(com.lordera.qichechaoren.car.info.view.CarEditWithMaintenanceNeedYearActivity.class.getName(),
                shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
    }

    /** From the app's main screen: the home tab's car header shows the signed-in user's car and opens the garage on it. */
    @Test
    public void homeCarHeaderOpensTheGarage() throws Exception {
        saveCar("浙A12345");
        signIn();
        com.lordera.qichechaoren.framework.activity.GroupActivity main =
                Robolectric.buildActivity(com.lordera.qichechaoren.framework.activity.GroupActivity.class).setup().get();
        android.support.v7.widget.RecyclerView home = (android.support.v7.widget.RecyclerView) main.findViewById(com.lordera.qichechaoren.guide.R.id.mRvMain);
        // the home page loads its cached page and the car a moment after it opens
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        waitFor(() -> home.getChildCount() > 0 && home.getChildAt(0).findViewById(com.lordera.qichechaoren.guide.R.id.tv_name) != null
                && "浙A12345".equals(((TextView) home.getChildAt(0).findViewById(com.lordera.qichechaoren.guide.R.id.tv_name)).getText().toString()));
        home.getChildAt(0).performClick();
        Intent garage = shadowOf(main).getNextStartedActivity();
        assertEquals(CarCenterV2Activity.class.getName(), garage.getComponent().getClassName());
        CarCenterV2Activity page = Robolectric.buildActivity(CarCenterV2Activity.class, garage).setup().get();
        CarLicenceView plate = (CarLicenceView) page.findViewById(R.id.carLicenceView);
        waitFor(() -> "浙A12345".equals(plate.getCarLicence()));
    }

    private static void signIn() {
        com.lordera.qichechaoren.user.data.login.UserSessionCache.getInstance().setUserId("7");
        com.lordera.qichechaoren.user.data.login.UserSessionCache.getInstance().setSessionId("s-7");
    }
}
