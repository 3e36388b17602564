package com.lordera.qichechaoren.goodsmodule.cart.model;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.goodsmodule.cart.entity.Cart;
import com.lordera.qichechaoren.goodsmodule.cart.entity.CartEdit;
import com.lordera.qichechaoren.goodsmodule.detail.entity.GoodsDetail;

/**
 * Every method returns void; results arrive only through the Callback passed in. deleteCartGoods
 * takes the cart id as a String, while editCartGoodsNum takes it as a long.
 */
public interface ICartModel {

    /**
     * 获取购物车数据
     * @param areaId 区域值
     * @param userId UserId
     * @param callback 接口返回
     */
    void getCartList(long areaId, long userId, Callback<Cart> callback);

    /**
     * 放入购物车
     * @param goodsId 商品ID
     * @param count 商品数量
     * @param skuId skuId
     * @param areaId 区域值
     * @param callback 接口返回
     */

    void putGoods2Cart(long goodsId, int count, long skuId, long areaId, Callback<Integer> callback);

    /**
     * 获取单品sku相关信息
     * @param goodsId
     * @param skuId
     * @param callback
     */
    void getSkuCluster(long goodsId, long skuId, Callback<GoodsDetail> callback);

    /**
     * 改变购物车商品数量
     * @param qty
     * @param activityId
     * @param cartId
     * @param userId
     * @param callback
     */
    void editCartGoodsNum(long qty, int activityId, long cartId, long userId, Callback<CartEdit> callback);


    /**
     * 删除购物车商品
     * @param cartId
     * @param callback
     */
    void deleteCartGoods(String cartId, Callback<Integer> callback);
}
