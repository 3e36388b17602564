package com.lordera.qichechaoren.goodsmodule.cart.presenter;

import com.lordera.qichechaoren.goodsmodule.cart.entity.CartGoods;
import com.lordera.qichechaoren.goodsmodule.cart.view.CartSkuDialog;

/**
 * 购物车接口
 */
public interface ICartPresenter{
    /**
     * State values for setBuyButtonStatus in CartActivity. BUY shows the price area and the
     * checkout text on the bottom button.
     */
    int BUY = 0;
    /**
     * EDIT hides the price and turns the bottom button into delete. Any other value leaves the
     * views unchanged.
     */
    int EDIT = 1;
    /**
     * 开始获取购物车信息
     * @param areaId
     */
    void beginCartInfo(int areaId);

    /**
     * 选择单个商品
     * @param position
     */
    void chooseItem(int position);

    /**
     * 全选
     */
    void chooseAll();

    /**
     * 点击结算|删除
     */
    void clickButton();

    /**
     * 清空失效商品
     */
    void cleanLoseGoods();

    /**
     * 改变购物车状态 买|删除
     */
    void changeState();

    /**
     * 删除多个商品
     */
    void deleteCartChooseGoods();

    /**
     * 获取sku信息
     * @param dialog
     * @param skuId
     */
    void getSkuInfo(final CartSkuDialog dialog, long skuId);

    /**
     * 改变商品sku
     * @param goodsPosition
     * @param newGoods
     */
    void changeSku(int goodsPosition, CartGoods newGoods, long areaId);

    void showSku(int groupPosition, CartGoods mGoodsItem);

    /**
     * 增加购物车商品数量
     * @param changeNumberPosition 当前商品在list中的position
     * @param cartGoods
     */
    void addCartGoodsNum(int changeNumberPosition, final CartGoods cartGoods, long areaId);

    /**
     * 减少购物车商品数量
     * @param changeNumberPosition 当前商品在list中的position
     * @param cartGoods
     */
    void lesCartGoodsNum(final int changeNumberPosition, final CartGoods cartGoods, long areaId);
}
