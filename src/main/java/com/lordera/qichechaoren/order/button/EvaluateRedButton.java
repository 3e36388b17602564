/*
 * Order button styled with red text and a red border that opens the evaluation screen in mode 1.
 * It uses the module registered under "IEvaluationModule", like EvaluateButton. Resources come
 * from the framework's R. On click the order id is read inside a try, so a failing getOrderId
 * still opens the screen.
 */
package com.lordera.qichechaoren.order.button;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.module.order.OrderModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.util.LogUtils;

/**
 * 订单评价按钮（红色）
 */
public class EvaluateRedButton implements ButtonHandler {
    private final Context context;

    public EvaluateRedButton(Context context) {
        this.context = context;
    }

    @Override
    public void createButton(final OrderOperationButton button, final OrderRo ro, ViewGroup parent) {
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.button_operation, parent, false);
        // Red text plus the red border selector set this apart from the gray EvaluateButton, which
        // opens the same mode.
        item.setTextColor(context.getResources().getColor(R.color.btn_red_big_bg));
        item.setBackgroundResource(R.drawable.btn_border_red_selector);
        bindButton(button, ro, parent, item);
    }

    @Override
    public void bindButton(final OrderOperationButton button, final OrderRo ro, ViewGroup parent, TextView item) {
        item.setText(button.getButtonName());
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts at 0 and stays 0 when getOrderId throws. The exception is logged and the
                // evaluation screen opens with id 0.
                long orderId = 0;
                try {
                    orderId = ro.getOrderId();
                } catch (Exception e) {
                    LogUtils.logException("error", e);
                }
                ((OrderModule) ModuleRegistry.find("IEvaluationModule"))
                        .openEvaluate(context, orderId, 1);
            }
        });
        // Inserted as the first child of parent.
        parent.addView(item, 0);
    }
}
