/*
 * Order button with red text and a red border that starts payment for the order. On click, a real
 * cost of exactly zero skips the cashier desk: refreshOrderStatus sends a pay request and posts an
 * OrderEvent once the request answers. Any other cost opens the cashier desk through the module
 * under "IOrderModule" and posts the OrderEvent right away. Either way, OrderEvent on the default
 * EventBus is what other code hears.
 */
package com.lordera.qichechaoren.order.button;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.event.OrderEvent;
import com.lordera.qichechaoren.framework.service.order.OrderModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 付款按钮
 */
public class PayConfirmButton implements ButtonHandler {

    /**
     * Used for inflation, resources, the cashier desk and the failure toast.
     */
    private Context context;

    public PayConfirmButton(Context context) {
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
                // Only an exact zero takes this path. A real cost of 0 sends the request here,
                // while any other value, including a small fraction, opens the cashier desk.
                if (ro.getRealCost() == 0) {
                    refreshOrderStatus(ro);
                } else {
                    // The module is fetched through getInstance().get on each click. The cast
                    // fails if something else is registered under "IOrderModule".
                    OrderModule orderModule = (OrderModule) ModuleRegistry.getInstance().get("IOrderModule");
                    // Order type 3 passes !needVerify as the sixth argument, and every other type
                    // passes false. The seventh argument is false only for type 2. Example: type 3
                    // with needVerify false gives true, true; type 2 gives false, false.
                    if (ro.getOrderType() == 3) {
                        orderModule.openCashierDeskWithRealCost(context, String.valueOf(ro.getOrderId()), ro.getOrderNo(),
                                ro.getPromotionGroupId(), ro.getRealCost(), !ro.needVerify(), ro.getOrderType() != 2, null);
                    } else {
                        orderModule.openCashierDeskWithRealCost(context, String.valueOf(ro.getOrderId()), ro.getOrderNo(),
                                ro.getPromotionGroupId(), ro.getRealCost(), false, ro.getOrderType() != 2, null);
                    }
                    // Posted as soon as the cashier desk is started, and only on the non-zero cost path.
                    EventBus.getDefault().post(new OrderEvent(ro));
                }
            }
        });
        parent.addView(item, 0);
    }

    /**
     * Sends the order number with a fixed type and channel token. A failure reaches onFailed,
     * which shows the error and posts the order event.
     */
    private void refreshOrderStatus(final OrderRo ro) {
        // Request body: the order number, type 15 and a fixed channel token.
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", ro.getOrderNo());
        params.put("type", 15);
        params.put("channelToken", "FREE_01_B2C_FREE101_QCCR");
        // Issued with first argument 2 and tag "OrderBaseFragment"; the answer is parsed as
        // TwlResponse<Object>, and its content is not read.
        new HttpRequestProxy("OrderBaseFragment").request(2, ApiUrls.PAY_ORDER, params,
                new TypeToken<TwlResponse<Object>>() {
                }.getType(), new TwlCallback<Object>() {


                    @Override
                    public void onFailed(String errorMsg) {
                        // Shows the network error toast, then posts the same event as onSuccess,
                        // so the order list refreshes even on failure.
                        ToastUtils.show(context, "网络异常，请稍后再试");
                        EventBus.getDefault().post(new OrderEvent(ro));
                    }

                    @Override
                    public void onSuccess(TwlResponse<Object> response) {
                        // The event is posted on every answer, so the order shows its new status.
                        EventBus.getDefault().post(new OrderEvent(ro));
                    }
                });
    }
}
