/*
 * Order-level button that cancels an order after the user confirms in a dialog. The click builds a
 * CommonDialog. Its confirm handler creates an OrderApiImpl for the order module and calls
 * cancelOrder with the order number. On success the response is checked with ApiErrorHandler, then
 * an IdEvent carrying the order id is posted on the default EventBus and a toast is shown. A
 * failed request is only logged.
 */
package com.lordera.qichechaoren.order.button;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.event.IdEvent;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.CommonDialog;
import com.lordera.qichechaoren.order.api2.OrderApiImpl;

import de.greenrobot.event.EventBus;

public class CancelOrderButton implements ButtonHandler {

    private final Context context;

    public CancelOrderButton(Context context) {
        this.context = context;
    }

    @Override
    public void createButton(OrderOperationButton button, final OrderRo ro, ViewGroup parent) {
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
                CommonDialog dialog = new CommonDialog(context);
                dialog.init();
                dialog.setText(context.getString(R.string.cancel_order_dialog_title));
                // Empty handler: tapping cancel sends no request.
                dialog.setCancelButton(context.getString(R.string.cancel_order_dialog_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialog.setConfirmButton(context.getString(R.string.cancel_order_dialog_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new API object, and with it a new HttpRequestProxy, is built on each
                        // confirmation; nothing is cached on the button.
                        OrderApiImpl proxy=new OrderApiImpl("order");
                        proxy.cancelOrder(ro.getOrderNo(), new TwlCallback<Object>() {
                            @Override
                            public void onSuccess(TwlResponse<Object> response) {
                                // A null response ends silently, with no event and no toast.
                                if (response == null) {
                                    return;
                                }
                                // A true result from handleApiError stops here, so listeners get
                                // no event and no success toast appears.
                                if (ApiErrorHandler.handleApiError(context,response.getCode(),response.getMsg())) {
                                    return;
                                }
                                // Listeners for IdEvent receive the numeric order id, not the
                                // order number that was sent in the request.
                                EventBus.getDefault().post(new IdEvent(ro.getOrderId()));
                                ToastUtils.show(context, "取消订单成功");
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                // Failures are logged with an empty tag and are not shown to the
                                // user.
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
