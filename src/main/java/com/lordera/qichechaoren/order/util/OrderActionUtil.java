package com.lordera.qichechaoren.order.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.OrderVO;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.module.order.OrderModule;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderGroup;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderItem;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.CustomerServiceDialog;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.order.activity.OrderTuikuanApplyActivity;
import com.lordera.qichechaoren.order.api2.OrderApiImpl;
import com.lordera.qichechaoren.order.model.AsidOrderRequest;

/** What the older order detail's state pages do with their bottom buttons. */
public final class OrderActionUtil {
    private static final String TAG = "OrderActionUtil";

    private OrderActionUtil() {
    }

    public static void setButtonEnabledStyle(Context context, TextView button) {
        button.setTextColor(context.getResources().getColor(R.color.btn_border_gray_bg));
        button.setBackgroundResource(R.drawable.btn_border_gray_selector);
    }

    public static void setButtonDisabledStyle(Context context, TextView button) {
        button.setTextColor(context.getResources().getColor(R.color.user_can_not_use_btn));
        button.setBackgroundResource(R.drawable.btn_border_gray_selector);
    }

    /** 联系客服: the service phone. */
    public static void handleAfterSale(Activity activity) {
        CustomerServiceDialog.showPhoneDialog(activity, "", activity.getString(R.string.cancle_maTuHuo));
    }

    /** The first goods is in an after-sale (11, 21, 14 or 24): the second button has nothing to do. */
    public static boolean shouldHideSecondButton(OrderVO order) {
        int status = order.getGoodsList().get(0).getOrderStatus();
        return status == 11 || status == 21 || status == 14 || status == 24;
    }

    public static void viewAfterSaleStatus(Activity activity, AsidOrderRequest request) {
        RouteHelper.openAfterSaleDetail(activity, request.getAsid());
    }

    public static void evaluateOrder(Activity activity, OrderVO order) {
        ((OrderModule) ModuleRegistry.find("IEvaluationModule")).openEvaluate(activity, order.getId(), order.getType());
    }

    /** Deletes the order on the server, then closes its page. */
    public static void deleteOrder(final Activity activity, OrderVO order) {
        new OrderApiImpl(TAG).deleteOrder(order.getNo(), new TwlCallback<Object>() {
            @Override
            public void onSuccess(TwlResponse<Object> response) {
                if (!ApiErrorHandler.handleApiError(activity, response.getCode(), response.getMsg())) {
                    ToastUtils.show(activity, "订单已删除");
                    activity.finish();
                }
            }

            @Override
            public void onFailed(String error) {
                ToastUtils.showToast(activity, error);
            }
        });
    }

    /** Cancels the unpaid order on the server, then closes its page. */
    public static void cancelOrder(final Activity activity, OrderVO order) {
        new OrderApiImpl(TAG).cancelOrder(order.getNo(), new TwlCallback<Object>() {
            @Override
            public void onSuccess(TwlResponse<Object> response) {
                if (!ApiErrorHandler.handleApiError(activity, response.getCode(), response.getMsg())) {
                    ToastUtils.show(activity, "订单已取消");
                    activity.finish();
                }
            }

            @Override
            public void onFailed(String error) {
                ToastUtils.showToast(activity, error);
            }
        });
    }

    /** Confirms the receipt of the order on the server, then closes its page. */
    public static void confirmReceipt(final Activity activity, OrderVO order) {
        new com.lordera.qichechaoren.order.api.impl.OrderApiImpl(TAG).confirmReceipt(order.getId(), new TwlCallback<Object>() {
            @Override
            public void onSuccess(TwlResponse<Object> response) {
                if (!ApiErrorHandler.handleApiError(activity, response.getCode(), response.getMsg())) {
                    ToastUtils.show(activity, "已确认收货");
                    activity.finish();
                }
            }

            @Override
            public void onFailed(String error) {
                ToastUtils.showToast(activity, error);
            }
        });
    }

    /** The refund (or exchange) form for one goods of the order, with the order as the server has it. */
    public static void applyAfterSale(final Activity activity, OrderVO order, final Goods goods, final boolean canReplacement) {
        new OrderApiImpl(TAG).queryOrder(order.getNo(), new TwlCallback<OrderRo>() {
            @Override
            public void onSuccess(TwlResponse<OrderRo> response) {
                if (ApiErrorHandler.handleApiError(activity, response.getCode(), response.getMsg())) {
                    return;
                }
                OrderRo orderRo = response.getInfo();
                for (OrderGroup group : orderRo.getOrderGroupList()) {
                    for (OrderItem item : group.getEntityList()) {
                        if (item.getEntityId() == goods.getId()) {
                            activity.startActivity(new Intent(activity, OrderTuikuanApplyActivity.class)
                                    .putExtra("canReplacement", canReplacement)
                                    .putExtra("dataOrder", orderRo).putExtra("goods", item));
                            return;
                        }
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                ToastUtils.showToast(activity, error);
            }
        });
    }
}
