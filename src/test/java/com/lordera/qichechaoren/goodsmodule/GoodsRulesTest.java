package com.lordera.qichechaoren.goodsmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.goodsmodule.detail.entity.GoodsDetail;
import com.lordera.qichechaoren.goodsmodule.detail.entity.SkuAttribute;
import com.lordera.qichechaoren.goodsmodule.detail.entity.SkuGroup;
import com.lordera.qichechaoren.goodsmodule.util.SkuAttributeFactory;

import org.junit.Test;

import java.util.List;

/** Purchase rules of the goods detail, on details shaped like the server's answers. */
public class GoodsRulesTest {

    private static GoodsDetail detail(String json) {
        return new Gson().fromJson(json, GoodsDetail.class);
    }

    @Test
    public void promotionPriceHoldsOnlyWithinThePerUserCap() {
        GoodsDetail d = detail("{itemId:1,salePrice:1000,itemStorage:100,buyNum:2,"
                + "promotionRO:{promotionId:7,promotionType:1,promotionPrice:800,purchaseNumber:5,activeBuyNum:3,activeStorage:50}}");
        assertEquals(800, d.getAppPrice());
        assertEquals(7, d.getPromotionId());
        d.setBuyNum(3);
        assertEquals(1000, d.getAppPrice());
        assertEquals(0, d.getPromotionId());
    }

    @Test
    public void purchaseLimitCountsWhatWasAlreadyBought() {
        GoodsDetail d = detail("{itemId:1,itemStorage:100,alreadyBuyNum:2,purchase:{isPurchase:true,limitNum:5}}");
        assertEquals(3, d.getCanBuyNum());
        GoodsDetail over = detail("{itemId:1,itemStorage:100,alreadyBuyNum:7,purchase:{isPurchase:true,limitNum:5}}");
        assertEquals(0, over.getCanBuyNum());
    }

    @Test
    public void skuRowsOfferTheValuesMatchingTheOtherRow() {
        List<SkuGroup> groups = new Gson().fromJson("[{itemId:1,firstAttributeId:1,firstAttributeName:'4L',secondAttributeId:9,itemStorage:5},"
                + "{itemId:2,firstAttributeId:2,firstAttributeName:'1L',secondAttributeId:9,itemStorage:0},"
                + "{itemId:3,firstAttributeId:3,firstAttributeName:'20L',secondAttributeId:8,itemStorage:4}]",
                new TypeToken<List<SkuGroup>>() {
                }.getType());
        List<SkuAttribute> first = SkuAttributeFactory.buildSkuAttributes(groups, 2, 9, 0);
        assertEquals(2, first.size());
        assertEquals("4L", first.get(0).getAttributeName());
        assertTrue(first.get(0).isHasInventory());
        assertTrue(first.get(1).isChecked());
        assertFalse(first.get(1).isHasInventory());
    }
}
