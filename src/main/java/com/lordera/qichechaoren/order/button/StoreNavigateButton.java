/*
 * Order button with red text and a red border that opens a page through the JumpModule registered
 * under "IWeexModule". The page gets the order number, order nature, a merchant id, an empty
 * string, a mobile number and the service type. The merchant id and mobile come from the order's
 * address when it has one, and from the store fields otherwise.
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

public class StoreNavigateButton implements ButtonHandler {
    private final Context context;

    public StoreNavigateButton(Context context) {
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
                // The module is looked up on each click; the cast fails if another type is
                // registered under "IWeexModule".
                JumpModule jumpModule = (JumpModule) ModuleRegistry.getInstance().get("IWeexModule");

                String merchantId;
                String mobile;

                // Without an address, the store id and store mobile are used. With one, the
                // address id as a string and the address mobile are used; an address with id 42
                // gives merchantId "42".
                if (ro.getAddressRo() == null) {
                    merchantId = ro.getStoreId();
                    mobile = ro.getStoreMobile();
                } else {
                    merchantId = String.valueOf(ro.getAddressRo().getId());
                    mobile = ro.getAddressRo().getMobile();
                }

                // The fourth argument is always the empty string.
                jumpModule.openPageWithParams(context, ro.getOrderNo(), ro.getOrderNature()
                        , merchantId, "", mobile, ro.getServiceType());
            }
        });

        // Index 0 places the button before any buttons already in parent.
        parent.addView(item, 0);
    }

}
