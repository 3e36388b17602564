package com.lordera.qichechaoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.response.info.SpikeBuyRecordsInfo;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OldCarAndSpikeScreensTest {

    @Test
    public void buyRecordsListTheSalesBuyersMasked() throws Exception {
        TestServer.ensure();
        Intent intent = new Intent().putExtra("goodsId", 1);
        SpikeBuyRecordsActivity activity = Robolectric.buildActivity(SpikeBuyRecordsActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list);

        OldLineTesting.waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        SpikeBuyRecordsInfo newest = (SpikeBuyRecordsInfo) list.getAdapter().getItem(0);
        assertEquals("138****0003", newest.getUserName());
    }

    @Test
    public void searchedModelIsBoundAndHandedBack() throws Exception {
        OldLineTesting.signIn();
        CarSearchListActivity activity = Robolectric.buildActivity(CarSearchListActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.search_text)).setText("朗逸");
        ListView list = (ListView) activity.findViewById(R.id.car_list);
        OldLineTesting.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        list.performItemClick(list, 0, list.getAdapter().getItemId(0));
        OldLineTesting.waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        UserCar car = shadowOf(activity).getResultIntent().getParcelableExtra("UserCar");
        assertNotNull(car);
        assertEquals(11, car.getCarCategoryId());
        assertEquals("大众 朗逸", car.getCarCategoryName()); // the row's brand and model, as the search sent them
    }
}
