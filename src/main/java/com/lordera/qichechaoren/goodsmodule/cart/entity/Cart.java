package com.lordera.qichechaoren.goodsmodule.cart.entity;

import java.util.List;

/**
 * The user's cart as the server sends it: every cart line of the area, available or not (a line
 * whose statue is not 1 is lost, see CartGoods.isLost).
 */
public class Cart {
    private List<CartGoods> cartItemList;

    public List<CartGoods> getCartItemList() {
        return cartItemList;
    }

    public void setCartItemList(List<CartGoods> cartItemList) {
        this.cartItemList = cartItemList;
    }
}
