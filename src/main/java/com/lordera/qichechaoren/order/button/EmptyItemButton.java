/*
 * Fallback item-level handler returned by ItemButtonFactory for unmatched codes. It ignores the
 * context, inflates nothing and leaves the action group unchanged.
 */
package com.lordera.qichechaoren.order.button;

import android.content.Context;
import android.view.ViewGroup;

import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderItem;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;

public class EmptyItemButton implements ItemButtonHandler {

    public EmptyItemButton(Context context) {

    }

    @Override
    public void createItemButton(OrderOperationButton button, OrderItem item, OrderRo ro, ViewGroup action) {
        // do nothing;
    }
}
