/*
 * Order-level button that confirms receipt of an order. A click first checks for undelivered
 * packages; if there are any, it shows an informational dialog and stops. Otherwise a confirm
 * dialog calls the registered order module. On a non-null, error-free response it posts an
 * IdHolder with the order id on the default EventBus and shows a toast. When the order does not
 * need verification, it then opens the evaluation screen through a second module looked up by
 * name.
 */
package com.lordera.qichechaoren.order.button;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.event.IdHolder;
import com.lordera.qichechaoren.framework.service.order.OrderModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.CommonDialog;

import de.greenrobot.event.EventBus;

public class ConfirmReceiptButton implements ButtonHandler {
    private final Context context;

    public ConfirmReceiptButton(Context context) {
        this.context = context;
    }

    @Override
    public void createButton(OrderOperationButton button, final OrderRo ro, ViewGroup parent) {
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.button_operation, parent, false);
        // Red text and red border, unlike the grey used by the other order buttons here.
        tv.setTextColor(context.getResources().getColor(R.color.btn_red_big_bg));
        tv.setBackgroundResource(R.drawable.btn_border_red_selector);
        bindButton(button,ro,parent,tv);

    }

    @Override
    public void bindButton(OrderOperationButton button, final OrderRo ro, ViewGroup parent, TextView tv) {
        tv.setText(button.getButtonName());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard runs before the confirmation dialog, so no request can be made while a
                // package is undelivered.
                if (ro.hasUnDeliveredPackage()) {
                    CommonDialog dialog = new CommonDialog(context);
                    dialog.init();
                    dialog.setTitle(context.getString(R.string.warm_prompt));
                    dialog.setText(context.getString(R.string.can_not_confirm_received_tip));
                    // Only a confirm button is set; the warning asks for no action, so its handler
                    // is empty.
                    dialog.setConfirmButton(context.getString(R.string.confirm),new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    dialog.show();
                    // The return keeps the confirmation dialog below from also opening.
                    return;
                }
                CommonDialog dialog = new CommonDialog(context);
                dialog.init();
                dialog.setText(context.getString(R.string.confirm_shouhuo_dialog_title));
                dialog.setCancelButton(context.getString(R.string.Cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialog.setConfirmButton(context.getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The module is looked up by name at click time and cast. The cast fails
                        // if the registered object is not an OrderModule.
                        OrderModule orderModule= (OrderModule) ModuleRegistry.find("IOrderModule");
                        // Receipt is confirmed through the order module's confirmReceipt with the
                        // order id, not through OrderApiImpl.
                        orderModule.confirmReceipt("Order", ro.getOrderId(), new TwlCallback<Object>() {
                            @Override
                            public void onSuccess(TwlResponse<Object> response) {
                                // A null response skips the event, the toast and the evaluation
                                // screen.
                                if (response == null) {
                                    return;
                                }
                                if (ApiErrorHandler.handleApiError(context,response.getCode(),response.getMsg())) {
                                    return;
                                }
                                // Posted on every successful confirmation, whether or not the
                                // evaluation screen opens afterwards.
                                EventBus.getDefault().post(new IdHolder(ro.getOrderId()));
                               ToastUtils.show(context, "确认收货成功");
                                if (!ro.needVerify()){
                                    // This OrderModule is the framework.module.order type, not the
                                    // service OrderModule imported above, hence the fully
                                    // qualified name. The cast fails if the object registered
                                    // under this name is not that type.
                                    com.lordera.qichechaoren.framework.module.order.OrderModule evaluationModule= (com.lordera.qichechaoren.framework.module.order.OrderModule) ModuleRegistry.find("IEvaluationModule");
                                    evaluationModule.openEvaluate(context,ro.getOrderId(),1);
                                }
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                // Unlike the cancel and delete buttons, this shows a failed
                                // request to the user as a toast.
                                ToastUtils.show(context, "确认收货失败");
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
