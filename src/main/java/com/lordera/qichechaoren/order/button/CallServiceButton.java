/*
 * Order button that opens a customer-service call dialog showing the service phone number and the
 * call-time string. createButton inflates a gray-bordered button without attaching it and hands it
 * to bindButton. bindButton sets the label, attaches the click action and inserts the view as the
 * parent's first child.
 */
package com.lordera.qichechaoren.order.button;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.util.CustomerServiceDialog;

public class CallServiceButton implements ButtonHandler {
    private final Context context;

    public CallServiceButton(Context context) {
        this.context = context;
    }

    @Override
    public void createButton(final OrderOperationButton button, final OrderRo ro, ViewGroup parent) {
        // attachToRoot is false, so the view gets layout params from parent but is added only by
        // bindButton; attaching here as well would add it twice.
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.button_operation, parent, false);
        item.setTextColor(context.getResources().getColor(R.color.btn_border_gray_bg));
        item.setBackgroundResource(R.drawable.btn_border_gray_selector);
        bindButton(button, ro, parent, item);
    }

    @Override
    public void bindButton(final OrderOperationButton button, final OrderRo ro, ViewGroup parent, TextView item) {
        item.setText(button.getButtonName());
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is read from CustomerServiceDialog.getServicePhone on each
                // click, not when the button is bound.
                CustomerServiceDialog.showCallDialogWithHours(context, CustomerServiceDialog.getServicePhone(),
                        "联系客服",context.getString(R.string.call_time));
            }
        });
        // Index 0 makes this the first child, so each button added later ends up before the
        // buttons added earlier.
        parent.addView(item, 0);
    }
}
