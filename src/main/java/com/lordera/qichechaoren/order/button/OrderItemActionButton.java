/*
 * Order-level button that opens the refund application form for the order's first item.
 * createButton inflates and styles a grey framework button and hands it to bindButton, which sets
 * the label, the click handler and the position.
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

public class OrderItemActionButton implements ButtonHandler {

    private final Context context;

    public OrderItemActionButton(Context context) {
        this.context = context;
    }

    @Override
    public void createButton(OrderOperationButton button, final OrderRo ro, ViewGroup parent) {
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.button_operation, parent, false);
        tv.setTextColor(context.getResources().getColor(R.color.btn_border_gray_bg));
        tv.setBackgroundResource(R.drawable.btn_border_gray_selector);
        bindButton(button,ro,parent,tv);
    }

    @Override
    public void bindButton(OrderOperationButton button, final OrderRo ro, ViewGroup parent, TextView tv) {
        tv.setText(button.getButtonName());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes group 0 and entity 0, so the order needs at least one of each. An empty
                // list throws on click, not when the button is built.
                RouteHelper.openApplyRefund(context, ro,
                        ro.getOrderGroupList().get(0).getEntityList().get(0));
            }
        });
        // Index 0 places the button before any buttons already in the parent.
        parent.addView(tv, 0);
    }
}
