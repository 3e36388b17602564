/*
 * Order-level button that deletes an order after a confirmation dialog warns that deletion cannot
 * be undone. The confirm handler calls OrderApiImpl.deleteOrder with the order number. If the
 * response is non-null and ApiErrorHandler does not handle it, a LongEvent with the order id is
 * posted on the default EventBus and a toast is shown. Request failures are only written to the
 * log.
 */
package com.lordera.qichechaoren.order.button;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.event.LongEvent;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.CommonDialog;
import com.lordera.qichechaoren.order.R;
import com.lordera.qichechaoren.order.api2.OrderApiImpl;

import de.greenrobot.event.EventBus;

public class DeleteOrderButton implements ButtonHandler {

    private final Context context;

    public DeleteOrderButton(Context context) {
        this.context = context;
    }

    @Override
    public void createButton(OrderOperationButton button, OrderRo ro, ViewGroup parent) {
        // Unlike the other order-level buttons, this one inflates the order module's item layout,
        // and its color and drawable resolve through the order module's R.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.order_button_item_operation, parent, false);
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
                CommonDialog dialog = new CommonDialog(context);
                dialog.init();
                dialog.setText("确认要删除此订单，删除后将不可恢复");
                // Dialog strings use the framework R by full name, since R here refers to the
                // order module's resources.
                dialog.setCancelButton(context.getString(com.lordera.qichechaoren.framework.R.string.dialog_btn_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialog.setConfirmButton(context.getString(com.lordera.qichechaoren.framework.R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fresh OrderApiImpl is built for each confirmed delete, with the same
                        // order module id that CancelOrderButton uses.
                        OrderApiImpl orderApi=new OrderApiImpl("order");
                        orderApi.deleteOrder(ro.getOrderNo(), new TwlCallback<Object>() {
                            @Override
                            public void onSuccess(TwlResponse<Object> response) {
                                // A null response posts nothing and shows no toast.
                                if (response == null) {
                                    return;
                                }
                                if (ApiErrorHandler.handleApiError(context,response.getCode(),response.getMsg())) {
                                    return;
                                }
                                // Listeners for LongEvent get the numeric order id, while the
                                // request used the order number. Cancel posts an IdEvent instead,
                                // so listeners can tell the two outcomes apart by event type.
                                EventBus.getDefault().post(new LongEvent(ro.getOrderId()));
                                ToastUtils.show(context, "删除订单成功");
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                // The failure is not shown to the user.
                                LogUtils.warn("", "httpCancelOrder failed:" + errorMsg);
                            }
                        });
                    }
                });
                dialog.show();
            }
        });
        parent.addView(tv, 0);
    }
}
