package com.lordera.qichechaoren.maintenance;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceRecord;
import com.lordera.qichechaoren.maintenance.history.view.HistoryAddActivity;
import com.lordera.qichechaoren.maintenance.history.view.MaintenanceHistoryActivity;
import com.lordera.qichechaoren.maintenance.request.service.maintenance.MaintenanceApiImpl;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

/** The maintenance history jobs: a record added by hand, edited and deleted, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceHistoryJobTest {

    @Before
    public void setUp() {
        TestServer.ensure();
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
        return car;
    }

    /** A maintenance record added by hand is kept for the car. */
    @Test
    public void addedRecordIsKept() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryAddActivity.class).putExtra("car", car());
        HistoryAddActivity add = Robolectric.buildActivity(HistoryAddActivity.class, intent).setup().get();
        RecyclerView items = (RecyclerView) add.findViewById(R.id.rv_data);
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > 0);
        items.measure(0, 0);
        items.layout(0, 0, 1000, 2000);
        items.getChildAt(0).findViewById(R.id.item).performClick();
        add.findViewById(R.id.tv_useTime).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) add.findViewById(R.id.et_travelKm)).setText("8000");
        ((EditText) add.findViewById(R.id.et_price)).setText("350");
        add.findViewById(R.id.btn).performClick();
        waitFor(add::isFinishing);

        AtomicReference<List<MaintenanceRecord>> records = new AtomicReference<>();
        new MaintenanceApiImpl("MaintenanceJobsTest").fetchRecords(9, new TwlCallback<List<MaintenanceRecord>>() {
            @Override
            public void onSuccess(TwlResponse<List<MaintenanceRecord>> response) {
                records.set(response.getInfo());
            }

            @Override
            public void onFailed(String msg) {
                throw new AssertionError(msg);
            }
        });
        waitFor(() -> records.get() != null);
        assertEquals("8000", records.get().get(0).getMileage());
        assertEquals(35000, records.get().get(0).getRealCost());
        assertEquals("机油、机油滤清器", MaintenanceHistoryJobTest.<com.lordera.qichechaoren.framework.entity.NextMaintenance>answer(cb -> new MaintenanceApiImpl("MaintenanceJobsTest").fetchNextMaintenance(car(), cb))
                .getUpkeepForeCastCategoryROs().stream().map(r -> r.getUpkeepCategoryName()).collect(java.util.stream.Collectors.joining("、")));
    }

    private static <T> T answer(java.util.function.Consumer<TwlCallback<T>> request) throws Exception {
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
        waitFor(() -> out.get() != null);
        return out.get().getInfo();
    }

    /** A record opened as its history row opens it: the changed mileage is saved, then the record is deleted and leaves the history list. */
    @Test
    public void openedRecordIsEditedThenDeleted() throws Exception {
        MaintenanceApiImpl api = new MaintenanceApiImpl("MaintenanceHistoryJobTest");
        MaintenanceRecord record = new MaintenanceRecord();
        record.setCmd(1);
        record.setUserCarId("19");
        record.setMileage("8000");
        record.setTradeTime(com.lordera.qichechaoren.framework.util.PriceFormatter.monthStartTime(2025, 3));
        com.lordera.qichechaoren.maintenance.entity.MaintenanceItem oil = new com.lordera.qichechaoren.maintenance.entity.MaintenanceItem();
        oil.setMaintainId("1");
        record.setExtROs(java.util.Collections.singletonList(oil));
        MaintenanceHistoryJobTest.<Integer>answer(cb -> api.submitRecord(record, cb));
        List<MaintenanceRecord> saved = MaintenanceHistoryJobTest.<List<MaintenanceRecord>>answer(cb -> api.fetchRecords(19, cb));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryAddActivity.class).putExtra("HISTORY_ID", saved.get(0));
        HistoryAddActivity edit = Robolectric.buildActivity(HistoryAddActivity.class, intent).setup().get();
        RecyclerView items = (RecyclerView) edit.findViewById(R.id.rv_data);
        waitFor(() -> items.getAdapter().getItemCount() > 0);
        ((EditText) edit.findViewById(R.id.et_travelKm)).setText("8500");
        edit.findViewById(R.id.btn).performClick();
        waitFor(edit::isFinishing);
        saved = MaintenanceHistoryJobTest.<List<MaintenanceRecord>>answer(cb -> api.fetchRecords(19, cb));
        assertEquals(1, saved.size());
        assertEquals("8500", saved.get(0).getMileage());
        UserCar shown = car();
        shown.setId(19);
        intent = new Intent(RuntimeEnvironment.getApplication(), MaintenanceHistoryActivity.class).putExtra("userCar", shown);
        MaintenanceHistoryActivity history = Robolectric.buildActivity(MaintenanceHistoryActivity.class, intent).setup().get();
        com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?> rows = (com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) ((RecyclerView) history.findViewById(R.id.rv_data)).getAdapter();
        waitFor(() -> rows.getCount() == 1);

        intent = new Intent(RuntimeEnvironment.getApplication(), HistoryAddActivity.class).putExtra("HISTORY_ID", saved.get(0));
        HistoryAddActivity delete = Robolectric.buildActivity(HistoryAddActivity.class, intent).setup().get();
        delete.findViewById(R.id.toolbar_right_title).performClick();
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(delete::isFinishing);
        assertEquals(0, MaintenanceHistoryJobTest.<List<MaintenanceRecord>>answer(cb -> api.fetchRecords(19, cb)).size());
        waitFor(() -> rows.getCount() == 0);
    }

    /** The history screen heads its list with the next maintenance, also for a car with no record yet. */
    @Test
    public void historyShowsTheNextMaintenance() throws Exception {
        UserCar car = car();
        car.setId(77);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaintenanceHistoryActivity.class).putExtra("userCar", car);
        MaintenanceHistoryActivity history = Robolectric.buildActivity(MaintenanceHistoryActivity.class, intent).setup().get();
        waitFor(() -> {
            RecyclerView list = (RecyclerView) history.findViewById(R.id.rv_data);
            list.measure(0, 0);
            list.layout(0, 0, 1000, 4000);
            TextView next = (TextView) history.findViewById(R.id.next_time);
            return next != null && next.getText().toString().matches("\\d{4}\\.\\d+\\.\\d+");
        });
        android.view.ViewGroup nextRow = (android.view.ViewGroup) history.findViewById(R.id.next_time).getParent();
        assertEquals("下次保养时间", ((TextView) nextRow.getChildAt(0)).getText().toString());
        android.view.View root = history.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(320, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(470, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 470);
        android.graphics.Rect empty = new android.graphics.Rect();
        android.graphics.Rect list = new android.graphics.Rect();
        history.findViewById(R.id.empty_view).getGlobalVisibleRect(empty);
        history.findViewById(R.id.rv_data).getGlobalVisibleRect(list);
        org.junit.Assert.assertFalse(empty + " over " + list, android.graphics.Rect.intersects(empty, list));
    }
}
