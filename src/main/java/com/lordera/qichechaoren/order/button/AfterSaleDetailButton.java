/*
 * Order-level button that opens the after-sale detail page for the order's first item.
 * createButton inflates and styles a grey button. bindButton then sets the label and click handler
 * and adds the button to the parent, and it can also be called directly with an existing TextView.
 */
package com.lordera.qichechaoren.order.button;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.AfterSaleBean;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;

public class AfterSaleDetailButton implements ButtonHandler {
    private Context context;
    public AfterSaleDetailButton(Context context) {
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
    public void bindButton(OrderOperationButton button, final OrderRo ro, ViewGroup parent, TextView tv) {
        tv.setText(button.getButtonName());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the first entity of the first group, so an order with an empty group or
                // entity list throws on click. The order type is stored in the bean, but only
                // getAsid() is used for routing.
                AfterSaleBean afterSaleBean = new AfterSaleBean(ro.getOrderGroupList().get(0).getEntityList().get(0).getAfterSaleId(),ro.getOrderType() );
                RouteHelper.openAfterSaleDetail(context,afterSaleBean.getAsid());
            }
        });
        // Index 0 places the button before any children already in the parent.
        parent.addView(tv, 0);
    }
}
