/*
 * Contract for order-level buttons: createButton builds the button view inside parent, and
 * bindButton sets its label and click action on a given TextView.
 */
package com.lordera.qichechaoren.order.button;

import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;

public interface ButtonHandler {
    void createButton(OrderOperationButton button, OrderRo ro, ViewGroup parent);

    void bindButton(OrderOperationButton button, OrderRo ro, ViewGroup parent, TextView item);
}
