/*
 * Contract for item-level buttons: createItemButton gets the button, the item, its order and the
 * group that should receive the view.
 */
package com.lordera.qichechaoren.order.button;

import android.view.ViewGroup;

import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderItem;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;

public interface ItemButtonHandler {
    void createItemButton(OrderOperationButton button, OrderItem item, OrderRo ro, ViewGroup action);
}
