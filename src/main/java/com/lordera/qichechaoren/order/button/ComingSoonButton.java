/*
 * Item-level placeholder button. It is styled like the other grey item buttons, and a click only
 * shows a toast, with no navigation or request. The item and order arguments are never read.
 */
package com.lordera.qichechaoren.order.button;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderItem;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.order.R;

public class ComingSoonButton implements ItemButtonHandler {

    private final Context context;

    public ComingSoonButton(Context context) {
        this.context = context;
    }

    @Override
    public void createItemButton(OrderOperationButton button, OrderItem item, OrderRo ro, ViewGroup parent) {
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.order_button_item_operation, parent, false);
        tv.setTextColor(context.getResources().getColor(com.lordera.qichechaoren.framework.R.color.btn_border_gray_bg));
        tv.setBackgroundResource(com.lordera.qichechaoren.framework.R.drawable.btn_border_gray_selector);
        // Unlike AfterSaleButton, the border background is set whatever button.isAvailable()
        // returns.
        tv.setText(button.getButtonName());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show(context, "敬请期待！");
            }
        });
        // Inserted at index 0, ahead of any buttons already in the parent.
        parent.addView(tv, 0);
    }
}
