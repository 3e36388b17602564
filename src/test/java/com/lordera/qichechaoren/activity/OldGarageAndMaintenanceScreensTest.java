package com.lordera.qichechaoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.UserCar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OldGarageAndMaintenanceScreensTest {

    /** Binds a car of the model to the signed-in user; answers its id. */
    private static String bindCar(long categoryId) throws Exception {
        JsonObject answer = OldLineTesting.post("car/old/bind", "categoryId=" + categoryId);
        return answer.get("info").getAsString();
    }

    private static JsonArray garage() throws Exception {
        return OldLineTesting.post("car/user/list", "").getAsJsonArray("info");
    }

    @Test
    public void chooseListsTheCarsAndTheTappedOneBecomesTheDefault() throws Exception {
        OldLineTesting.signIn();
        bindCar(11);
        String second = bindCar(21);
        MyLoveCarChooseActivity activity = Robolectric.buildActivity(MyLoveCarChooseActivity.class).setup().get();
        ListView cars = activity.findViewById(R.id.car_listview);
        OldLineTesting.waitFor(() -> cars.getAdapter().getCount() >= 2);
        int row = -1;
        for (int i = 0; i < cars.getAdapter().getCount(); i++) {
            if (String.valueOf(((UserCar) cars.getAdapter().getItem(i)).getId()).equals(second)) {
                row = i;
            }
        }
        cars.performItemClick(null, row, row);
        OldLineTesting.waitFor(activity::isFinishing);
        for (com.google.gson.JsonElement car : garage()) {
            JsonObject c = car.getAsJsonObject();
            assertEquals(c.get("carId").getAsString().equals(second) ? 1 : 0, c.get("isDefault").getAsInt());
        }
    }

    @Test
    public void garageListsTheCarsAndEditOpensTheCarPage() throws Exception {
        OldLineTesting.signIn();
        bindCar(11);
        MyLoveCarActivity activity = Robolectric.buildActivity(MyLoveCarActivity.class).setup().get();
        ListView cars = activity.findViewById(R.id.gridview);
        OldLineTesting.waitFor(() -> cars.getAdapter().getCount() > 0);
        assertEquals(garage().size(), cars.getAdapter().getCount());

        cars.getAdapter().getView(0, null, cars).findViewById(R.id.car_list_edit).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(((UserCar) cars.getAdapter().getItem(0)).getId(), ((UserCar) opened.getParcelableExtra("UserCar")).getId());
    }

    @Test
    public void carPageSavesTheMileageOfTheCar() throws Exception {
        OldLineTesting.signIn();
        String carId = bindCar(111);
        UserCar car = null;
        for (com.google.gson.JsonElement e : garage()) {
            if (e.getAsJsonObject().get("carId").getAsString().equals(carId)) {
                car = new Gson().fromJson(e, UserCar.class);
            }
        }
        CarInfoActivity activity = Robolectric.buildActivity(CarInfoActivity.class, new Intent().putExtra("UserCar", car)).setup().get();
        assertEquals(car.getCarCategoryName(), ((TextView) activity.findViewById(R.id.car_name)).getText().toString());

        ((EditText) activity.findViewById(R.id.mileage_input)).setText("12000");
        activity.findViewById(R.id.save_button).performClick();
        OldLineTesting.waitFor(activity::isFinishing);
        for (com.google.gson.JsonElement e : garage()) {
            if (e.getAsJsonObject().get("carId").getAsString().equals(carId)) {
                assertEquals(12000, e.getAsJsonObject().get("mileage").getAsInt());
            }
        }
    }

    @Test
    public void modelListOfABrandBindsTheTappedModelAndOpensItsTyres() throws Exception {
        OldLineTesting.signIn();
        int before = garage().size();
        Intent intent = new Intent().putExtra("data", "{\"id\":1,\"cname\":\"大众\"}").putExtra("type", 2);
        CarModelListlActivity activity = Robolectric.buildActivity(CarModelListlActivity.class, intent).setup().get();
        ListView models = activity.findViewById(R.id.car_list);
        OldLineTesting.waitFor(() -> models.getAdapter() != null);
        assertTrue(models.getAdapter().getCount() > 0);

        models.performItemClick(null, 0, 0);
        OldLineTesting.waitFor(activity::isFinishing);
        assertEquals(CarTireChooseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before + 1, garage().size());
    }

    @Test
    public void tyrePageListsTheSizesOfTheModelAndSearchesFromTheFirst() throws Exception {
        OldLineTesting.signIn();
        Intent intent = new Intent().putExtra("data", "{\"id\":11,\"cname\":\"朗逸\"}");
        CarTireChooseActivity activity = Robolectric.buildActivity(CarTireChooseActivity.class, intent).setup().get();
        assertEquals("朗逸", ((TextView) activity.findViewById(R.id.car_name)).getText().toString());
        ListView sizes = activity.findViewById(R.id.tire_list);
        OldLineTesting.waitFor(() -> sizes.getAdapter() != null && sizes.getAdapter().getCount() > 1);

        activity.findViewById(R.id.search_tire).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchTireActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("tireModel").matches("\\d{3}/\\d{2}R\\d{2}"));
        ListView sagitar = Robolectric.buildActivity(CarTireChooseActivity.class, new Intent().putExtra("data", "{\"id\":12,\"cname\":\"速腾\"}")).setup().get().findViewById(R.id.tire_list);
        OldLineTesting.waitFor(() -> sagitar.getAdapter() != null && sagitar.getAdapter().getCount() > 1);
    }

    @Test
    public void maintenancePageShowsTheItemsDueWithTheirTotalItsGoodsOpenTheSwapAndBuyOpensTheOrder() throws Exception {
        OldLineTesting.signIn();
        UserCar car = new Gson().fromJson("{\"carId\":5,\"carCategoryId\":111,\"carName\":\"大众 朗逸\"}", UserCar.class);
        car.setCarCategoryName("大众 朗逸");
        BaoyangActivity activity = Robolectric.buildActivity(BaoyangActivity.class, new Intent().putExtra("chooseCar", car)).setup().get();
        ExpandableListView items = activity.findViewById(R.id.baoyang_list);
        OldLineTesting.waitFor(() -> items.getExpandableListAdapter() != null);
        assertEquals(2, items.getExpandableListAdapter().getGroupCount()); // oil and oil filter: due every 5000 km
        assertTrue(((TextView) activity.findViewById(R.id.order_money_text)).getText().length() > 1);

        items.getExpandableListAdapter().getChildView(0, 0, false, null, items);
        items.performItemClick(null, items.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaoyangChangeGoodActivity.class.getName(), opened.getComponent().getClassName());

        activity.findViewById(R.id.buy_btn).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderSureActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(4, order.getIntExtra("from_page", 0));

        activity.findViewById(R.id.more_btn).performClick();
        // the more-items page gets every item of the car's plan (six in the seed), the two due ones among them
        assertEquals(6, ((java.util.List<?>) shadowOf(activity).getNextStartedActivity().getSerializableExtra("BAOYANG_LIST")).size());

        // back from signing in for the order (result 1501, no data), the order page opens
        activity.onActivityResult(100, 1501, null);
        assertEquals(OrderSureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
