package com.lordera.qichechaoren.goodsmodule.cart.model;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.goodsmodule.cart.entity.Cart;
import com.lordera.qichechaoren.goodsmodule.cart.entity.CartEdit;
import com.lordera.qichechaoren.goodsmodule.detail.entity.GoodsDetail;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * ICartModel over the cart endpoints; every request is a POST through one HttpRequestProxy tagged
 * with the page's tag, so the page can cancel them.
 */
public class CartModel implements ICartModel {

    private final HttpRequestProxy proxy;

    public CartModel(String tag) {
        proxy = new HttpRequestProxy(tag);
    }

    private static <T> TwlCallback<T> forward(final Callback<T> callback) {
        return new TwlCallback<T>() {
            @Override
            public void onSuccess(TwlResponse<T> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        };
    }

    @Override
    public void getCartList(long areaId, long userId, Callback<Cart> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("areaId", areaId);
        params.put("userId", userId);
        Type type = new TypeToken<TwlResponse<Cart>>() {
        }.getType();
        proxy.request(2, ApiUrls.CART_LIST, params, type, forward(callback));
    }

    @Override
    public void putGoods2Cart(long goodsId, int count, long skuId, long areaId, Callback<Integer> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", goodsId);
        params.put("buyNum", count);
        params.put("skuId", skuId);
        params.put("areaId", areaId);
        Type type = new TypeToken<TwlResponse<Integer>>() {
        }.getType();
        proxy.request(2, ApiUrls.CART_ADD, params, type, forward(callback));
    }

    @Override
    public void getSkuCluster(long goodsId, long skuId, Callback<GoodsDetail> callback) {
        Map<String, Object> params = new HashMap<>();
        // The detail of the variant itself carries the whole cluster of its goods.
        params.put("itemId", skuId != 0 ? skuId : goodsId);
        Type type = new TypeToken<TwlResponse<GoodsDetail>>() {
        }.getType();
        proxy.request(2, ApiUrls.GOODS_DETAIL, params, type, forward(callback));
    }

    @Override
    public void editCartGoodsNum(long qty, int activityId, long cartId, long userId, Callback<CartEdit> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("buyNum", qty);
        params.put("promotionId", activityId);
        params.put("cartItemId", cartId);
        params.put("userId", userId);
        Type type = new TypeToken<TwlResponse<CartEdit>>() {
        }.getType();
        proxy.request(2, ApiUrls.CART_UPDATE_NUM, params, type, forward(callback));
    }

    @Override
    public void deleteCartGoods(String cartId, Callback<Integer> callback) {
        Map<String, Object> params = new HashMap<>();
        // Several lines go as one comma-separated list of cart line ids.
        params.put("cartItemIds", cartId);
        Type type = new TypeToken<TwlResponse<Integer>>() {
        }.getType();
        proxy.request(2, ApiUrls.CART_DELETE, params, type, forward(callback));
    }
}
