package com.lordera.qichechaoren.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.order.confirm.view.OrderConfirmActivity;
import com.lordera.qichechaoren.order.payment.view.CashierDeskActivity;
import com.lordera.qichechaoren.order.router.OrderModuleRouter;
import com.lordera.qichechaoren.user.data.login.LoginPresenter;
import com.lordera.qichechaoren.user.data.login.UserSessionCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest {

    /** Home delivery of goods to the default address: the order is placed and the cashier opens on it. */
    @Test
    public void goodsOrderIsPlacedAndTheCashierOpensOnIt() throws Exception {
        String session = OrderTestSupport.signIn();
        OrderTestSupport.post("user/address/save", "contacts=王五&phone=13800138000&province=1&city=2&county=3&detail=文一西路1号&isDefault=1", session);
        new LoginPresenter("test").getUserInfo(null); // what the app does after signing in: keeps the default address
        assertTrue(OrderTestSupport.await(() -> UserSessionCache.getInstance().getDefaultAddress() != null
                && "文一西路1号".equals(UserSessionCache.getInstance().getDefaultAddress().getDetail())));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Goods goods = new Goods();
        goods.setId(9101L);
        goods.setName("雨刮片");
        goods.setAppPrice(4900);
        goods.setBuyNum(2);
        goods.setDtype(2); // delivered goods
        ArrayList<Goods> list = new ArrayList<>();
        list.add(goods);
        new OrderModuleRouter().openOrderConfirm(host, list, null, 0L, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, started).setup().get();

        confirm.findViewById(R.id.btn_pay).performClick();
        assertTrue(OrderTestSupport.await(() -> shadowOf(confirm).peekNextStartedActivity() != null));
        Intent cashier = shadowOf(confirm).getNextStartedActivity();
        assertEquals(CashierDeskActivity.class.getName(), cashier.getComponent().getClassName());
        JsonObject order = OrderTestSupport.post("order/query", "orderNo=" + cashier.getStringExtra("orderNo"), session);
        assertEquals("待付款", order.get("statusName").getAsString());
        // two at 49 yuan, 10 yuan delivery under 99, no coupon off (the car-wash coupon is for a car wash, 满300减30 not reached)
        assertEquals(10800, order.get("realCost").getAsLong());
        // the order list and detail show the delivery fee as the order bean reads it
        assertEquals(1000, new com.google.gson.Gson().fromJson(order, com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo.class).getSendPrice());
    }

    /** A tyre order at a chosen store offers the store's wheel alignment with its name and price. */
    @Test
    public void tyreOrderAtAStoreOffersItsWheelAlignment() throws Exception {
        OrderTestSupport.signIn();
        Goods tyre = new Goods();
        tyre.setId(3001L);
        tyre.setName("米其林 浩悦");
        tyre.setAppPrice(59900);
        tyre.setBuyNum(4);
        tyre.setDtype(1); // fitted at the store
        tyre.setCategoryCode("ABABAC"); // tyres
        ArrayList<Goods> list = new ArrayList<>();
        list.add(tyre);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        com.lordera.qichechaoren.framework.entity.StoreBean_V2 store = gson.fromJson("{\"storeId\":102}", com.lordera.qichechaoren.framework.entity.StoreBean_V2.class);
        com.lordera.qichechaoren.framework.entity.UserCar car = gson.fromJson("{\"carId\":7,\"carCategoryId\":2001}", com.lordera.qichechaoren.framework.entity.UserCar.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new OrderModuleRouter().openOrderConfirm(host, list, car, 2001L, new com.lordera.qichechaoren.framework.base.jump.entity.StoreToServiceHandler(store));
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        android.widget.TextView wheel = (android.widget.TextView) confirm.findViewById(R.id.wheelPositioning).findViewById(R.id.tv_title);
        assertTrue(OrderTestSupport.await(() -> wheel.getText().toString().startsWith("四轮定位￥99")));
    }

    /** A gift that follows the first goods in the list leaves the goods after it in the goods price. */
    @Test
    public void goodsAfterAGiftCountInTheGoodsPrice() throws Exception {
        OrderTestSupport.signIn();
        Goods first = new Goods();
        first.setId(9101L);
        first.setName("雨刮片");
        first.setAppPrice(4900);
        first.setBuyNum(2);
        first.setDtype(2);
        Goods gift = new Goods();
        gift.setId(9102L);
        gift.setName("玻璃水");
        gift.setBuyNum(1);
        ArrayList<Goods> gifts = new ArrayList<>();
        gifts.add(gift);
        first.setGiftGoogs(gifts);
        Goods second = new Goods();
        second.setId(9103L);
        second.setName("机油滤清器");
        second.setAppPrice(3000);
        second.setBuyNum(1);
        second.setDtype(2);
        ArrayList<Goods> list = new ArrayList<>();
        list.add(first);
        list.add(second);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new OrderModuleRouter().openOrderConfirm(host, list, null, 0L, null);
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        android.widget.TextView goodsCost = (android.widget.TextView) confirm.findViewById(R.id.tv_goodsCost);
        assertTrue(OrderTestSupport.await(() -> "￥128".contentEquals(goodsCost.getText()))); // 2 × 49 + 30, the gift free
    }
}
