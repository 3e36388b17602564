/*
 * Renders one item-level button that opens the after-sale detail page for the item's after-sale
 * id. The button is inflated from the order module's item layout, styled grey and inserted at the
 * front of the parent.
 */
package com.lordera.qichechaoren.order.button;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderItem;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.order.R;

public class AfterSaleButton implements ItemButtonHandler {

    private final Context context;

    public AfterSaleButton(Context context) {
        this.context = context;
    }

    @Override
    public void createItemButton(OrderOperationButton button, final OrderItem item, OrderRo ro, ViewGroup parent) {
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.order_button_item_operation, parent, false);
        tv.setTextColor(context.getResources().getColor(com.lordera.qichechaoren.framework.R.color.btn_border_gray_bg));
        // Unavailable buttons lose their border background but keep their text and click handler,
        // so they still respond to taps.
        if (button.isAvailable()){
            tv.setBackgroundResource(com.lordera.qichechaoren.framework.R.drawable.btn_border_gray_selector);
        }else {
            tv.setBackgroundResource(0);
        }
        tv.setText(button.getButtonName());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteHelper.openAfterSaleDetail(context,item.getAfterSaleId());
            }
        });
        // Index 0 puts each new button before those already added, so buttons appear in reverse
        // order of creation.
        parent.addView(tv, 0);
    }
}
