package com.lordera.qichechaoren.ordersure.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.entity.OrderServiceSureRequestParam;
import com.lordera.qichechaoren.framework.oldsupport.ordersure.entity.PaymentTip;
import com.lordera.qichechaoren.ordersure.OrderSureData;
import com.lordera.qichechaoren.ordersure.entity.ConfirmedOrder;
import com.lordera.qichechaoren.util.HttpClient;
import com.lordera.qichechaoren.ordersure.OrderSureEvent;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.CouponResponse;
import com.lordera.qichechaoren.response.OrderSureResponse;
import com.lordera.qichechaoren.response.StoreServerPriceResponse;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The older order confirm pages' requests over the old request queue: coupons (COUPON_LIST), the
 * store's service prices (SERVICE_PRICE), the total with a coupon (CALCULATE_ORDER) and placing
 * the order (PLACE_ORDER). Each answer is posted as an OrderSureEvent. The service page's
 * requests (the pay hint, placing the service order, the payments) answer their callbacks.
 */
public class OrderSurePresenterImpl implements OrderSurePresenter {
    private final String tag;

    public OrderSurePresenterImpl() {
        this(OrderSurePresenterImpl.class.getSimpleName());
    }

    public OrderSurePresenterImpl(String tag) {
        this.tag = tag;
    }

    @Override
    public OrderSureData loadOrderData(Activity activity) {
        OrderSureData data = new OrderSureData();
        Intent intent = activity.getIntent();
        String json = intent == null ? null : intent.getStringExtra("data");
        if (!TextUtils.isEmpty(json)) {
            List<Goods> goods = new Gson().fromJson(json, new TypeToken<ArrayList<Goods>>() {
            }.getType());
            if (goods != null) {
                data.addGoods(goods);
            }
        }
        if (intent != null) {
            data.setPageType(intent.getIntExtra("from_page", -1));
        }
        return data;
    }

    @Override
    public void queryCoupons(Context context, Map<String, String> params) {
        send(ApiUrls.COUPON_LIST, params, new TypeToken<CouponResponse>() {
        }.getType(), new CouponListener(), new EventErrorListener(context, new OrderSureEvent(2)));
    }

    @Override
    public void queryServerPrice(Context context, Map<String, String> params) {
        send(ApiUrls.SERVICE_PRICE, params, new TypeToken<StoreServerPriceResponse>() {
        }.getType(), new ServerPriceListener(context), new EventErrorListener(context, null));
    }

    @Override
    public void queryTotalPrice(Context context, Map<String, String> params) {
        send(ApiUrls.CALCULATE_ORDER, params, new TypeToken<TwlResponse<JsonObject>>() {
        }.getType(), new TotalPriceListener(context), new EventErrorListener(context, null));
    }

    @Override
    public void createOrder(Context context, Map<String, String> params) {
        send(ApiUrls.PLACE_ORDER, params, new TypeToken<OrderSureResponse>() {
        }.getType(), new CreateOrderListener(context), new EventErrorListener(context, new OrderSureEvent(3)));
    }

    @Override
    public void checkPaymentTip(long storeId, double payPrice, long couponId, String serverId, int promotionType,
                                Integer offType, final TipCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("storeId", String.valueOf(storeId));
        params.put("payPrice", String.valueOf((long) payPrice));
        params.put("couponId", String.valueOf(couponId));
        params.put("serverId", serverId == null ? "" : serverId);
        params.put("promotionType", String.valueOf(promotionType));
        params.put("offType", offType == null ? "" : String.valueOf(offType));
        send(ApiUrls.PAYMENT_TIP, params, new TypeToken<TwlResponse<PaymentTip>>() {
        }.getType(), new Response.Listener<TwlResponse<PaymentTip>>() {
            @Override
            public void onResponse(TwlResponse<PaymentTip> response) {
                if (response == null || response.getCode() != 0 || response.getInfo() == null) {
                    callback.onFailed(response == null ? null : response.getMsg());
                } else {
                    callback.onTip(response.getInfo());
                }
            }
        }, new VolleyFailure(callback));
    }

    @Override
    public void confirmOrder(OrderServiceSureRequestParam param, final ConfirmCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("body", new Gson().toJson(param));
        send(ApiUrls.PLACE_ORDER, params, new TypeToken<TwlResponse<ConfirmedOrder>>() {
        }.getType(), new Response.Listener<TwlResponse<ConfirmedOrder>>() {
            @Override
            public void onResponse(TwlResponse<ConfirmedOrder> response) {
                if (response == null || response.getCode() != 0 || response.getInfo() == null) {
                    callback.onFailed(response == null ? null : response.getMsg());
                } else {
                    callback.onConfirmed(response.getInfo());
                }
            }
        }, new VolleyFailure(callback));
    }

    @Override
    public void requestAlipay(long orderId, HttpClient.Callback callback) {
        requestPayment(orderId, 1, callback);
    }

    @Override
    public void requestWechatPay(long orderId, HttpClient.Callback callback) {
        requestPayment(orderId, 6, callback);
    }

    /** The cashier's payment of the order with a channel (1 Alipay, 6 WeChat). */
    private void requestPayment(long orderId, int payType, HttpClient.Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        params.put("type", String.valueOf(payType));
        HttpClient.getInstance(QicheChaorenApplication.getInstance()).request(ApiUrls.SUBMIT_PAYMENT, params, callback);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void send(String url, Map<String, String> params, Type type, Response.Listener listener,
                      Response.ErrorListener errorListener) {
        GsonRequest request = new GsonRequest(1, url, params, type, listener, errorListener);
        request.setTag(tag);
        QicheChaorenApplication.appService.add(request);
    }

    /** A server refusal's text; the order's may be JSON {msg, itemId} naming goods whose promotion ended. */
    static boolean showRefusal(Context context, int code, String msg) {
        if (code == 0) {
            return false;
        }
        if (msg != null && msg.trim().startsWith("{")) {
            try {
                JsonObject o = new Gson().fromJson(msg, JsonObject.class);
                if (o.has("itemId")) {
                    EventBus.getDefault().post(new OrderSureEvent(6).setGoodsId(o.get("itemId").getAsLong()));
                }
                msg = o.has("msg") ? o.get("msg").getAsString() : msg;
            } catch (RuntimeException ignored) {
                // plain text
            }
        }
        ToastUtils.show(context, msg);
        return true;
    }

    static class CouponListener implements Response.Listener<CouponResponse> {
        @Override
        public void onResponse(CouponResponse response) {
            boolean ok = response != null && response.getCode() == 0;
            EventBus.getDefault().post(new OrderSureEvent(2).setCouponResponse(ok ? response : null));
        }
    }

    static class ServerPriceListener implements Response.Listener<StoreServerPriceResponse> {
        private final Context context;

        ServerPriceListener(Context context) {
            this.context = context;
        }

        @Override
        public void onResponse(StoreServerPriceResponse response) {
            if (response == null || showRefusal(context, response.getCode(), response.getMsg()) || response.getInfo() == null) {
                return;
            }
            EventBus.getDefault().post(new OrderSureEvent(4).setServerPriceResponse(response));
        }
    }

    static class TotalPriceListener implements Response.Listener<TwlResponse<JsonObject>> {
        private final Context context;

        TotalPriceListener(Context context) {
            this.context = context;
        }

        @Override
        public void onResponse(TwlResponse<JsonObject> response) {
            if (response == null || showRefusal(context, response.getCode(), response.getMsg()) || response.getInfo() == null
                    || !response.getInfo().has("realPrice")) {
                return;
            }
            double yuan = response.getInfo().get("realPrice").getAsLong() / 100.0;
            EventBus.getDefault().post(new OrderSureEvent(5).setTotalPrice(yuan));
        }
    }

    static class CreateOrderListener implements Response.Listener<OrderSureResponse> {
        private final Context context;

        CreateOrderListener(Context context) {
            this.context = context;
        }

        @Override
        public void onResponse(OrderSureResponse response) {
            boolean refused = response == null || showRefusal(context, response.getCode(), response.getMsg()) || response.getInfo() == null;
            EventBus.getDefault().post(new OrderSureEvent(3).setOrderSureResponse(refused ? null : response));
        }
    }

    /** A failed request: the network message, and the event that lets the page go on (if any). */
    static class EventErrorListener implements Response.ErrorListener {
        private final Context context;
        private final OrderSureEvent event;

        EventErrorListener(Context context, OrderSureEvent event) {
            this.context = context;
            this.event = event;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            ToastUtils.show(context, "网络异常，请稍后再试");
            if (event != null) {
                EventBus.getDefault().post(event);
            }
        }
    }

    /** A failed request of the service page: its callback hears the network's message. */
    static class VolleyFailure implements Response.ErrorListener {
        private final Object callback;

        VolleyFailure(Object callback) {
            this.callback = callback;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            String message = "网络异常，请稍后再试";
            if (callback instanceof TipCallback) {
                ((TipCallback) callback).onFailed(message);
            } else if (callback instanceof ConfirmCallback) {
                ((ConfirmCallback) callback).onFailed(message);
            }
        }
    }
}
