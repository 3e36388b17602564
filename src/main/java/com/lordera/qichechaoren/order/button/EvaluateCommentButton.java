/*
 * Gray-bordered order button that opens the evaluation screen for the order in mode 4, through the
 * module registered under "IEvaluationModule". createButton inflates the order module's layout and
 * passes it to bindButton. bindButton sets the label and click action, then inserts the view first
 * in parent.
 */
package com.lordera.qichechaoren.order.button;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.module.order.OrderModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.order.R;

public class EvaluateCommentButton implements ButtonHandler {

    private final Context context;

    public EvaluateCommentButton(Context context) {
        this.context = context;
    }

    @Override
    public void createButton(final OrderOperationButton button, final OrderRo ro, ViewGroup parent) {
        // Uses the order module's R for the layout, color and drawable, as EvaluateButton does.
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.order_button_item_operation, parent, false);
        item.setTextColor(context.getResources().getColor(R.color.btn_border_gray_bg));
        item.setBackgroundResource(R.drawable.btn_border_gray_selector);
        bindButton(button, ro, parent, item);
    }

    @Override
    public void bindButton(OrderOperationButton button, final OrderRo ro, ViewGroup parent, TextView item) {
        item.setText(button.getButtonName());

        // ro is captured by the listener, so the order id is read at click time. Mode 4 is the
        // only difference from EvaluateButton's mode 1.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ((OrderModule) ModuleRegistry.find("IEvaluationModule"))
                        .openEvaluate(context, ro.getOrderId(), 4);
            }
        });
        // Index 0 places this button before any buttons already in parent.
        parent.addView(item, 0);
    }
}
