/*
 * Order-level counterpart of the per-item operation contract: builds a button from the button data
 * and the order into the non-null rootView.
 */
package com.lordera.qichechaoren.order.order.operation;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;

public interface OrderOperation {
	void generateButton(final OrderOperationButton button, OrderRo order, @NonNull ViewGroup rootView);
}
