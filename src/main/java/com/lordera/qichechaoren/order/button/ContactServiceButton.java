/*
 * Order-level button that opens a call dialog for customer service, using the phone number from
 * CustomerServiceDialog and the call-hours string resource. Apart from the button label, no order
 * data is used.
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

public class ContactServiceButton implements ButtonHandler {

    private final Context context;

    public ContactServiceButton(Context context) {
        this.context = context;
    }

    @Override
    public void createButton(OrderOperationButton button, OrderRo ro, ViewGroup parent) {
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.button_operation, parent, false);
        tv.setTextColor(context.getResources().getColor(R.color.btn_border_gray_bg));
        tv.setBackgroundResource(R.drawable.btn_border_gray_selector);
        bindButton(button,ro,parent,tv);
    }

    @Override
    public void bindButton(OrderOperationButton button, OrderRo ro, ViewGroup parent, TextView tv) {
        tv.setText(button.getButtonName());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getServicePhone() is called on each click rather than when the button is built.
                CustomerServiceDialog.showCallDialogWithHours(context, CustomerServiceDialog.getServicePhone(), "联系客服",
                        context.getString(R.string.call_time));
            }
        });
        // Placed at index 0, before buttons added earlier.
        parent.addView(tv, 0);
    }
}
