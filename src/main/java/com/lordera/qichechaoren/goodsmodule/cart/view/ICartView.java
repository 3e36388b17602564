/*
 * Callbacks a cart presenter uses to push state to the cart screen: select-all status, a price
 * value, the item count, the buy button's state, full or updated goods lists, and alert messages.
 */
package com.lordera.qichechaoren.goodsmodule.cart.view;

import com.lordera.qichechaoren.framework.base.mvp.IView;
import com.lordera.qichechaoren.goodsmodule.cart.entity.CartGoods;

import java.util.List;

public interface ICartView extends IView {
    void chooseStatus(boolean bChoose);

    void changePrice(long price);

    void changeCartCount(int num);

    void setBuyButtonEnable(boolean enable);

    void setBuyButtonStatus(int status);

    void showCartInfo(List<CartGoods> cartGoods);

    void updateCartGoods(List<CartGoods> cartGoods);

    void showAlertDialog(String message);

}
