/*
 * Gray-bordered order button that opens the invoice screen for the order, passing the order number
 * rather than the order id. The layout comes from the order module's R. The color and drawable are
 * named through the framework's R in full, because the imported R is the order module's.
 */
package com.lordera.qichechaoren.order.button;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.order.R;

public class OrderDetailButton implements ButtonHandler{
    private final Context context;

    public OrderDetailButton(Context context) {
        this.context = context;
    }

    @Override
    public void createButton(final OrderOperationButton button, final OrderRo ro, ViewGroup parent) {
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.order_button_item_operation, parent, false);
        // Fully qualified because the imported R is the order module's, which the layout uses.
        item.setTextColor(context.getResources().getColor(com.lordera.qichechaoren.framework.R.color.btn_border_gray_bg));
        item.setBackgroundResource(com.lordera.qichechaoren.framework.R.drawable.btn_border_gray_selector);
        bindButton(button, ro, parent, item);
    }

    @Override
    public void bindButton(final OrderOperationButton button, final OrderRo ro, ViewGroup parent, TextView item) {
        item.setText(button.getButtonName());
        // The order number is read from ro at click time.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteHelper.openInvoice(context, ro.getOrderNo());
            }
        });
        // Inserted as the first child of parent.
        parent.addView(item, 0);
    }
}
