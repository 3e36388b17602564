package com.lordera.qichechaoren.car;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.baoyang.activity.BaoyangMoreActivity;
import com.lordera.qichechaoren.baoyang.activity.BaoyangPreferentialActivity;
import com.lordera.qichechaoren.baoyang.activity.BaoyangTaoCanMoreActivity;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;
import com.lordera.qichechaoren.baoyang.model.event.PackageEvent;
import com.lordera.qichechaoren.baoyang.model.event.PackageListEvent;
import com.lordera.qichechaoren.baoyang.model.event.PreferentialListEvent;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.utils.CacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import de.greenrobot.event.EventBus;

/** The older maintenance (baoyang) pages. */
@RunWith(RobolectricTestRunner.class)
public class OlderBaoyangPagesTest {

    @Before
    public void setUp() throws Exception {
        new OlderCarCenterTest().setUp();
    }

    /** Receives what a page hands back. */
    public static class Receiver {
        final AtomicReference<Object> event = new AtomicReference<>();

        public void onEvent(Object e) {
            event.set(e);
        }
    }

    static BaoyangBean bean(String json) {
        return JsonUtils.fromJson(json, BaoyangBean.class);
    }

    private static Object confirm(Activity page, Runnable action) {
        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        try {
            action.run();
            return receiver.event.get();
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
    }

    private static String rowName(android.widget.AdapterView<?> list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_baoyang_name)).getText().toString();
    }

    /** The package list shows the kept packages; one tapped goes back chosen. */
    @Test
    public void packageListHandsBackTheChosenPackage() throws Exception {
        ArrayList<BaoyangBean> packages = new ArrayList<>();
        packages.add(bean("{\"packageName\":\"小保养套餐\",\"priceTotal\":299}"));
        packages.add(bean("{\"packageName\":\"大保养套餐\",\"priceTotal\":699}"));
        CacheUtils.putString(RuntimeEnvironment.getApplication(), "BAOYANG_TAOCAN_LIST_FIRST", JsonUtils.toJson(packages));
        BaoyangTaoCanMoreActivity page = Robolectric.buildActivity(BaoyangTaoCanMoreActivity.class).setup().get();
        ListView list = (ListView) page.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("大保养套餐", rowName(list, 1));
        Object event = confirm(page, () -> list.performItemClick(null, 1, 1));
        assertEquals("大保养套餐", ((PackageEvent) event).baoyangBean.getBaoyangName());
    }

    /** The more-items page lists the items and counts the recommended ones on its confirm. */
    @Test
    public void moreItemsPageCountsTheRecommendedItems() throws Exception {
        ArrayList<BaoyangBean> items = new ArrayList<>();
        items.add(bean("{\"categoryName\":\"机油\",\"recommend\":true,\"show\":true,\"list\":[{\"goodsName\":\"美孚1号\",\"appPrice\":399,\"buyNum\":1}]}"));
        items.add(bean("{\"categoryName\":\"空调滤清器\",\"recommend\":false,\"show\":true}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaoyangMoreActivity.class).putExtra("BAOYANG_LIST", items);
        BaoyangMoreActivity page = Robolectric.buildActivity(BaoyangMoreActivity.class, intent).setup().get();
        ListView list = (ListView) page.findViewById(R.id.listview);
        assertEquals("空调滤清器", rowName(list, 1));
        assertEquals("￥399", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_baoyang_price)).getText().toString());
        TextView confirm = (TextView) page.findViewById(R.id.text_confirm);
        assertEquals("确定（1）", confirm.getText().toString());
        Object event = confirm(page, confirm::performClick);
        assertEquals(2, ((PackageListEvent) event).baoyangList.size());
    }

    /** The promotion page lists the promotions and the own choice, and hands them back. */
    @Test
    public void promotionPageHandsBackThePromotions() throws Exception {
        ArrayList<BaoyangBean> promotions = new ArrayList<>();
        promotions.add(bean("{\"packageName\":\"机油套餐立减\",\"show\":true,\"list\":[{\"goodsName\":\"美孚1号\",\"buyNum\":1}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaoyangPreferentialActivity.class).putExtra("BAOYANG_LIST", promotions);
        BaoyangPreferentialActivity page = Robolectric.buildActivity(BaoyangPreferentialActivity.class, intent).setup().get();
        ExpandableListView list = (ExpandableListView) page.findViewById(R.id.expand_listV_coupons);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        Object event = confirm(page, () -> page.findViewById(R.id.text_confirm).performClick());
        assertEquals("机油套餐立减", ((PreferentialListEvent) event).preferentialList.get(0).getBaoyangName());
    }

    /** The baoyang change-goods page lists the other goods of the item from the server; one tapped goes back for its row. */
    @Test
    public void changeGoodsPageHandsBackTheGoods() throws Exception {
        com.lordera.qichechaoren.baoyang.model.bean.BaoyangGoodBean current =
                JsonUtils.fromJson("{\"goodsId\":504,\"goodsName\":\"曼牌 机油滤清器\"}", com.lordera.qichechaoren.baoyang.model.bean.BaoyangGoodBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.lordera.qichechaoren.baoyang.activity.BaoyangChangeActivity.class)
                .putExtra("groupPosition", 0).putExtra("childPosition", 1).putExtra("categoryId", 2001L).putExtra("goodsBean", current);
        com.lordera.qichechaoren.baoyang.activity.BaoyangChangeActivity page =
                Robolectric.buildActivity(com.lordera.qichechaoren.baoyang.activity.BaoyangChangeActivity.class, intent).setup().get();
        android.support.v7.widget.RecyclerView list = ((com.jude.easyrecyclerview.EasyRecyclerView) page.findViewById(R.id.listview)).getRecyclerView();
        CarJobsTest.waitFor(() -> list.getAdapter().getItemCount() >= 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("马勒 机油滤清器", ((TextView) list.getChildAt(0).findViewById(R.id.tv_baoyang_name)).getText().toString());
        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        try {
            list.getChildAt(0).performClick();
            CarJobsTest.waitFor(page::isFinishing);
            com.lordera.qichechaoren.baoyang.model.event.GoodsChangeEvent event = (com.lordera.qichechaoren.baoyang.model.event.GoodsChangeEvent) receiver.event.get();
            assertEquals(505, event.goods.getGoodsId());
            assertEquals(1, event.childIndex);
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
    }

    /** The package page shows a package from the server with its goods and price. */
    @Test
    public void packagePageShowsThePackage() throws Exception {
        AtomicReference<java.util.List<BaoyangBean>> packages = new AtomicReference<>();
        new com.lordera.qichechaoren.baoyang.model.BaoyangModelImpl("test").requestPackages(
                new com.lordera.qichechaoren.framework.base.net.TwlCallback<java.util.List<BaoyangBean>>() {
                    @Override
                    public void onSuccess(com.lordera.qichechaoren.framework.entity.TwlResponse<java.util.List<BaoyangBean>> response) {
                        packages.set(response.getInfo());
                    }

                    @Override
                    public void onFailed(String msg) {
                        throw new AssertionError(msg);
                    }
                });
        CarJobsTest.waitFor(() -> packages.get() != null);
        com.lordera.qichechaoren.bean.UserCar car = new com.lordera.qichechaoren.bean.UserCar();
        car.setCarCategoryId(2001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.lordera.qichechaoren.baoyang.activity.BaoyangTaocanListActivity.class)
                .putExtra("userCarBean", car).putExtra("BaoyangBean", packages.get().get(0));
        com.lordera.qichechaoren.baoyang.activity.BaoyangTaocanListActivity page =
                Robolectric.buildActivity(com.lordera.qichechaoren.baoyang.activity.BaoyangTaocanListActivity.class, intent).setup().get();
        ExpandableListView list = (ExpandableListView) page.findViewById(R.id.expandableListView);
        android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals("小保养套餐", ((TextView) adapter.getGroupView(0, true, null, list).findViewById(R.id.tv_baoyang_name)).getText().toString());
        assertEquals(2, adapter.getChildrenCount(0));
        assertEquals(packages.get().get(0).getPriceTotal(), Double.parseDouble(((TextView) page.findViewById(R.id.tv_price)).getText().toString().replaceAll("[^0-9.]", "")), 0.001);
    }

    /** Opened without a car (none given, none kept), the maintenance page asks for one and closes. */
    @Test
    public void maintenancePageWithoutACarCloses() throws Exception {
        org.robolectric.android.controller.ActivityController<com.lordera.qichechaoren.baoyang.activity.BaoyangActivityV2> page =
                Robolectric.buildActivity(com.lordera.qichechaoren.baoyang.activity.BaoyangActivityV2.class).setup();
        assertEquals(true, page.get().isFinishing());
        page.destroy();
    }

    /** The maintenance page shows the car's due items from the server with the promotion first, and their total. */
    @Test
    public void maintenancePageShowsTheDueItemsAndThePromotion() throws Exception {
        com.lordera.qichechaoren.baoyang.activity.BaoyangActivityV2 page = openMaintenanceOfCar2001();
        ExpandableListView list = (ExpandableListView) page.findViewById(R.id.lv_baoyang_content);
        android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals("小保养优惠套餐", ((TextView) adapter.getGroupView(0, true, null, list).findViewById(R.id.tv_baoyang_name)).getText().toString());
        assertEquals(3, adapter.getGroupCount());
        assertEquals("机油", ((TextView) adapter.getGroupView(1, true, null, list).findViewById(R.id.tv_baoyang_name)).getText().toString());
        assertEquals("￥399", ((TextView) adapter.getGroupView(1, true, null, list).findViewById(R.id.tv_baoyang_price)).getText().toString());
        assertEquals(true, ((TextView) page.findViewById(R.id.tv_cart_price)).getText().length() > 0);
    }

    /** A goods changed within the promotion at the top keeps that promotion once, and the total counts it once. */
    @Test
    public void changingThePromotionsGoodsKeepsItOnce() throws Exception {
        com.lordera.qichechaoren.baoyang.activity.BaoyangActivityV2 page = openMaintenanceOfCar2001();
        ExpandableListView list = (ExpandableListView) page.findViewById(R.id.lv_baoyang_content);
        // the promotion's oil changed for another on the change-goods page
        EventBus.getDefault().post(new com.lordera.qichechaoren.baoyang.model.event.GoodsChangeEvent(null, JsonUtils.fromJson(
                "{\"goodsId\":502,\"goodsName\":\"壳牌 超凡喜力 5W-40 4L\",\"appPrice\":359,\"categoryId\":1,\"buyNum\":1}",
                com.lordera.qichechaoren.baoyang.model.bean.BaoyangGoodBean.class), 0, 0, 1));
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
    }

    /** The maintenance page for car category 2001, once its list has come from the server. */
    private static com.lordera.qichechaoren.baoyang.activity.BaoyangActivityV2 openMaintenanceOfCar2001() throws Exception {
        com.lordera.qichechaoren.bean.UserCar car = new com.lordera.qichechaoren.bean.UserCar();
        car.setCarCategoryId(2001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.lordera.qichechaoren.baoyang.activity.BaoyangActivityV2.class)
                .putExtra("userCar", car);
        com.lordera.qichechaoren.baoyang.activity.BaoyangActivityV2 page =
                Robolectric.buildActivity(com.lordera.qichechaoren.baoyang.activity.BaoyangActivityV2.class, intent).setup().get();
        ExpandableListView list = (ExpandableListView) page.findViewById(R.id.lv_baoyang_content);
        CarJobsTest.waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        return page;
    }

    /** An item the server lists without goods is kept with an empty goods list, not none. */
    @Test
    public void itemWithoutGoodsKeepsAnEmptyList() {
        java.util.List<BaoyangBean> items = new ArrayList<>();
        items.add(bean("{\"categoryName\":\"机油\",\"list\":[]}"));
        assertEquals(0, com.lordera.qichechaoren.baoyang.data.processe.ChangeBaoyangList.resetBaoyangList(items, null).get(0).getList().size());
    }
}
