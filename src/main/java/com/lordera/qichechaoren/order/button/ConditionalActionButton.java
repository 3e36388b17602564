/*
 * Item-level button that sends the user to either the refund form or the after-sale form, passing
 * both the order and the item. It is inflated from the order module's item layout, styled grey and
 * placed first in the parent.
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

/**
 * One item button class serving two routes. The route is fixed by refundOnly at construction, not
 * by the button data.
 */
public class ConditionalActionButton implements ItemButtonHandler {
    private Context context;
    /**
     * Read on every click. It has no setter, so each instance always takes the same route.
     */
    private boolean refundOnly;

    public ConditionalActionButton(Context context, boolean refundOnly) {
        this.context = context;
        this.refundOnly = refundOnly;
    }

    @Override
    public void createItemButton(OrderOperationButton button, final OrderItem item, final OrderRo ro, ViewGroup parent) {
        // Inflated with attachToRoot false so the parent supplies layout params, while the
        // explicit addView below controls the position.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.order_button_item_operation, parent, false);
        tv.setTextColor(context.getResources().getColor(com.lordera.qichechaoren.framework.R.color.btn_border_gray_bg));
        tv.setBackgroundResource(com.lordera.qichechaoren.framework.R.drawable.btn_border_gray_selector);
        tv.setText(button.getButtonName());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True opens the refund form, the same one OrderItemActionButton uses. False opens
                // the after-sale form.
                if (refundOnly){
                    RouteHelper.openApplyRefund(context, ro, item);
                }else {
                    RouteHelper.openApplyAfterSale(context, ro, item);
                }
            }
        });
        // Index 0 means buttons added later appear before this one.
        parent.addView(tv, 0);
    }
}
