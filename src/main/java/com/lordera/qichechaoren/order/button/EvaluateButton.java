/*
 * Gray-bordered order button that opens the evaluation screen for the order. The module is looked
 * up under "IEvaluationModule" and opened with the order id and mode 1. The layout, color and
 * drawable come from the order module's own R, not the framework's.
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
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.order.R;

/**
 * 订单评价按钮
 */
public class EvaluateButton implements ButtonHandler {
    private Context context;

    public EvaluateButton(Context context) {
        this.context = context;
    }

    @Override
    public void createButton(final OrderOperationButton button, final OrderRo ro, ViewGroup parent) {
        // The view is inflated unattached; bindButton adds it at index 0 of parent.
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.order_button_item_operation, parent, false);
        item.setTextColor(context.getResources().getColor(R.color.btn_border_gray_bg));
        item.setBackgroundResource(R.drawable.btn_border_gray_selector);
        bindButton(button, ro, parent, item);
    }

    @Override
    public void bindButton(final OrderOperationButton button, final OrderRo ro, ViewGroup parent, TextView item) {
        item.setText(button.getButtonName());
        // The module is looked up on each click, so it must be registered under
        // "IEvaluationModule" by then. EvaluateRedButton passes the same mode 1, and
        // EvaluateCommentButton passes 4.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ro.getOrderId();
                } catch (Exception e) {
                    LogUtils.logException("error", e);
                }
                ((OrderModule) ModuleRegistry.find("IEvaluationModule"))
                        .openEvaluate(context, ro.getOrderId(), 1);
            }
        });
        // Inserted as the first child of parent, ahead of the buttons added earlier.
        parent.addView(item, 0);
    }
}
