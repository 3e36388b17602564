/*
 * Gray-bordered order button that shows logistics for the order. createButton inflates the
 * framework layout, and bindButton sets the label and click action, then inserts the view first in
 * parent. On click, hasMultiPackage chooses between the multi-package list opened through the
 * module under "IOrderModule" and the logistics detail route. The choice is made at click time
 * from the captured OrderRo, not when the button is bound.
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

/**
 * 多包裹查看
 */
public class MultiPackageButton implements ButtonHandler {
    private final Context context;

    public MultiPackageButton(Context context) {
        this.context = context;
    }

    @Override
    public void createButton(final OrderOperationButton button, final OrderRo ro, ViewGroup parent) {
        // Inflated unattached so that bindButton controls the insertion point.
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.button_operation, parent, false);
        item.setTextColor(context.getResources().getColor(R.color.btn_border_gray_bg));
        item.setBackgroundResource(R.drawable.btn_border_gray_selector);
        bindButton(button, ro, parent, item);
    }

    @Override
    public void bindButton(final OrderOperationButton button, final OrderRo ro, ViewGroup parent, TextView item) {
        item.setText(button.getButtonName());
        // ro is final and captured, so the listener reads its package state and order id when the
        // click happens.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With several packages, the multi-package list gets only the order id. With a single
                // package, openLogisticsDetail gets the whole OrderRo.
                if (ro.hasMultiPackage()) {
                    ((com.lordera.qichechaoren.framework.service.order.OrderModule) com.lordera.qichechaoren.framework.service.locator.ModuleRegistry.find("IOrderModule")).openMultiPackage(context, ro.getOrderId());
                } else {
                    RouteHelper.openLogisticsDetail(context, ro);
                }
            }
        });
        // Index 0 puts this button ahead of the buttons added earlier.
        parent.addView(item, 0);
    }
}
