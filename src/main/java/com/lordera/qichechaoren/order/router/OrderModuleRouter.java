/*
 * Implements the order module as a router whose methods either open an order screen or start a
 * network call. Screen methods build an explicit Intent for one activity, put their arguments in
 * as extras under fixed string keys, and start it from the given context, so the receiving screen
 * must read the same keys with the same types. Network methods build a fresh API object with the
 * caller's tag on every call and pass the callback through. The class has no fields, so no state
 * is shared, the methods can be called in any order, and several overloads delegate to a fuller
 * one.
 */
package com.lordera.qichechaoren.order.router;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.zenbedex.android.shell.FMAgent;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.CardOrderParams;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.entity.InvoiceAddress;
import com.lordera.qichechaoren.framework.entity.OrderDetailParams;
import com.lordera.qichechaoren.framework.entity.OrderParams;
import com.lordera.qichechaoren.framework.entity.OrderResult;
import com.lordera.qichechaoren.framework.entity.OrderStatus;
import com.lordera.qichechaoren.framework.entity.OrderSureGoodSubmitBean;
import com.lordera.qichechaoren.framework.entity.OrderSureOnlyServiceVo;
import com.lordera.qichechaoren.framework.entity.ShareBean;
import com.lordera.qichechaoren.framework.entity.StoreServerPriceResponseInfo;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.jump.OrderConfirmParam;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.order.OrderModule;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.AppUtils;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderItem;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.oldsupport.pay.model.bean.CommonResult;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;
import com.lordera.qichechaoren.order.aftersales.view.AfterSaleDetailActivity;
import com.lordera.qichechaoren.order.aftersales.view.ApplyAfterSaleActivity;
import com.lordera.qichechaoren.order.aftersales.view.FillLogisticsInfoActivity;
import com.lordera.qichechaoren.order.aftersales.view.SelectLogisticsCompanyActivity;
import com.lordera.qichechaoren.order.api.impl.OrderApiImpl;
import com.lordera.qichechaoren.order.confirm.view.InvoiceAddressEditActivity;
import com.lordera.qichechaoren.order.confirm.view.OrderConfirmActivity;
import com.lordera.qichechaoren.order.invoice.view.InvoiceActivity;
import com.lordera.qichechaoren.order.logistics.view.LogisticsDetailActivity;
import com.lordera.qichechaoren.order.logistics.view.LogisticsMultiPackageActivity;
import com.lordera.qichechaoren.order.order.view.OrderDetailActivity;
import com.lordera.qichechaoren.order.order.view.OrderListActivity;
import com.lordera.qichechaoren.order.order.view.OrderSubmitCommentActivity;
import com.lordera.qichechaoren.order.payment.api.PaymentApi;
import com.lordera.qichechaoren.order.payment.view.BocomCardInfoActivity;
import com.lordera.qichechaoren.order.payment.view.BocomVcodeActivity;
import com.lordera.qichechaoren.order.payment.view.CashierDeskActivity;
import com.lordera.qichechaoren.order.payment.view.PayGroupSuccessActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderModuleRouter implements OrderModule {
    /**
     * Opens the cashier desk with a long realCost and a url. Unlike openCashierDeskWithSpellGoods
     * it sends no spellGoods extra, and as in every cashier-desk variant the orderId is a String.
     */
    @Override
    public void openCashierDeskWithRealCost(Context context, String orderId, String orderNo, String groupId, long realCost, boolean paySuccessNeedEvaluation, boolean needServiceCost, String url) {
        // No FLAG_ACTIVITY_NEW_TASK is set here or in any other method, so the context should be
        // an Activity; the platform rejects a start from a non-Activity context without that flag.
        Intent intent = new Intent(context, CashierDeskActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("groupId", groupId);
        // realCost is sent as a long, and no other cashier-desk variant carries a cost extra.
        intent.putExtra("realCost", realCost);
        intent.putExtra("paySuccessNeedEvaluation", paySuccessNeedEvaluation);
        intent.putExtra("needServiceCost", needServiceCost);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void openInvoice(Context context, String orderNo) {
        Intent intent = new Intent(context, InvoiceActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    public void openMultiPackage(Context context, long orderId) {
        Intent intent = new Intent(context, LogisticsMultiPackageActivity.class);
        // orderId goes in as a long here, while the cashier-desk methods send it as a String;
        // reading it with the wrong getter returns the default value.
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public void openContactEdit(Context context, AddressBean addressBean) {
        // A null address, or one with empty contacts, is passed on to UserModule.openContactCreate,
        // including the null itself. Any other address goes to openContactEdit. The cast needs
        // the registry entry "IUserModule" to be a UserModule.
        if (addressBean == null || TextUtils.isEmpty(addressBean.getContacts())) {
            ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).openContactCreate(context, addressBean);
        } else {
            ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).openContactEdit(context, addressBean);
        }
    }

    @Override
    public void confirmReceipt(String tag, long orderId, TwlCallback<Object> callback) {
        // A new OrderApiImpl is built for every call with the given tag.
        new OrderApiImpl(tag).confirmReceipt(orderId, callback);
    }

    /**
     * Only builds the parameters; no request is made here.
     */
    @Override
    public OrderParams buildCardOrderParams(Context context, String cardId, String goodsId) {
        OrderParams orderParams = new OrderParams();

        // Relies on the registry holding a UserModule under "IUserModule", as openContactEdit
        // does; the user id is read from it further down.
        UserModule module = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        List<OrderSureGoodSubmitBean> goodsList = new ArrayList<>();
        OrderSureGoodSubmitBean goodSubmitBean = new OrderSureGoodSubmitBean();
        // A null or empty goodsId becomes 0; otherwise the string must parse as a long, so "123"
        // gives 123 and a non-numeric value throws NumberFormatException.
        goodSubmitBean.setGoodsId(Long.valueOf(TextUtils.isEmpty(goodsId) ? "0" : goodsId));
        // The card order always carries exactly one goods entry with a quantity of one.
        goodSubmitBean.setGoodsNum(1);
        goodsList.add(goodSubmitBean);

        OrderDetailParams detailParams = new OrderDetailParams();
        CardOrderParams cardOrderParams = new CardOrderParams();
        cardOrderParams.setCardId(cardId);
        detailParams.setCard(cardOrderParams);
        // The one-item list goes into the detail params, which are attached to the order params
        // last.
        detailParams.setGoodsListAdapter(goodsList);

        // The user id is taken from the user module and the flow channel from AppPrefs each time
        // params are built.
        orderParams.setUserId(module.getUserId());
        orderParams.setFlowChannel(AppPrefs.getFlowChannel());
        // Send type, category code and submit type are fixed for every card order built here; only
        // the user, channel, device value and detail params vary.
        orderParams.setSendType(3);
        orderParams.setBusinessCategoryCode("3005");
        orderParams.setOrderSubmitType(String.valueOf(1));
        // FMAgent.onEvent is called with the context on each build, and its return value is stored
        // as the black box field.
        orderParams.setBlackBox(FMAgent.onEvent(context));
        orderParams.setDetailParams(detailParams);
        return orderParams;
    }

    @Override
    public void openSelectLogisticsCompany(Context context) {
        Intent intent = new Intent(context, SelectLogisticsCompanyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void openApplyAfterSale(Context context, OrderRo order, OrderItem orderItem) {
        // Differs from openApplyRefund only in canReplacement being true.
        Intent intent = new Intent(context, ApplyAfterSaleActivity.class);
        intent.putExtra("canReplacement", true);
        intent.putExtra("orderRo", order);
        intent.putExtra("orderItem", orderItem);
        context.startActivity(intent);
    }

    @Override
    public void openAfterSaleDetail(Context context, long afterSaleId) {
        Intent intent = new Intent(context, AfterSaleDetailActivity.class);
        // The key AFTERSALE_ID, holding a long, is shared with openFillLogisticsInfo.
        intent.putExtra("AFTERSALE_ID", afterSaleId);
        context.startActivity(intent);
    }

    @Override
    public void openLogisticsDetail(Context context, long orderId, String company, String no) {
        // company and no may be null. The OrderRo form passes null for both when the order has no
        // latest track.
        Intent intent = new Intent(context, LogisticsDetailActivity.class);
        intent.putExtra("orderId", orderId);
        // These keys match the request field names that LogisticsApiImpl.queryLogistics sends,
        // where a null company or number is left out.
        intent.putExtra("logisticsCompany", company);
        intent.putExtra("logisticsNo", no);
        context.startActivity(intent);
    }

    @Override
    public void openBankCardBinding(Context context, String channelToken) {
        Intent intent = new Intent(context, BocomCardInfoActivity.class);
        // Channel_Token is the same key openBankCardVerification uses for the channel token.
        intent.putExtra("Channel_Token", channelToken);
        context.startActivity(intent);
    }

    @Override
    public void openCashierDesk(Context context, String orderId, String orderNo, String groupId, boolean paySuccessNeedEvaluation, boolean needServiceCost) {
        // Same as openCashierDeskWithSpellGoods with spellGoods fixed to false.
        openCashierDeskWithSpellGoods(context, orderId, orderNo, groupId, false, paySuccessNeedEvaluation, needServiceCost);
    }

    @Override
    public void openCashierDeskWithSpellGoods(Context context, String orderId, String orderNo, String groupId, boolean spellGoods, boolean paySuccessNeedEvaluation, boolean needServiceCost) {
        Intent intent = new Intent(context, CashierDeskActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("groupId", groupId);
        // spellGoods is sent only by this method and, through it, by openCashierDesk.
        intent.putExtra("spellGoods", spellGoods);
        intent.putExtra("paySuccessNeedEvaluation", paySuccessNeedEvaluation);
        intent.putExtra("needServiceCost", needServiceCost);
        // Set to true here and in openCashierDeskWithUrl, but never in openCashierDeskWithRealCost.
        intent.putExtra("gotoOrderDetailWhenCancel", true);
        context.startActivity(intent);

    }

    @Override
    public void openFillLogisticsInfo(Context context, long afterSaleId) {
        Intent intent = new Intent(context, FillLogisticsInfoActivity.class);
        intent.putExtra("AFTERSALE_ID", afterSaleId);
        context.startActivity(intent);
    }

    @Override
    public void openCashierDeskWithUrl(Context context, String orderId, String orderNo, boolean paySuccessNeedEvaluation, boolean needServiceCost, String url) {
        // Unlike the other order-based variants this one sends no groupId, so the screen sees that
        // extra as absent.
        Intent intent = new Intent(context, CashierDeskActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("paySuccessNeedEvaluation", paySuccessNeedEvaluation);
        intent.putExtra("needServiceCost", needServiceCost);
        intent.putExtra("gotoOrderDetailWhenCancel", true);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void openCashierDeskForServices(Context context, ArrayList<OrderSureOnlyServiceVo> list) {
        Intent intent = new Intent(context, CashierDeskActivity.class);
        // Only the service list is sent, so the screen receives none of the order id, number or
        // flag extras the other variants send.
        intent.putParcelableArrayListExtra("orderService", list);
        context.startActivity(intent);
    }

    @Override
    public void placeOrder(String tag, OrderParams orderParams, TwlCallback<OrderResult> callback) {
        // A new OrderApiImpl is built per call. The result arrives through the callback.
        new OrderApiImpl(tag).placeOrder(orderParams, callback);
    }

    @Override
    public void openOrderConfirm(Context context, ArrayList<Goods> goodsList, UserCar userCar, long carModelId, StoreHandler strategy) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        // putParcelableArrayListExtra needs Goods to be Parcelable, and the started screen
        // receives a copy of the list, not the caller's object.
        intent.putParcelableArrayListExtra("goodsList", goodsList);
        // A null userCar is left out, so the screen sees no "userCar" extra. carModelId and the
        // strategy are always sent.
        if (userCar != null) {
            intent.putExtra("userCar", userCar);
        }
        intent.putExtra("USER_CAR_5ID", carModelId);
        // The strategy is written even when null, and the screen then reads a null value for this
        // key.
        intent.putExtra("StoreToOrderConfirmJumpStrategy", strategy);
        context.startActivity(intent);
    }

    @Override
    public void openOrderConfirmWithParam(Context context, ArrayList<Goods> goodsList, UserCar userCar, long carModelId, StoreHandler strategy, OrderConfirmParam param) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putParcelableArrayListExtra("goodsList", goodsList);
        if (userCar != null) {
            intent.putExtra("userCar", userCar);
        }
        intent.putExtra("USER_CAR_5ID", carModelId);
        intent.putExtra("StoreToOrderConfirmJumpStrategy", strategy);
        // Same extras as openOrderConfirm plus the confirm parameter under "ORDER_CONFIRM_PARAM".
        intent.putExtra("ORDER_CONFIRM_PARAM", param);
        context.startActivity(intent);
    }

    @Override
    public void openInvoiceAddressEdit(Context context, InvoiceAddress param) {
        Intent intent = new Intent(context, InvoiceAddressEditActivity.class);
        // The cast picks the Parcelable overload of putExtra; if the object is not Parcelable the
        // cast throws ClassCastException.
        intent.putExtra("invoiceAddress", (android.os.Parcelable) param);
        context.startActivity(intent);
    }

    @Override
    public void openGroupPaySuccess(Context context, long orderId, String orderNo, String groupId) {
        Intent intent = new Intent(context, PayGroupSuccessActivity.class);
        // Sends the same order id, number and group id the cashier desk gets, but with orderId as
        // a long.
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    public void openOrderList(Context context, OrderStatus status) {
        Intent intent = new Intent();
        // setClass on an empty Intent gives the same explicit Intent as the two-argument
        // constructor used elsewhere.
        intent.setClass(context, OrderListActivity.class);
        // The status is sent as given, and a null status becomes a null extra.
        intent.putExtra("orderStatus", status);
        context.startActivity(intent);
    }

    @Override
    public String getKey() {
        // Key string for this module, in the same form as the "IUserModule" key this class uses to
        // look up the user module.
        return "IOrderModule";
    }

    @Override
    public void openOrderDetail(Context context, String orderNo, boolean needShareRightNow) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // The detail screen is keyed by order number here, not by the numeric order id.
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("needShareRightNow", needShareRightNow);
        context.startActivity(intent);
    }

    @Override
    public void openApplyRefund(Context context, OrderRo order, OrderItem orderItem) {
        Intent intent = new Intent(context, ApplyAfterSaleActivity.class);
        intent.putExtra("canReplacement", false);
        // The order and item objects are written into the Intent, so the screen works on copies,
        // not the caller's instances.
        intent.putExtra("orderRo", order);
        intent.putExtra("orderItem", orderItem);
        context.startActivity(intent);
    }

    @Override
    public void openBankCardVerification(Context context, String cardNo, String cardName, String cardData, String channelToken) {
        Intent intent = new Intent(context, BocomVcodeActivity.class);
        // The card number and channel token use upper-case keys while the card name uses cardName;
        // the screen must read each key exactly as written.
        intent.putExtra("CARD_NO", cardNo);
        intent.putExtra("cardName", cardName);
        // The card's expiry code travels under the key "CARD_DATA".
        intent.putExtra("CARD_DATA", cardData);
        intent.putExtra("Channel_Token", channelToken);
        context.startActivity(intent);
    }

    @Override
    public void openLogisticsDetail(Context context, OrderRo order) {
        // order must not be null, because its id is read before any check.
        long orderId = order.getOrderId();
        String company = null;
        String trackNo = null;
        // With no latest track this ends the same as the two-argument openLogisticsDetail, which
        // also passes null for both values.
        if (order.getLatestTrack() != null) {
            company = order.getLatestTrack().getCompany();
            trackNo = order.getLatestTrack().getNo();
        }
        openLogisticsDetail(context, orderId, company, trackNo);
    }

    @Override
    public void getOrderShareInfo(long orderId, String tag, TwlCallback<ShareBean> callback) {
        // The fully qualified name selects the OrderApiImpl in the api2 package, a different class
        // from the imported api.impl OrderApiImpl used by the other calls.
        new com.lordera.qichechaoren.order.api2.OrderApiImpl(tag).getShareInfo(orderId, callback);
    }

    @Override
    public void openOrderComment(Context context, long orderId, String orderNo, boolean firstOrder, boolean serviceOrder) {
        Intent intent = new Intent(context, OrderSubmitCommentActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("firstOrder", firstOrder);
        intent.putExtra("serviceOrder", serviceOrder);
        context.startActivity(intent);
    }

    @Override
    public void openOrderCommentWithUrl(Context context, long orderId, String orderNo, boolean firstOrder, boolean serviceOrder, String url) {
        Intent intent = new Intent(context, OrderSubmitCommentActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("firstOrder", firstOrder);
        intent.putExtra("serviceOrder", serviceOrder);
        // The url extra is the only difference from openOrderComment.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void requestPayment(String tag, String channelToken, String orderNo, int payChannel, String amount, TwlCallback<CommonResult> callback) {
        // A new PaymentApi is built per call with the tag, and the amount is passed on as a String
        // without parsing.
        new PaymentApi(tag).requestPayment(channelToken, orderNo, payChannel, amount, callback);
    }

    @Override
    public void showAfterSaleDetail(Context context, long afterSaleId) {
        // The after-sale detail, the same screen openAfterSaleDetail opens.
        openAfterSaleDetail(context, afterSaleId);
    }

    @Override
    public void openLogisticsDetail(Context context, long orderId) {
        // The order's logistics record, with no company or tracking number given.
        openLogisticsDetail(context, orderId, null, null);
    }

    /** The store's service prices for the user's current car, no coupon. */
    @Override
    public void getStoreServiceInfoList(String tag, long storeId, long promotionId, String categoryCodes, String serviceSkuIds,
                                        String dictId, long carType, final Callback<List<StoreServerPriceResponseInfo>> callback) {
        // The current car is read from AppUtils when this runs, not passed in, so the prices
        // follow whichever car is current at that moment.
        new OrderApiImpl(tag).queryServicePrices(AppUtils.getCurrentCar(), storeId, promotionId, categoryCodes, serviceSkuIds,
                dictId, carType, 0L, new TwlCallback<List<StoreServerPriceResponseInfo>>() {
                    // Passes the response object unchanged to the caller's Callback; this wrapper
                    // only adapts the TwlCallback the API needs to the Callback type the module
                    // exposes.
                    @Override
                    public void onSuccess(TwlResponse<List<StoreServerPriceResponseInfo>> response) {
                        callback.onSuccess(response);
                    }

                    // A failure is forwarded with the same error text.
                    @Override
                    public void onFailed(String error) {
                        callback.onFailed(error);
                    }
                });
    }
}
