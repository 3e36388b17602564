package com.lordera.qichechaoren.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lordera.qichechaoren.framework.entity.OrderGoodsParams;
import com.lordera.qichechaoren.framework.entity.OrderParams;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.order.OrderModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderModuleRouterTest {

    @Test
    public void cardExchangeOrderCarriesTheCardAndOneGoodsWithoutDelivery() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OrderModule module = ModuleRegistry.find("IOrderModule");

        OrderParams params = module.buildCardOrderParams(host, "9001", null);

        assertEquals("3", params.getSendType());
        assertEquals("3005", params.getBusinessCategoryCode());
        assertEquals("9001", params.getDetailParams().getCard().getCardId());
        OrderGoodsParams goods = params.getDetailParams().getGoodsList().get(0);
        // no goods id becomes goods 0, bought once
        assertEquals("0", goods.getGoodsId());
        assertEquals(1, goods.getGoodsNum());
    }
}
