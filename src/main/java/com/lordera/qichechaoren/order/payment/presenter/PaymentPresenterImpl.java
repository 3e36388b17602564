/*
 * Runs the payment screen by reading launch data from the view's bundle, loading the cashier desk,
 * coupons and computed price, and submitting payment through a PaymentPlatform whose outcome comes
 * back through onPayResult or onError. The flow splits on whether orderNo is set. With an order
 * number, the desk is fetched for that order and selecting a payment pays at once. Without one,
 * the desk is fetched for the first service, coupons and price are loaded, and selecting a payment
 * first locates the user and places an order, then re-enters selectPayment with the new number.
 * init must run before loadCashier, and loadCashier must succeed before cashierDesk is read.
 */
package com.lordera.qichechaoren.order.payment.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import cn.zenbedex.android.shell.FMAgent;

import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.lordera.qichechaoren.framework.base.coupon.modle.CouponListResponse;
import com.lordera.qichechaoren.framework.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.event.PaySuccessEvent;
import com.lordera.qichechaoren.framework.event.TextEvent;
import com.lordera.qichechaoren.framework.entity.CalculateResult;
import com.lordera.qichechaoren.framework.entity.CashierDesk;
import com.lordera.qichechaoren.framework.entity.OrderDetailParams;
import com.lordera.qichechaoren.framework.entity.OrderParams;
import com.lordera.qichechaoren.framework.entity.OrderResult;
import com.lordera.qichechaoren.framework.entity.OrderServiceParams;
import com.lordera.qichechaoren.framework.entity.OrderServiceSureRequestParam;
import com.lordera.qichechaoren.framework.entity.OrderSureOnlyServiceVo;
import com.lordera.qichechaoren.framework.entity.OrderSureServerSubmitBean;
import com.lordera.qichechaoren.framework.entity.PaymentType;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.pay.model.bean.CommonResult;
import com.lordera.qichechaoren.framework.oldsupport.pay.platform.AliPayPlatform;
import com.lordera.qichechaoren.framework.oldsupport.pay.platform.BocomPayPlatform;
import com.lordera.qichechaoren.framework.oldsupport.pay.platform.NoPayPlatform;
import com.lordera.qichechaoren.framework.oldsupport.pay.platform.PaymentPlatform;
import com.lordera.qichechaoren.framework.oldsupport.pay.platform.UnionPayPlatform;
import com.lordera.qichechaoren.framework.oldsupport.pay.platform.UnionSePayPlatform;
import com.lordera.qichechaoren.framework.oldsupport.pay.platform.WechatPayPlatform;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.order.OrderModule;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.order.R;
import com.lordera.qichechaoren.order.api.OrderApi;
import com.lordera.qichechaoren.order.api.impl.OrderApiImpl;
import com.lordera.qichechaoren.order.payment.api.CashierDeskApi;
import com.lordera.qichechaoren.order.payment.api.CashierDeskApiImpl;
import com.lordera.qichechaoren.order.payment.api.PaymentApi;
import com.lordera.qichechaoren.order.payment.view.PaymentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the PayCallback for every platform it creates, so each platform reports its result
 * to onPayResult or onError on this object.
 */
public class PaymentPresenterImpl implements PaymentPresenter, PaymentPlatform.PayCallback {
    private final PaymentView paymentView;
    /**
     * Used only for the bank card request sent with pay type 13, in verifyBankCardSign and
     * sendBankCardCode.
     */
    private final PaymentApi bankCardApi;
    /**
     * Fetches the cashier desk and submits every platform payment.
     */
    private final CashierDeskApi paymentPlatformApi;
    private OrderApi orderApi;

    /**
     * Empty until an order exists, either from the bundle or from placeOrder; hasOrderNo reads it
     * to choose between the two flows.
     */
    private String orderNo;
    /**
     * Parsed with Long.valueOf in paySuccess, which first replaces an empty value with "0".
     */
    private String orderId;
    private String groupId;
    private String url;
    /**
     * Starts as an empty PaymentType so refreshPayAmount and payWithChannel can read it before the
     * user picks a type; setPaymentType and selectPayment replace it.
     */
    private PaymentType paymentType = new PaymentType();
    /**
     * selectPayment resets it to 0 before placing an order; buildSureRequest sends promotion ids
     * only while it is 0.
     */
    private int origPay;
    /**
     * Launch services from the bundle; the first element supplies the store, product, promotion
     * and package used in requests.
     */
    private List<OrderSureOnlyServiceVo> orderServices;
    private boolean gotoOrderDetailWhenCancel;
    private boolean needValidation;
    private boolean spellGoods;
    private UserCouponBean selectedCoupon;
    /**
     * After a non-empty load, ends with one blank UserCouponBean appended by loadCoupons.
     */
    private List<UserCouponBean> coupons;
    /**
     * Null until loadPayAmount succeeds; while null, refreshPayAmount falls back to the cashier
     * desk's realCost.
     */
    private CalculateResult calculateResult;
    /**
     * Filled by locateUser just before submitOrder; its latitude and longitude go into the order
     * params only when it is set.
     */
    private Location location;
    private String authCode;
    /**
     * Replaced on each successful loadCashier; availablePaymentTypes, refreshPayAmount,
     * buildOrderParams and buildSureRequest all dereference it.
     */
    private CashierDesk cashierDesk;

    /**
     * Registering with EventBus here is what lets onEvent(TextEvent) receive events. All three API
     * objects are built with the view's tag.
     */
    public PaymentPresenterImpl(PaymentView paymentView) {
        this.paymentView = paymentView;
        de.greenrobot.event.EventBus.getDefault().register(this);
        bankCardApi = new PaymentApi(paymentView.getTag());
        orderApi = new OrderApiImpl(paymentView.getTag());
        paymentPlatformApi = new CashierDeskApiImpl(paymentView.getTag());
    }

    /**
     * Copies launch values into fields and applies the two display choices. loadCashier depends on
     * this, since orderNo decides its branch and orderServices feeds the no-order branch.
     */
    @Override public void init() {
        Bundle bundle = paymentView.getBundle();
        orderId = bundle.getString("orderId");
        orderNo = bundle.getString("orderNo");
        groupId = bundle.getString("groupId");
        spellGoods = bundle.getBoolean("spellGoods");

        bundle.getBoolean("paySuccessNeedEvaluation", false);
        url = bundle.getString("url");

        gotoOrderDetailWhenCancel = bundle.getBoolean("gotoOrderDetailWhenCancel", false);

        // Defaults to true when the key is absent; loadCashier can still force the service cost on
        // later when serverSum is positive.
        boolean needServiceCost = bundle.getBoolean("needServiceCost", true);
        paymentView.showServiceCost(needServiceCost);

        // The list is passed to the view as read; getParcelableArrayList yields null when the key
        // is missing.
        orderServices = bundle.getParcelableArrayList("orderService");
        paymentView.showOrderServices(orderServices);
    }

    /**
     * Each payBy method submits the same paymentType and orderNo with a null channel, and differs
     * only in the platform object handed to submitPayment.
     */
    public void payByAlipay() {
        paymentPlatformApi.submitPayment(paymentType, orderNo, null, new AliPayPlatform(paymentView.getActivity(), this));
    }

    public void payByWechat() {
        paymentPlatformApi.submitPayment(paymentType, orderNo, null, new WechatPayPlatform(paymentView.getActivity(), this));
    }

    private void payByUnionPay() {
        paymentPlatformApi.submitPayment(paymentType, orderNo, null, new UnionPayPlatform(paymentView.getActivity(), this));
    }

    /**
     * Unlike the other platforms, NoPayPlatform takes no Activity, only this callback.
     */
    public void payByBalance() {
        paymentPlatformApi.submitPayment(paymentType, orderNo, null, new NoPayPlatform(this));
    }

    /**
     * Reports a platform error without touching the pay button's enabled state, unlike
     * onPayResult's failure codes.
     */
    @Override public void onError(String message) {
        paymentView.hideLoading();
        paymentView.showToast(message);
    }

    @SuppressWarnings("unused")  // used by EventBus
    public void onEvent(TextEvent event) {
        // Uses the event text as the channel token and passes a null channel; payWithChannel keeps
        // the current token if the text is empty.
        payWithChannel(null, event.text);
    }

    /**
     * Opens the order detail by number only when launched with gotoOrderDetailWhenCancel; the page
     * closes either way.
     */
    @Override public void onCancel() {
        if (gotoOrderDetailWhenCancel) {
            RouteHelper.openOrderDetailByNo(paymentView.getContext(), orderNo);
        }

        paymentView.finish2();
    }

    @Override public boolean hasOrderNo() {
        return !TextUtils.isEmpty(orderNo);
    }

    /**
     * Does nothing before coupons load or after an empty result. A non-empty list always holds at
     * least one real coupon, since the blank entry is only appended to a non-empty list.
     */
    @Override public void showCoupons() {
        if (coupons == null || coupons.isEmpty()) {
            return;
        }

        paymentView.showCouponList(coupons);
    }

    /**
     * Only the success callback is handled. On success, loading is hidden, the coordinates are
     * copied into a new Location, and the order is submitted.
     */
    public void locateUser() {
        paymentView.showLoading();
        LocationHelper.getInstance(paymentView.getContext()).requestLocationNow(new LocationHelper.LocationCallback() {
            @Override public void queryLocationSuccess(Location location) {
                paymentView.hideLoading();
                PaymentPresenterImpl.this.location = new Location(location.getLatitude(), location.getLongitude());
                submitOrder();
            }
        });
    }

    /**
     * 计算服务金额总和.
     */
    public long totalServicePrice() {
        // Example: services with offPrice 3000 × buyNum 2 and 1500 × 1 give 7500. orderServices
        // must be non-null.
        long totalServicePrice = 0;
        for (OrderSureOnlyServiceVo service : orderServices) {
            totalServicePrice += service.getOffPrice() * service.getBuyNum();
        }
        return totalServicePrice;
    }

    /**
     * Requires cashierDesk to be loaded. It filters the desk's pay types by the selected coupon's
     * channel limit, but only when no order exists yet.
     */
    public List<PaymentType> availablePaymentTypes() {
        List<PaymentType> paymentTypes = cashierDesk.getPayTypes();

        // Returns the desk's full list when an order already exists, when no coupon is chosen, or
        // when the coupon has no limit.
        if (hasOrderNo() || selectedCoupon == null || !selectedCoupon.hasLimit()) {
            return paymentTypes;
        }

        List<String> couponLimitPayTypes = selectedCoupon.getPayChannels();
        List<PaymentType> limitedPaymentTypes = new ArrayList<>();
        // Matches each type's tag as a string against the coupon channels and keeps the desk's
        // order. Example: with tags 1, 6 and 8 and channels ["6", "8"], the types with tags 6 and
        // 8 remain. A channel listed twice adds its type twice.
        for (PaymentType type : paymentTypes) {
            for (String couponLimitPayType : couponLimitPayTypes) {
                if (TextUtils.equals(String.valueOf(type.getTag()), couponLimitPayType)) {
                    limitedPaymentTypes.add(type);
                }
            }
        }

        return limitedPaymentTypes;
    }

    /**
     * Sends the bank card request for pay type 13 before paying. On a normal reply it shows the
     * code dialog and starts its countdown, so the user can enter the code.
     */
    public void verifyBankCardSign() {
        paymentView.showLoading();

        bankCardApi.requestPayment(paymentType.getChannelToken(), orderNo, 13, null, new TwlCallback<CommonResult>() {
            @Override
            public void onSuccess(TwlResponse<CommonResult> response) {
                // This code is checked before the generic error handler, so it opens the card binding by
                // channel token instead of going through that handler.
                if (response.getCode() == -2040503) {
                    // Hides loading and opens card binding with the current channel token,
                    // skipping both the generic handler and the code dialog.
                    paymentView.hideLoading();
                    RouteHelper.openBankCardBinding(paymentView.getContext(), paymentType.getChannelToken());
                    return;
                }
                if (ApiErrorHandler.handleApiError(paymentView.getContext(), response.getCode(), response.getMsg())) {
                    paymentView.hideLoading();
                    return;
                }

                // The dialog is opened and then its countdown is started, which is what
                // sendBankCardCode does in two separate calls.
                paymentView.showCodeDialog();

                paymentView.startCodeCountdown();
            }

            @Override
            public void onFailed(String msg) {
                // Logs the failure and switches logging off.
                LogUtils.debug(paymentView.getTag(), "判断签名失败: " + msg);
                LogController.getInstance().disableLogging(paymentView.getContext());
            }
        });
    }

    /**
     * Subtracts the chosen type's discount from the calculated real price, or from the desk's
     * realCost before any calculation has returned. Example: realPrice 10000 and discountAmount
     * 500 show 9500.
     */
    @Override public void refreshPayAmount() {
        if (calculateResult == null) {
            paymentView.showPayAmount(cashierDesk.getRealCost() - paymentType.getDiscountAmount());
        } else {
            paymentView.showPayAmount(calculateResult.getRealPrice() - paymentType.getDiscountAmount());
        }
    }

    /**
     * Loading is always hidden. A code of -1 shows a toast and re-enables paying, -2 re-enables
     * paying without a message, 0 runs paySuccess, and any other code does nothing more.
     */
    @Override public void onPayResult(int payType, int errorCode) {
        paymentView.hideLoading();
        switch (errorCode) {
            case -1:
                paymentView.showToast("第三方调用支付平台失败");
                paymentView.setPayEnabled(true);
                break;
            case -2:
                paymentView.setPayEnabled(true);
                break;
            case 0:
                paySuccess();
                break;
            default:
                break;
        }
    }

    /**
     * Posts PaySuccessEvent before navigating, then routes by order kind and closes the page.
     */
    private void paySuccess() {
        if (TextUtils.isEmpty(orderId)) {
            // Keeps the Long.valueOf calls below from throwing on an empty id.
            orderId = "0";
        }
        de.greenrobot.event.EventBus.getDefault().post(new PaySuccessEvent());
        // Ordinary orders (not spell goods, no group) open the order comment when a url is given, else
        // open the pay-success page. Group or spell orders open the group pay-success page. The page
        // closes in every case.
        if (!spellGoods && TextUtils.isEmpty(groupId)) {
            if (!TextUtils.isEmpty(url)) {
                // Looks up the order module by its registry name to open the comment page with the
                // given url.
                OrderModule orderModule = (OrderModule) ModuleRegistry.find("IOrderModule");
                orderModule.openOrderCommentWithUrl(paymentView.getContext(), Long.valueOf(orderId), orderNo, false, false, url);
            } else {
                LogUtils.debug(paymentView.getTag(), "orderId====" + orderId);
                RouteHelper.openPaySuccess(paymentView.getContext(), orderId, orderNo);
            }
        } else {
            RouteHelper.openGroupPaySuccess(paymentView.getContext(), Long.valueOf(orderId), orderNo, groupId);
        }

        paymentView.finish2();
    }

    /**
     * With an order number, fetches the desk for that order and enables paying at once, without
     * loading coupons or price. Without one, fetches the desk for the first launch service and
     * then chains loadCoupons, which leads to loadPayAmount.
     */
    @Override public void loadCashier() {
        if (hasOrderNo()) {
            paymentPlatformApi.fetchCashierDeskByOrderNo(orderNo, new TwlCallback<CashierDesk>() {
                @Override
                public void onSuccess(TwlResponse<CashierDesk> response) {
                    // A null response is dropped silently, so the page keeps its current state.
                    if (response == null) return;

                    // When the shared handler consumes an error code, paying stays disabled.
                    if (ApiErrorHandler.handleApiError(paymentView.getContext(), response.getCode(), response.getMsg())) {
                        paymentView.setPayEnabled(false);
                        return;
                    }

                    cashierDesk = response.getInfo();
                    if (cashierDesk != null) {
                        paymentView.showErrorPage(false);
                        // A positive service sum shows the service cost even if init hid it.
                        if (cashierDesk.getServerSum() > 0) {
                            paymentView.showServiceCost(true);
                        }
                        paymentView.showCashierDesk(cashierDesk);

                        paymentView.showPaymentTypes(availablePaymentTypes());
                        paymentView.setPayEnabled(true);
                    } else {
                        paymentView.showErrorPage(true);
                    }

                }

                @Override
                public void onFailed(String msg) {
                    LogUtils.warn(paymentView.getTag(), "httpGetPayInfo failed:" + msg);
                    paymentView.showErrorPage(true);
                }
            });
        } else {
            // Logging is switched on for this request and switched off again in both callbacks.
            LogController.getInstance().enableLogging(paymentView.getContext());
            // This branch needs at least one launch service; only the first is used for the desk
            // request.
            OrderSureOnlyServiceVo onlyServiceVo = orderServices.get(0);

            Map<String, Object> params = new HashMap<>();
            // Adds only positive ids and a non-empty package id; belong is always 2.
            if (onlyServiceVo.getActivityId() > 0) {
                params.put("promotionId", String.valueOf(onlyServiceVo.getActivityId()));
            }
            if (onlyServiceVo.getProductId() > 0) {
                params.put("productId", String.valueOf(onlyServiceVo.getProductId()));
            }
            if (!TextUtils.isEmpty(onlyServiceVo.getPackageId())) {
                params.put("packageId", onlyServiceVo.getPackageId());
            }
            params.put("belong", 2);

            paymentPlatformApi.fetchCashierDesk(params, new TwlCallback<CashierDesk>() {
                @Override
                public void onSuccess(TwlResponse<CashierDesk> response) {
                    LogController.getInstance().disableLogging(paymentView.getContext());
                    if (response == null) return;

                    if (ApiErrorHandler.handleApiError(paymentView.getContext(), response.getCode(), response.getMsg())) {
                        paymentView.setPayEnabled(false);
                        return;
                    }

                    cashierDesk = response.getInfo();
                    if (cashierDesk != null) {
                        paymentView.showErrorPage(false);

                        // Zeroing the activity id means later order and coupon requests send no
                        // promotion for this service when the desk reports none.
                        if (!cashierDesk.hasPromotion()) {
                            onlyServiceVo.setActivityId(0);
                        }
                        paymentView.showOrderServices(orderServices);
                        paymentView.showPaymentTypes(availablePaymentTypes());
                        // Paying is enabled later, by loadCoupons, once the coupon list has been
                        // handled.
                        loadCoupons();
                    } else {
                        paymentView.showErrorPage(true);
                    }
                }

                @Override
                public void onFailed(String msg) {
                    LogUtils.warn(paymentView.getTag(), "httpGetPayInfo failed:" + msg);
                    LogController.getInstance().disableLogging(paymentView.getContext());
                    paymentView.showErrorPage(true);
                }
            });
        }
    }

    /**
     * Only stores the type. Nothing is submitted and the amount is not recomputed.
     */
    @Override public void setPaymentType(PaymentType type) {
        paymentType = type;
    }

    /**
     * Dispatches on the view's pay type index, not on the type object. Example: 1 → payByAlipay, 6
     * → payByWechat, 8 → payByUnionPay, 13 → bank card code, 15 → balance, any value of 100 or
     * more → external channel, and anything else shows a toast. Without an order, it places one
     * first and is called again from submitOrder.
     */
    @Override public void selectPayment(PaymentType type) {
        paymentType = type;

        if (hasOrderNo()) {
            paymentView.showLoading();
            int payTypeIndex = paymentView.getPayTypeIndex();
            // Every index of 100 or more goes to UnionSePayPlatform.
            if (payTypeIndex >= 100) {
                payByExternalChannel();
            } else {
                switch (payTypeIndex) {
                    case 1:
                        payByAlipay();
                        break;
                    case 6:
                        payByWechat();
                        break;
                    case 8:
                        payByUnionPay();
                        break;
                    case 13:
                        verifyBankCardSign();
                        break;
                    case 15:
                        payByBalance();
                        break;
                    default:
                        paymentView.hideLoading();
                        paymentView.showToast(R.string.order_please_choose_payment_platform);
                        break;
                }
            }
        } else {
            // 确定支付类型，要提交服务订单
            origPay = 0;
            // Location comes first because buildOrderParams adds the coordinates; submitOrder runs
            // from the location callback.
            locateUser();
        }
    }

    /**
     * Paying is disabled during placeOrder and re-enabled on any reply or failure. On success it
     * stores the new order's number, id and validation flag, then calls selectPayment, which now
     * takes the order branch because orderNo is set.
     */
    private void submitOrder() {
        if (!hasOrderNo()) {
            paymentView.setPayEnabled(false);
            orderApi.placeOrder(buildOrderParams(), new TwlCallback<OrderResult>() {
                @Override
                public void onSuccess(TwlResponse<OrderResult> response) {
                    paymentView.setPayEnabled(true);
                    if (response == null) return;
                    OrderResult result = response.getInfo();
                    // Code -541 is let through like a success. Example: -541 with a result
                    // proceeds, -1 shows the message, and 0 with a null result shows the message.
                    if (response.getCode() != -541
                            && (response.getCode() < 0 || result == null)) {
                        paymentView.showToast(response.getMsg());
                        return;
                    }
                    orderNo = result.getOrderNo();
                    orderId = String.valueOf(result.getOrderId());
                    needValidation = result.needValidation();
                    paymentView.onOrderCreated();
                    selectPayment(paymentType);
                }

                @Override
                public void onFailed(String msg) {
                    paymentView.setPayEnabled(true);
                    LogUtils.warn(paymentView.getTag(), "httpCommintOrder failed:" + msg);
                    LogController.getInstance().disableLogging(paymentView.getContext());
                    paymentView.showToast(msg);
                }
            });
        } else {
            // With an order already present there is nothing to place, so it goes straight to
            // dispatch.
            selectPayment(paymentType);
        }
    }

    /**
     * Shared by placeOrder and calculateOrder, so the computed price uses the same coupon,
     * location and services as the order that would be placed. Requires orderServices and
     * cashierDesk.
     */
    private OrderParams buildOrderParams() {
        OrderParams orderParams = new OrderParams();
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        orderParams.setBuyerName(userModule.getNickname());
        orderParams.setBuyerPhone(userModule.getPhone());
        orderParams.setBlackBox(FMAgent.onEvent(paymentView.getContext()));

        // With no coupon, couponId is 0 and the coupon type is null.
        long couponId = selectedCoupon == null ? 0 : selectedCoupon.getId();
        orderParams.setCouponId(couponId);
        String couponType = selectedCoupon == null ? null : selectedCoupon.getMarketCouponType();
        orderParams.setMarketCouponType(couponType);
        orderParams.setIsOrigPay(origPay);
        orderParams.setAuthCode(authCode);

        // Store id, package and promotion come from the first service only, while the detail list
        // below covers every service.
        OrderSureOnlyServiceVo onlyServiceVo = orderServices.get(0);
        orderParams.setStoreId(onlyServiceVo.getStoreId());
        // 此处需要加入用户定位坐标
        if (location != null) {
            orderParams.setLat(String.valueOf(location.getLatitude()));
            orderParams.setLon(String.valueOf(location.getLongitude()));
        }
        orderParams.setSecondChannel("203");
        orderParams.setSendType("5");

        // A package turns the order into submit type "10". Long.valueOf throws if the package id
        // is not numeric.
        if (!TextUtils.isEmpty(onlyServiceVo.getPackageId())) {
            orderParams.setOrderSubmitType("10");
            orderParams.setPackageId(Long.valueOf(onlyServiceVo.getPackageId()));
        }
        // The city comes from AppPrefs, not from the located coordinates.
        orderParams.setCurrentCityId(AppPrefs.getMyCity().getId());

        OrderDetailParams orderDetailParams = new OrderDetailParams();

        List<OrderServiceParams> serviceParamsList = new ArrayList<>();
        // Each service is sent with server id 0, its own activity id and buy count, and the desk's
        // promotion type.
        for (OrderSureOnlyServiceVo item : orderServices) {
            OrderServiceParams service = new OrderServiceParams();
            service.setServerId(0);
            service.setOnlineServiceParams(item.getActivityId(), 0, cashierDesk.getPromotionType());
            service.setServerProductId(String.valueOf(item.getProductId()));
            service.setSaleNum(item.getBuyNum());
            serviceParamsList.add(service);
        }

        orderDetailParams.setServiceList(serviceParamsList);

        orderParams.setDetailParams(orderDetailParams);

        return orderParams;
    }

    private void payByExternalChannel() {
        paymentPlatformApi.submitPayment(paymentType, orderNo, null, new UnionSePayPlatform(paymentView.getActivity(), this));
    }

    /**
     * Sends the same request as verifyBankCardSign, but without the loading indicator or the
     * card-binding branch. Errors consumed by the shared handler end the call quietly.
     */
    @Override public void sendBankCardCode(final boolean showDialog) {
        bankCardApi.requestPayment(paymentType.getChannelToken(), orderNo, 13, null, new TwlCallback<CommonResult>() {
            @Override
            public void onSuccess(TwlResponse<CommonResult> response) {
                LogController.getInstance().disableLogging(paymentView.getContext());
                if (ApiErrorHandler.handleApiError(paymentView.getContext(), response.getCode(), response.getMsg())) {
                    return;
                }
                // true opens the code dialog; false starts the countdown of the one shown.
                if (showDialog) {
                    paymentView.showCodeDialog();
                } else {
                    paymentView.startCodeCountdown();
                }
            }

            @Override
            public void onFailed(String msg) {
                LogController.getInstance().disableLogging(paymentView.getContext());
                // Only a debug log is written; the view is not told.
                LogUtils.debug(paymentView.getTag(), "获取交通银行信用卡验证码失败: " + msg);
            }
        });
    }

    /**
     * A non-empty token overwrites the channel token on the shared paymentType, so later bank card
     * requests also use it; the channel may be null, as from onEvent.
     */
    @Override public void payWithChannel(String channel, String token) {
        if (!TextUtils.isEmpty(token)) {
            paymentType.setChannelToken(token);
        }
        paymentPlatformApi.submitPayment(paymentType, orderNo, channel, new BocomPayPlatform(paymentView.getActivity(), this));
    }

    /**
     * Requires coupons and coupon to be non-null. It moves the selected flag from the old coupon
     * to the new one by equals lookup. A coupon missing from the list still becomes
     * selectedCoupon, and the shown discount, payment types and amount all follow.
     */
    @Override public void selectCoupon(UserCouponBean coupon) {
        if (selectedCoupon != null) {
            int index = coupons.indexOf(selectedCoupon);
            if (index >= 0) {
                coupons.get(index).setSelected(false);
            }
        }
        selectedCoupon = coupon;

        int index = coupons.indexOf(selectedCoupon);
        if (index >= 0) {
            coupons.get(index).setSelected(true);
        }

        paymentView.showSelectedCoupon(this.selectedCoupon);

        String couponDiscountAmount;
        // Example: id 0 shows "-￥0". newMoney 5000 with a services total of 7500 formats -2500.
        // newMoney -300 formats -300 as is.
        if (selectedCoupon.getId() == 0) {
            couponDiscountAmount = "-￥0";
        } else if (selectedCoupon.getNewMoney() >= 0) {
            couponDiscountAmount = PriceFormatter.format(selectedCoupon.getNewMoney() - totalServicePrice());
        } else {
            couponDiscountAmount = PriceFormatter.format(selectedCoupon.getNewMoney());
        }
        paymentView.showCouponDiscount(couponDiscountAmount);

        // Types are refiltered because the new coupon may limit channels, then the price is
        // recalculated on the server.
        paymentView.showPaymentTypes(availablePaymentTypes());
        loadPayAmount();
    }


    /**
     * 加载优惠券信息
     */
    private void loadCoupons() {
        // No services means nothing to price, so coupons stay null and paying is not enabled here.
        if (orderServices == null) {
            return;
        }

        OrderServiceSureRequestParam requestParam = buildSureRequest();
        orderApi.sureServiceOrder(requestParam, new TwlCallback<CouponListResponse.CouponListInfo>() {
            @Override
            public void onSuccess(TwlResponse<CouponListResponse.CouponListInfo> response) {
                if (response != null) {
                    if (ApiErrorHandler.handleApiError(paymentView.getContext(), response.getCode(), response.getMsg())) {
                        return;
                    }
                    // A missing info object is treated like an empty list.
                    coupons = response.getInfo() == null ? null : response.getInfo().getCoupons();
                    if (coupons == null) {
                        coupons = new ArrayList<>();
                    }
                    // With no coupons, the entry is hidden and the price is computed directly.
                    // Otherwise the blank bean goes last and the first real coupon is selected,
                    // which itself triggers loadPayAmount. Paying is enabled in both cases.
                    if (coupons.isEmpty()) {
                        paymentView.showCouponEntry(false);
                        loadPayAmount();
                    } else {
                        coupons.add(new UserCouponBean());
                        paymentView.showCouponEntry(true);
                        selectCoupon(coupons.get(0));
                    }
                    paymentView.setPayEnabled(true);
                } else {
                    // A null response only shows a toast; the pay button keeps its state.
                    paymentView.showToast("服务器异常");
                }
            }

            @Override
            public void onFailed(String msg) {
                LogUtils.warn(paymentView.getTag(), "getCouponData failed:" + msg);
                paymentView.showToast("请求优惠信息失败，请检查网络连接");
                paymentView.hideLoading();
            }
        });
    }

    /**
     * Builds the coupon query from the first service's store and from every service's count. The
     * pay type comes from the view's current index.
     */
    private OrderServiceSureRequestParam buildSureRequest() {
        OrderSureOnlyServiceVo orderOnlyServiceVo = orderServices.get(0);

        OrderServiceSureRequestParam requestParam = new OrderServiceSureRequestParam();
        requestParam.setOrigPay(origPay);
        requestParam.setPayType(paymentView.getPayTypeIndex());
        requestParam.setPromotionType(cashierDesk.getPromotionType());
        requestParam.setStoreId(orderOnlyServiceVo.getStoreId());

        // A coupon id is sent only for a real coupon, and it is narrowed to int.
        if (selectedCoupon != null && selectedCoupon.getId() != 0) {
            requestParam.setCouponId((int) selectedCoupon.getId());
        }
        if (!TextUtils.isEmpty(authCode)) {
            requestParam.setAuthCode(authCode);
        }
        requestParam.setWxChannel("APP");
        List<OrderSureServerSubmitBean> serverSumbitBeans = new ArrayList<>();
        for (OrderSureOnlyServiceVo item : orderServices) {
            OrderSureServerSubmitBean serviceSubmit = new OrderSureServerSubmitBean();
            // Promotion ids are attached only while origPay is 0.
            if (origPay == 0) {
                serviceSubmit.setPromotionId(item.getActivityId());
            }
            serviceSubmit.setPromotionType(cashierDesk.getPromotionType());
            serviceSubmit.setServiceNum(item.getBuyNum());
            // The product id field is filled from the service's serverStoreId.
            serviceSubmit.setServerProductId(String.valueOf(item.getServerStoreId()));

            serverSumbitBeans.add(serviceSubmit);
        }
        requestParam.setServerOrderReqList(serverSumbitBeans);
        requestParam.setBlackBox(FMAgent.onEvent(paymentView.getContext()));
        requestParam.setPromotionType(cashierDesk.getPromotionType());
        return requestParam;
    }

    /**
     * 获取支付金额
     */
    private void loadPayAmount() {
        // Recomputes the price with the same params an order would use, so a coupon change is
        // reflected.
        OrderParams requestParam = buildOrderParams();

        orderApi.calculateOrder(requestParam, new TwlCallback<CalculateResult>() {
            @Override
            public void onSuccess(TwlResponse<CalculateResult> response) {
                paymentView.hideLoading();
                if (response != null) {
                    if (ApiErrorHandler.handleApiError(paymentView.getContext(), response.getCode(), response.getMsg())) {
                        return;
                    }
                    if (response.getInfo() != null) {
                        calculateResult = response.getInfo();
                        // A real price of 0 hides the payment types by passing null; the amount is
                        // still refreshed.
                        if (calculateResult.getRealPrice() == 0) {
                            paymentView.showPaymentTypes(null);
                        }
                        refreshPayAmount();
                    } else {
                        paymentView.showToast("接口数据异常");
                    }
                } else {
                    paymentView.showToast("接口数据异常");
                }
            }

            @Override
            public void onFailed(String msg) {
                // Loading is hidden and a toast shown; calculateResult keeps its previous value.
                paymentView.hideLoading();
                paymentView.showToast("请求金额失败，请检查网络连接");
                LogUtils.warn(paymentView.getTag(), msg);
            }
        });

    }

}
