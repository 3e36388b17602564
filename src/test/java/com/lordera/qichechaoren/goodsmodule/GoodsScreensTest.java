package com.lordera.qichechaoren.goodsmodule;

import static com.lordera.qichechaoren.goodsmodule.PartTestSupport.await;
import static com.lordera.qichechaoren.goodsmodule.PartTestSupport.framed;
import static com.lordera.qichechaoren.goodsmodule.PartTestSupport.host;
import static com.lordera.qichechaoren.goodsmodule.PartTestSupport.post;
import static com.lordera.qichechaoren.goodsmodule.PartTestSupport.signIn;
import static com.lordera.qichechaoren.goodsmodule.PartTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.GoodsListItem;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Spec;
import com.lordera.qichechaoren.framework.widget.numPicker.WheelView;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.module.store.StoreModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean;
import com.lordera.qichechaoren.goodsmodule.detail.view.CouponCentreActivity;
import com.lordera.qichechaoren.goodsmodule.detail.view.GoodsTabActivity;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireListItem;
import com.lordera.qichechaoren.goodsmodule.list.view.GoodsListActivity;
import com.lordera.qichechaoren.goodsmodule.list.view.TireListActivity;
import com.lordera.qichechaoren.goodsmodule.spec.FindTireTabActivity;
import com.lordera.qichechaoren.testing.TestServer;
import com.lordera.qichechaoren.user.data.login.UserSessionCache;
import com.lordera.qichechaoren.user.login.view.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The goods screens as the app's callers open them (through the registered goods module), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GoodsScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        TestServer.ensure();
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void goodsDetailShowsTheGoodsAndBuyingOpensTheOrderConfirmPage() throws Exception {
        String session = signIn();
        // what the app's login keeps for the user module
        UserSessionCache.getInstance().setUserId("1");
        UserSessionCache.getInstance().setSessionId(session);
        RouteHelper.openGoodsPage(host(), 2001);
        GoodsTabActivity activity = Robolectric.buildActivity(GoodsTabActivity.class, started()).setup().get();
        await(() -> text(activity, R.id.mTvGoodsName).contains("全合成机油"));
        assertTrue(text(activity, R.id.mTvAppPrice).contains("329"));
        // the coupons usable on the goods show as tags
        await(() -> ((android.view.ViewGroup) activity.findViewById(R.id.mRegBagLayout)).getChildCount() > 0);
        // only store 101's oil coupon (满减): its tyre coupon doesn't fit the oil
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.mRegBagLayout)).getChildCount());
        // the 选择规格 row's sheet buys from its own 立即购买
        activity.findViewById(R.id.mSku).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.buy).isShown());
        activity.findViewById(R.id.bt_pay_view).performClick();
        android.app.Dialog buy = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // the car row (选择爱车) belongs to the other buy sheet, which shows it itself; this sheet leaves it hidden
        assertFalse(buy.findViewById(R.id.car).isShown());
        for (int i = 0; i < 6; i++) {
            buy.findViewById(cn.galtedor.numchooseviewlib.R.id.num_add).performClick();
        }
        // the goods' limit of 5 stops the count
        assertEquals("5", ((android.widget.TextView) buy.findViewById(cn.galtedor.numchooseviewlib.R.id.tv_num)).getText().toString());
        buy.findViewById(R.id.tv_ok).performClick();
        // the newer line's order confirm page is a Weex page; the goods line travels in its arguments
        Intent confirm = started();
        assertEquals("com.lordera.weex.QccrWeexActivity", confirm.getComponent().getClassName());
        com.lordera.weex.extend.module.entity.WeexJumpArgs page = confirm.getParcelableExtra("data");
        String opened = page.getUrl() + " " + page.getParams();
        assertTrue(opened.contains("order/orderConfirm"));
        assertTrue(opened.contains("\"itemId\":\"2001\""));
        // a goods a store lists (store 102's tyre) opens with its name too
        RouteHelper.openGoodsPage(host(), 5101);
        GoodsTabActivity storeGoods = Robolectric.buildActivity(GoodsTabActivity.class, started()).setup().get();
        await(() -> text(storeGoods, R.id.mTvGoodsName).contains("静音轮胎"));
        // with its picture in the page's pager (the goods' large image)
        com.lordera.qichechaoren.framework.widget.GoodsImgViewPage pictures = storeGoods.findViewById(R.id.mGoodImg);
        await(() -> pictures.getmImageList().size() > 0 && pictures.getmImageList().get(0).getDrawable() != null);
        // and is for sale: its buy sheet's 确定 is enabled
        storeGoods.findViewById(R.id.bt_pay_view).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).isEnabled());
    }

    /** The login state outlives a test (the session cache is one per JVM): wipe it as a logout does. */
    @org.junit.After
    public void signOut() {
        UserSessionCache.getInstance().setUserId("");
        UserSessionCache.getInstance().setSessionId("");
    }

    @Test
    public void goodsListOfACategoryListsItsGoodsAndSortsThemByPrice() {
        RouteHelper.openGoodsList(host(), "OIL", "机油");
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class, started()).setup().get();
        RecyclerView list = activity.findViewById(R.id.layout_goodsList);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerArrayAdapter<?> goods = (RecyclerArrayAdapter<?>) list.getAdapter();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the first refresh closes before the user picks a sort
        // the sort tab opens its drop-down; its fourth row is "price, low to high"
        ((android.view.ViewGroup) activity.findViewById(R.id.ex_sortAndFilter)).getChildAt(0).performClick();
        android.widget.ListView rows = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        rows.getAdapter().getView(3, null, rows).performClick();
        await(() -> ((GoodsListItem) goods.getItem(0)).getId() == 2002);
        assertEquals("价格从低到高", ((android.widget.TextView) ((android.view.ViewGroup) activity.findViewById(R.id.ex_sortAndFilter)).getChildAt(0)).getText().toString());
        // with their pictures in, the three rows fit the screen: the last one's name shows
        await(() -> ((android.widget.ImageView) list.getChildAt(0).findViewById(R.id.iv_goodsImg)).getDrawable() != null);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(list.getChildCount() == 3 && list.getChildAt(2).findViewById(R.id.tv_goodsTitle).getGlobalVisibleRect(new android.graphics.Rect()));
    }


    @Test
    public void tireListForASpecOnlyHasThatSpecSortsByPriceAndOpensATyresDetail() throws Exception {
        // with a car of the series (朗逸, 11): the seeded user owns one, and the seeded orders hold two of tyre 3001
        post("car/user/save", signIn(), "carCategoryId", "2001");
        RouteHelper.openTireList(host(), 11, "205/55R16");
        TireListActivity activity = Robolectric.buildActivity(TireListActivity.class, started()).setup().get();
        RecyclerView list = activity.findViewById(R.id.layout_tireList);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // not a run-flat size: its notice, and the 关闭 that closes it, stay hidden
        assertFalse(activity.findViewById(R.id.itv_notication_close).isShown());
        // sort by price, high to low (the selector's second row): the dearer run-flat tyre comes first
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        android.view.ViewGroup tabs = activity.findViewById(com.lordera.qichechaoren.framework.R.id.ex_sortAndFilter);
        tabs.getChildAt(0).performClick();
        android.widget.ListView rows = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        rows.getAdapter().getView(1, null, rows).performClick();
        RecyclerArrayAdapter<?> tires = (RecyclerArrayAdapter<?>) list.getAdapter();
        await(() -> ((TireListItem) tires.getItem(0)).getItemId() == 3002);
        assertEquals(2, ((TireListItem) tires.getItem(1)).getCarTypeSaleCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Intent detail = started();
        assertEquals(GoodsTabActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3002, detail.getLongExtra("goodsId", 0));
    }

    @Test
    public void tireSpecFinderListsTheSizesOfTheCarOrSearchesOneAndOpensTheirTires() {
        // a full five-level car (brand, series, engine, year, model) as the car screens hand it over
        UserCar car = new Gson().fromJson("{\"carId\":7,\"categoryList\":[{\"carCategoryId\":1},{\"carCategoryId\":11},"
                + "{\"carCategoryId\":111},{\"carCategoryId\":1001},{\"carCategoryId\":2001}]}", UserCar.class);
        RouteHelper.openTireSpecOpenList(host(), car, null, null);
        FindTireTabActivity activity = Robolectric.buildActivity(FindTireTabActivity.class, started()).setup().get();
        // the banner above keeps to its own height and leaves the pager of sizes the rest of the page
        assertTrue(framed(activity).findViewById(R.id.pager).getHeight() > 0);
        RecyclerView front = activity.findViewById(R.id.lv_tireList);
        await(() -> front.getAdapter().getItemCount() > 0);
        front.measure(0, 0);
        front.layout(0, 0, 1080, 1920);
        android.widget.TextView first = front.getChildAt(0).findViewById(R.id.tv_typename);
        assertEquals("205/55R16", String.valueOf(first.getText()));
        first.performClick();
        Intent tires = started();
        assertEquals(TireListActivity.class.getName(), tires.getComponent().getClassName());
        assertEquals("205/55R16", ((Spec) tires.getParcelableExtra("spec")).getTyreSpec());

        // the search tab: width 195 (sorted first of the sizes sold) fills ratio and rim, search opens that size
        activity.showSearchTab();
        WheelView width = activity.findViewById(R.id.wv_num_1);
        await(() -> "195".equals(width.getSelectedText()));
        activity.findViewById(R.id.btn_search).performClick();
        assertEquals("195/65R15", ((Spec) started().getParcelableExtra("spec")).getTyreSpec());
    }

    @Test
    public void couponCentreListsTheCouponsOfTheStoreAndAsksASignInToReceiveOne() {
        NewStoreDetailBean store = new NewStoreDetailBean();
        store.setStoreId("101");
        ((StoreModule) ModuleRegistry.find("IGoodsModule")).openCouponCentre(host(), store);
        CouponCentreActivity activity = Robolectric.buildActivity(CouponCentreActivity.class, started()).setup().get();
        RecyclerView list = activity.findViewById(R.id.data);
        final RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        await(() -> adapter.getCount() > 0);
        assertEquals(2, adapter.getCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        android.widget.TextView button = list.getChildAt(0).findViewById(R.id.btn);
        assertEquals("领取", String.valueOf(button.getText()));
        button.performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }
}
