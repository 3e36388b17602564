/*
 * Fallback order-level handler that ButtonFactory returns for unknown codes. Both methods are
 * empty, so nothing is inflated or added to parent and the context is not kept.
 */
package com.lordera.qichechaoren.order.button;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;

public class NoOpButton implements ButtonHandler {
    public NoOpButton(Context context) {

    }

    @Override
    public void createButton(OrderOperationButton button, OrderRo ro, ViewGroup parent) {

    }

    @Override
    public void bindButton(OrderOperationButton button, OrderRo ro, ViewGroup parent, TextView item) {

    }

}
