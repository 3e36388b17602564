/*
 * Contract for one per-item operation button: given the button data, the item, its whole order and
 * a non-null container, it builds the button into rootView, whose children the view holders count
 * afterwards.
 */
package com.lordera.qichechaoren.order.order.operation;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderItem;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;

public interface OrderItemOperation {
	void generateButton(final OrderOperationButton button, OrderItem item, OrderRo rawOrder, @NonNull ViewGroup rootView);
}
