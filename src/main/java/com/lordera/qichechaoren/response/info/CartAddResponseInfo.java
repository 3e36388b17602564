package com.lordera.qichechaoren.response.info;

/**
 * The info of the cart-add answer: how many goods the user's cart holds now.
 */
public class CartAddResponseInfo {
    private int shoppingCarNum;

    public int getShoppingCarNum() {
        return shoppingCarNum;
    }
}
