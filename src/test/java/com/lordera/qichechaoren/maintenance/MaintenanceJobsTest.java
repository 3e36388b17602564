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

    /** The plan screen of the last test; closed after it, so it no longer takes the plan's events. */
    private org.robolectric.android.controller.ActivityController<MaintenanceTabActivity> opened;

    @org.junit.After
    public void closePlan() {
        if (opened != null) {
            opened.pause().stop().destroy();
        }
    }

    /** The plan for the car, as the garage's maintenance entry opens it (type 34). */
    private MaintenanceTabActivity openPlan() {
        return openPlan(car());
    }

    private MaintenanceTabActivity openPlan(UserCar car) {
        MaintenanceArg arg = new MaintenanceArg();
        arg.setType(34);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaintenanceTabActivity.class)
                .putExtra("userCar", car).putExtra("dictId", arg);
        opened = Robolectric.buildActivity(MaintenanceTabActivity.class, intent).setup();
        return opened.get();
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
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void planPricesTheDueItems() throws Exception {
        MaintenanceTabActivity plan = openPlan();
        TextView total = (TextView) plan.findViewById(R.id.tv_all_price);
        waitFor(() -> total.getText().toString().startsWith("￥") && !"￥0".equals(total.getText().toString()));
        assertTrue(plan.findViewById(R.id.tv_buy).isEnabled());
        // the four tabs fit the screen, each title on one line (the 4th, 保养记录, within the width)
        com.flyco.tablayout.SlidingTabLayout tabs = (com.flyco.tablayout.SlidingTabLayout) plan.findViewById(R.id.tabs);
        TextView lastTab = tabs.getTitleView(3);
        int[] at = new int[2];
        lastTab.getLocationOnScreen(at);
        assertTrue(at[0] + lastTab.getWidth() <= plan.getWindow().getDecorView().getWidth() && lastTab.getLineCount() == 1);
        // the chosen tab's title shows in its own colour, and the mark moves with a tap on 保养记录
        int unchosen = lastTab.getCurrentTextColor();
        lastTab.performClick();
        assertTrue(lastTab.getCurrentTextColor() != unchosen && tabs.getTitleView(0).getCurrentTextColor() == unchosen);
        // a car just added, its mileage not given: the plan still offers the items due first
        opened.pause().stop().destroy();
        UserCar added = new UserCar();
        added.setId(10);
        added.setCarCategoryId(2009);
        added.setEngineModel("EA211");
        MaintenanceTabActivity fresh = openPlan(added);
        TextView freshTotal = (TextView) fresh.findViewById(R.id.tv_all_price);
        waitFor(() -> freshTotal.getText().toString().startsWith("￥") && !"￥0".equals(freshTotal.getText().toString()));
    }

    /** Another car handed to the open plan (as 换车 does): the plan offers that car's maintenance cards. */
    @Test
    public void changedCarGetsItsCardDialog() throws Exception {
        com.lordera.qichechaoren.goodsmodule.PartTestSupport.signIn();
        openPlan();
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog first = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        first.dismiss();
        UserCar other = car();
        other.setId(10);
        opened.newIntent(new Intent(RuntimeEnvironment.getApplication(), MaintenanceTabActivity.class).putExtra("userCar", other));
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != first && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** Replacing an item's goods: the other goods of the item are listed and the chosen one is priced into the plan. */
    @Test
    public void changedGoodsArePricedIntoThePlan() throws Exception {
        MaintenanceTabActivity plan = openPlan();
        TextView total = (TextView) plan.findViewById(R.id.tv_all_price);
        waitFor(() -> total.getText().toString().startsWith("￥") && !"￥0".equals(total.getText().toString()));
        String before = total.getText().toString();
        android.view.View items = withId(plan.getWindow().getDecorView(), R.id.rv_data).get(0);
        items.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(10000, android.view.View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 480, 10000);
        withId(items, R.id.iv_edit).get(0).performClick();
        items.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(10000, android.view.View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 480, 10000);
        java.util.List<android.view.View> changes = withId(items, R.id.tv_change);
        changes.removeIf(v -> !v.isShown());
        changes.get(0).performClick();
        Intent next = org.robolectric.Shadows.shadowOf(plan).getNextStartedActivity();
        android.app.Activity change = Robolectric.buildActivity(
                com.lordera.qichechaoren.maintenance.main.view.MaintenanceChangeActivity.class, next).setup().get();
        RecyclerView others = (RecyclerView) change.findViewById(R.id.recyclerView);
        waitFor(() -> others.getAdapter().getItemCount() > 1);
        others.measure(0, 0);
        others.layout(0, 0, 480, 2000);
        others.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(change::isFinishing);
        waitFor(() -> !before.equals(total.getText().toString()));
    }

    /** An item that needs a car attribute: the attribute page lists the values, the picked one is kept on the saved car. */
    @Test
    public void pickedCarAttributeIsSavedOnTheCar() throws Exception {
        com.lordera.qichechaoren.user.data.login.UserSessionCache.getInstance().setUserId("7");
        com.lordera.qichechaoren.user.data.login.UserSessionCache.getInstance().setSessionId("s-7");
        UserCar car = savedCar();
        MaintenanceTabActivity plan = openPlan();
        com.lordera.qichechaoren.framework.base.jump.RouteHelper.openAddCarInfo(plan, car, "AddCarInfoAcvivity", "[1]", 2);
        Intent next = org.robolectric.Shadows.shadowOf(plan).getNextStartedActivity();
        android.app.Activity page = Robolectric.buildActivity(com.lordera.qichechaoren.maintenance.perfectcar.AddCarInfoActivity.class, next).setup().get();
        RecyclerView values = (RecyclerView) page.findViewById(R.id.rv_data);
        waitFor(() -> values.getAdapter().getItemCount() >= 2);
        values.measure(0, 0);
        values.layout(0, 0, 480, 2000);
        values.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(page::isFinishing);
        waitFor(() -> savedCar().getExtAttr().contains("自动"));
    }

    /** More maintenance items: an item left out of the plan is ticked on the more-items page and joins the plan's total. */
    @Test
    public void itemTickedOnTheMorePageJoinsThePlan() throws Exception {
        MaintenanceTabActivity plan = openPlan();
        TextView total = (TextView) plan.findViewById(R.id.tv_all_price);
        waitFor(() -> total.getText().toString().startsWith("￥") && !"￥0".equals(total.getText().toString()));
        String before = total.getText().toString();
        RecyclerView items = (RecyclerView) withId(plan.getWindow().getDecorView(), R.id.rv_data).get(0);
        items.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(10000, android.view.View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 480, 10000);
        android.view.View more = withId(items, R.id.tv_goto).get(0);
        while (more.getParent() != items) {
            more = (android.view.View) more.getParent();
        }
        more.performClick();
        Intent next = org.robolectric.Shadows.shadowOf(plan).getNextStartedActivity();
        android.app.Activity page = Robolectric.buildActivity(com.lordera.qichechaoren.maintenance.more.MaintenanceMoreActivity.class, next).setup().get();
        RecyclerView dicts = (RecyclerView) page.findViewById(R.id.rv_data);
        dicts.measure(0, 0);
        dicts.layout(0, 0, 480, 4000);
        java.util.List<android.view.View> boxes = withId(dicts, R.id.rb_choose);
        boxes.removeIf(b -> ((android.widget.RadioButton) b).isChecked());
        boxes.get(0).performClick();
        Thread.sleep(400); // a person's second tap (the OK button drops taps under 300 ms apart)
        page.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> yuan(total.getText()) > yuan(before));
    }

    private static double yuan(Object price) {
        return Double.parseDouble(price.toString().replaceAll("[^0-9.]", ""));
    }

    private static java.util.List<android.view.View> withId(android.view.View root, int id) {
        java.util.List<android.view.View> out = new java.util.ArrayList<>();
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                out.addAll(withId(((android.view.ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    /** The car's check report (opened as a push message opens it) shows the car and its checks. */
    @Test
    public void carStatusReportShowsTheChecks() throws Exception {
        UserCar car = savedCar();
        com.lordera.qichechaoren.car.center.view.CarCenterV2Activity host =
                Robolectric.buildActivity(com.lordera.qichechaoren.car.center.view.CarCenterV2Activity.class).get();
        com.lordera.qichechaoren.framework.base.jump.RouteHelper.openCarStatus(host, String.valueOf(car.getId()));
        Intent next = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        android.app.Activity report = Robolectric.buildActivity(com.lordera.qichechaoren.maintenance.carstatus.CarStatusActivity.class, next).setup().get();
        RecyclerView checks = (RecyclerView) report.findViewById(R.id.lv_data);
        waitFor(() -> checks.getAdapter() != null && checks.getAdapter().getItemCount() > 3);
    }

    /** The maintenance schedule opens from the garage and shows the periods of the car's items. */
    @Test
    public void helpOpensFromTheGarageWithTheSchedule() throws Exception {
        savedCar();
        com.lordera.qichechaoren.car.center.view.CarCenterV2Activity garage =
                Robolectric.buildActivity(com.lordera.qichechaoren.car.center.view.CarCenterV2Activity.class).setup().get();
        com.lordera.qichechaoren.car.center.view.path.CarLicenceView plate =
                (com.lordera.qichechaoren.car.center.view.path.CarLicenceView) garage.findViewById(R.id.carLicenceView);
        waitFor(() -> "浙A12345".equals(plate.getCarLicence()));
        garage.findViewById(R.id.maintenance_help).performClick();
        Intent next = org.robolectric.Shadows.shadowOf(garage).getNextStartedActivity();
        android.app.Activity help = Robolectric.buildActivity(com.lordera.qichechaoren.maintenance.help.view.MaintenanceHelpActivity.class, next).setup().get();
        waitFor(() -> help.findViewById(R.id.tv_buy).getVisibility() == android.view.View.VISIBLE);
    }

    /** The car of the user's garage on the server (saved once). */
    private static UserCar savedCar() throws Exception {
        com.lordera.qichechaoren.framework.modules.car.CarModule cars =
                com.lordera.qichechaoren.framework.service.locator.ModuleRegistry.find("ICarModule");
        java.util.concurrent.atomic.AtomicReference<java.util.List<UserCar>> listed = new java.util.concurrent.atomic.AtomicReference<>();
        cars.listCars("MaintenanceJobsTest", 0, new com.lordera.qichechaoren.framework.base.net.TwlCallback<java.util.List<UserCar>>() {
            @Override
            public void onSuccess(com.lordera.qichechaoren.framework.entity.TwlResponse<java.util.List<UserCar>> response) {
                listed.set(response.getInfo());
            }

            @Override
            public void onFailed(String msg) {
                throw new AssertionError(msg);
            }
        });
        waitFor(() -> listed.get() != null);
        for (UserCar mine : listed.get()) {
            if ("浙A12345".equals(mine.getCarNo())) {
                return mine;
            }
        }
        UserCar car = car();
        car.setId(0);
        car.setCarNo("浙A12345");
        car.setIsDefault(1);
        java.util.concurrent.atomic.AtomicBoolean saved = new java.util.concurrent.atomic.AtomicBoolean();
        cars.saveCar(car, new com.lordera.qichechaoren.framework.base.net.TwlCallback<UserCar>() {
            @Override
            public void onSuccess(com.lordera.qichechaoren.framework.entity.TwlResponse<UserCar> response) {
                saved.set(true);
            }

            @Override
            public void onFailed(String msg) {
                throw new AssertionError(msg);
            }
        });
        waitFor(saved::get);
        return car;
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

