/*
 * Gray-bordered order button that opens a page by id through the JumpModule registered under
 * "IWeexModule". It passes the order id as a string, the order number and the order nature. The
 * button makes no request of its own; the click only opens that page.
 */
package com.lordera.qichechaoren.order.button;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.jump.JumpModule;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;

public class WeexPayButton implements ButtonHandler {

    private final Context context;

    public WeexPayButton(Context context) {
        this.context = context;
    }

    @Override
    public void createButton(final OrderOperationButton button, final OrderRo ro, ViewGroup parent) {
        // Uses the framework's R for the layout, gray text and border drawable.
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.button_operation, parent, false);
        item.setTextColor(context.getResources().getColor(R.color.btn_border_gray_bg));
        item.setBackgroundResource(R.drawable.btn_border_gray_selector);
        bindButton(button, ro, parent, item);
    }

    @Override
    public void bindButton(final OrderOperationButton button, final OrderRo ro, ViewGroup parent, TextView item) {
        item.setText(button.getButtonName());
        // The order fields are read from the captured ro at click time. The cast fails if another
        // type is registered under "IWeexModule".
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((JumpModule) ModuleRegistry.getInstance().get("IWeexModule"))
                        .openPageById(context, String.valueOf(ro.getOrderId()), ro.getOrderNo(),
                                ro.getOrderNature());
            }
        });
        // Inserted as the first child of parent, ahead of the buttons added earlier.
        parent.addView(item, 0);
    }
}
