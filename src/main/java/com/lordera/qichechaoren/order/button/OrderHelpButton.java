/*
 * Order button with red text and a red border that opens the user's appointment screen. Apart from
 * the label, the click action uses no order data. createButton inflates the view and bindButton
 * inserts it first in parent.
 */
package com.lordera.qichechaoren.order.button;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;

public class OrderHelpButton implements ButtonHandler {
    private final Context context;

    public OrderHelpButton(Context context) {
        this.context = context;
    }

    @Override
    public void createButton(final OrderOperationButton button, final OrderRo ro, ViewGroup parent) {
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.button_operation, parent, false);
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
                // Only the context is passed, so every order shows the same appointment screen.
                RouteHelper.openMineAppointment(context);
            }
        });
        // Index 0 places the button before any buttons already in parent.
        parent.addView(item, 0);
    }
}
