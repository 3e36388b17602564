package com.lordera.qichechaoren.ordersure;

import com.google.gson.Gson;
import com.lordera.qichechaoren.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.entity.OrderSubmitNewRequest;
import com.lordera.qichechaoren.framework.entity.OrderSureGoodSubmitBean;
import com.lordera.qichechaoren.framework.entity.OrderSureServerSubmitBean;
import com.lordera.qichechaoren.framework.entity.StoreServerPriceResponseInfo;
import com.lordera.qichechaoren.response.CouponResponse;
import com.lordera.qichechaoren.response.StoreServerPriceResponse;
import com.lordera.qichechaoren.store.data.model.StoreBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the older order confirm page works on: the goods handed to it, the delivery chosen
 * (1 fitted at a store, 2 delivered home), the store's services and the coupon, and the request
 * parameters built from them. Prices are in cents as the goods carry them; the page shows yuan.
 */
public class OrderSureData {
    ArrayList<Goods> goodsList = new ArrayList<>();
    /** The page's "from" extra: 1 and 5 are home delivery only, 2 to 4 goods fitted at a store. */
    int from;
    /** The page it came from ("from_page"): 1 cart, 2 tyre, 3 oil, 4 maintenance. */
    int pageType;
    int goodsCount;
    int deliveryType;
    long storeId;
    long addressId;
    long orderId;
    long couponId;
    long invoiceId;
    double servicePrice;
    boolean isSubmitting;
    UserCouponBean selectedCoupon;
    CouponResponse couponResponse;
    StoreServerPriceResponse serverPriceResponse;
    List<Goods> serviceGoods;
    StoreBean storeBean;
    AddressBean addressBean;

    /** The goods handed to the page; their count is what it buys (a gift counts too). */
    public void addGoods(List<Goods> goods) {
        for (Goods item : goods) {
            goodsList.add(item);
            goodsCount += Math.max(1, item.getBuyNum());
        }
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setCouponResponse(CouponResponse couponResponse) {
        this.couponResponse = couponResponse;
        selectedCoupon = null;
        couponId = 0;
    }

    /** The goods' total in yuan, with the store's services when fitted at a store. */
    public double getGoodsPrice() {
        long cents = 0;
        for (Goods goods : goodsList) {
            if (goods.getObjectType() != -1) {
                cents += goods.getAppPrice() * Math.max(1, goods.getBuyNum());
            }
        }
        if (deliveryType == 1 && storeId > 0) {
            cents += (long) servicePrice;
        }
        return cents / 100.0;
    }

    public Map<String, String> getCouponParams() {
        StringBuilder goodsIds = new StringBuilder();
        StringBuilder catalogIds = new StringBuilder();
        for (Goods goods : goodsList) {
            if (goods.getObjectType() != -1) {
                goodsIds.append(goods.getId()).append('_');
                catalogIds.append(goods.getCategoryId()).append('_');
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("status", "1");
        params.put("type", "1");
        params.put("goodsId", goodsIds.toString());
        params.put("catalogId", catalogIds.toString());
        if (storeId != 0) {
            params.put("storeId", String.valueOf(storeId));
        }
        params.put("totalMoney", String.valueOf(getGoodsPrice()));
        return params;
    }

    public Map<String, String> getServerPriceParams() {
        Map<String, String> params = new HashMap<>();
        params.put("storeId", String.valueOf(storeId));
        return params;
    }

    public Map<String, String> getTotalPriceParams() {
        return body(buildRequest());
    }

    public Map<String, String> getCreateOrderParams(String buyerName, String buyerPhone) {
        OrderSubmitNewRequest request = buildRequest();
        request.setBuyerName(buyerName);
        request.setBuyerPhone(buyerPhone);
        request.setAddressId(addressId);
        request.setReceiptId(invoiceId);
        return body(request);
    }

    private OrderSubmitNewRequest buildRequest() {
        OrderSubmitNewRequest request = new OrderSubmitNewRequest();
        request.setPayType(1);
        request.setCouponId(couponId);
        request.setStoreId(storeId);
        request.setSendType(storeId > 0 && addressId == 0 ? 1 : addressId > 0 && storeId == 0 ? 2 : deliveryType);
        ArrayList<OrderSureGoodSubmitBean> goods = new ArrayList<>();
        for (Goods item : goodsList) {
            if (item.getObjectType() == -1) {
                continue;
            }
            OrderSureGoodSubmitBean bean = new OrderSureGoodSubmitBean();
            bean.setGoodsId(item.getId());
            bean.setGoodsNum(Math.max(1, item.getBuyNum()));
            bean.setIsCart(item.getIsCart());
            bean.setMaintainId(item.getGoodsDitcid());
            bean.setPromotionId(item.getPromotionId());
            goods.add(bean);
        }
        request.setGoodsOrderReqList(goods);
        if (deliveryType == 1 && serverPriceResponse != null && serverPriceResponse.getInfo() != null) {
            ArrayList<OrderSureServerSubmitBean> services = new ArrayList<>();
            for (StoreServerPriceResponseInfo info : serverPriceResponse.getInfo()) {
                OrderSureServerSubmitBean bean = new OrderSureServerSubmitBean();
                bean.setServerId(info.getServerId());
                bean.setServerProductId(String.valueOf(info.getId()));
                services.add(bean);
            }
            request.setServerOrderReqList(services);
        }
        return request;
    }

    private static Map<String, String> body(OrderSubmitNewRequest request) {
        Map<String, String> params = new HashMap<>();
        params.put("body", new Gson().toJson(request));
        return params;
    }
}
