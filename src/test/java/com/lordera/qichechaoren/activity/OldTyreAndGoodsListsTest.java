package com.lordera.qichechaoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.entity.GoodInfoBean;
import com.lordera.qichechaoren.framework.entity.GoodsListItem;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OldTyreAndGoodsListsTest {

    @Test
    public void yearPickedBecomesTheCarsModel() throws Exception {
        OldLineTesting.signIn();
        String carId = bindCar();
        Intent intent = new Intent().putExtra("carCategoryId", 11L).putExtra("userCarId", carId);
        CarYearInfoActivity activity = Robolectric.buildActivity(CarYearInfoActivity.class, intent).setup().get();
        ListView years = activity.findViewById(R.id.car_year_list);
        OldLineTesting.waitFor(() -> years.getAdapter() != null);
        assertEquals("1.5L 2018款", years.getAdapter().getItem(0));
        assertEquals(4, years.getAdapter().getCount());

        years.performItemClick(null, 0, 0);
        OldLineTesting.waitFor(activity::isFinishing);
        assertEquals(1051, shadowOf(activity).getResultCode());
        assertEquals(1001L, shadowOf(activity).getResultIntent().getLongExtra("carCategoryId", 0));
    }

    private static String bindCar() throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(com.lordera.qichechaoren.framework.tags.ApiUrls.BIND_CAR)
                .header("Cookie", "uSessionId=" + com.lordera.qichechaoren.application.QicheChaorenApplication.getInstance().getSessionId())
                .post(new okhttp3.FormBody.Builder().add("categoryId", "11").build()).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return new com.google.gson.JsonParser().parse(response.body().string()).getAsJsonObject().get("info").getAsString();
        }
    }

    @Test
    public void tyreListShowsTheTyresOfTheSize() throws Exception {
        TestServer.ensure();
        Intent intent = new Intent().putExtra("Tire_Params", "205/55R16");
        CarTireListActivity activity = Robolectric.buildActivity(CarTireListActivity.class, intent).setup().get();
        assertEquals("205/55R16", ((TextView) activity.findViewById(R.id.base_title)).getText().toString());
        ListView tyres = activity.findViewById(R.id.car_list);
        OldLineTesting.waitFor(() -> tyres.getAdapter() != null);
        assertEquals(2, tyres.getAdapter().getCount());
        assertTrue(((GoodsListItem) tyres.getAdapter().getItem(0)).getItemName().contains("205/55R16"));
    }

    @Test
    public void sizeSearchOffersTheServersSizesAndOpensThatSizesTyres() throws Exception {
        TestServer.ensure();
        Intent intent = new Intent().putExtra("tireModel", "195/65R15");
        SearchTireActivity activity = Robolectric.buildActivity(SearchTireActivity.class, intent).setup().get();
        OldLineTesting.waitFor(() -> activity.widthList.size() > 0);
        assertEquals("195", ((com.lordera.qichechaoren.widget.PickerView) activity.findViewById(R.id.pickerView_width)).getSelectedData());
        assertEquals("宽度", ((TextView) ((android.view.ViewGroup) activity.findViewById(R.id.pickerView_width).getParent()).getChildAt(0)).getText().toString());

        activity.findViewById(R.id.searchButton).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarTireListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("195/65R15", opened.getStringExtra("Tire_Params"));
    }

    @Test
    public void engineOilListShowsTheGoodsOfTheServer() throws Exception {
        TestServer.ensure();
        CarEngineOilListActivity activity = Robolectric.buildActivity(CarEngineOilListActivity.class).setup().get();
        ListView goods = activity.findViewById(R.id.category_list);
        OldLineTesting.waitFor(() -> goods.getAdapter() != null);
        assertEquals(3, goods.getAdapter().getCount());
        assertEquals("全合成机油 5W-30 4L", ((GoodInfoBean) goods.getAdapter().getItem(0)).getItemName());
    }

    @Test
    public void changeGoodListsTheOtherGoodsOfTheItemAndHandsThePickedOneBack() throws Exception {
        TestServer.ensure();
        com.lordera.qichechaoren.baoyang.model.bean.BaoyangGoodBean oilFilter = new com.google.gson.Gson().fromJson(
                "{\"goodsId\":504,\"goodsName\":\"曼牌 机油滤清器\",\"categoryId\":2}",
                com.lordera.qichechaoren.baoyang.model.bean.BaoyangGoodBean.class);
        Intent intent = new Intent().putExtra("goodsBean", oilFilter).putExtra("categoryId", 2L)
                .putExtra("groupPosition", 1).putExtra("childPosition", 0);
        BaoyangChangeGoodActivity activity = Robolectric.buildActivity(BaoyangChangeGoodActivity.class, intent).setup().get();
        ListView goods = activity.findViewById(R.id.orderConfirmListView);
        OldLineTesting.waitFor(() -> goods.getAdapter() != null);
        assertEquals(1, goods.getAdapter().getCount());
        assertEquals("马勒 机油滤清器", ((TextView) goods.getAdapter().getView(0, null, goods).findViewById(R.id.tv_goods_name_old)).getText().toString());

        goods.performItemClick(null, 0, 0);
        OldLineTesting.waitFor(activity::isFinishing);
        assertEquals(3051, shadowOf(activity).getResultCode());
        assertEquals(505L, ((com.lordera.qichechaoren.baoyang.model.bean.BaoyangGoodBean) shadowOf(activity).getResultIntent()
                .getSerializableExtra("baoyangGoodBean")).getGoodsId());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("groupPosition", 0));
    }
}
