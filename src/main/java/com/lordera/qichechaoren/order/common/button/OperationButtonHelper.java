package com.lordera.qichechaoren.order.common.button;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.entity.AfterSale;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.order.OrderModule;
import com.lordera.qichechaoren.order.common.view.AfterSaleOperationView;

/**
 * Turns the operation buttons of an after-sale row into views: code 1 cancels the application,
 * code 2 confirms receipt of the exchanged goods, code 3 opens the return-shipping form. Buttons
 * with another code, or marked unavailable, add no view.
 */
public class OperationButtonHelper {
    public static final int CANCEL_APPLY = 1;
    public static final int CONFIRM_RECEIPT = 2;
    public static final int FILL_LOGISTICS = 3;

    /** Binds one button to the view inflated for it and adds that view to the container. */
    public interface Handler {
        void bind(OrderOperationButton button, AfterSale afterSale, ViewGroup container, TextView view);
    }

    private final Context context;
    private final AfterSaleOperationView operationView;

    public OperationButtonHelper(Context context, AfterSaleOperationView operationView) {
        this.context = context;
        this.operationView = operationView;
    }

    public Handler getHandler(final OrderOperationButton button) {
        return new Handler() {
            @Override
            public void bind(OrderOperationButton b, final AfterSale afterSale, ViewGroup container, TextView view) {
                final int code = b.getButtonCode();
                if (b.getButtonAvailable() == 0 || code < CANCEL_APPLY || code > FILL_LOGISTICS) {
                    return;
                }
                view.setText(b.getButtonName());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (code == CANCEL_APPLY) {
                            operationView.cancelApply(afterSale.getAfterSaleId());
                        } else if (code == CONFIRM_RECEIPT) {
                            operationView.confirmReceipt(afterSale.getAfterSaleId());
                        } else {
                            // the order module opens the return-shipping form for an after-sale id
                            OrderModule module = ModuleRegistry.find("IOrderModule");
                            module.openFillLogisticsInfo(context, afterSale.getAfterSaleId());
                        }
                    }
                });
                container.addView(view);
            }
        };
    }
}
