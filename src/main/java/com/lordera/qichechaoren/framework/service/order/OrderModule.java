package com.lordera.qichechaoren.framework.service.order;

import android.content.Context;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.StoreServerPriceResponseInfo;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.entity.InvoiceAddress;
import com.lordera.qichechaoren.framework.entity.OrderParams;
import com.lordera.qichechaoren.framework.entity.OrderResult;
import com.lordera.qichechaoren.framework.entity.OrderStatus;
import com.lordera.qichechaoren.framework.entity.OrderSureOnlyServiceVo;
import com.lordera.qichechaoren.framework.entity.ShareBean;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.jump.OrderConfirmParam;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderItem;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.oldsupport.pay.model.bean.CommonResult;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;
import com.lordera.qichechaoren.framework.module.KeyProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单模块接口
 */
public interface OrderModule extends KeyProvider {
    /**
     * 构造卡券订单的下单参数
     */
    OrderParams buildCardOrderParams(Context context, String cardId, String goodsId);

    /**
     * 打开发票收货地址编辑页
     *
     * @param context 上下文
     * @param address 用户地址
     */
    void openInvoiceAddressEdit(Context context, InvoiceAddress address);

    /**
     * 打开订单列表，停在该状态的页签
     *
     * @param context     上下文
     * @param orderStatus 订单状态
     */
    void openOrderList(Context context, OrderStatus orderStatus);

    /**
     * 打开订单的物流详情
     *
     * @param context 上下文
     * @param orderRo 订单参数
     */
    void openLogisticsDetail(Context context, OrderRo orderRo);

    /**
     * 打开订单的多包裹列表
     *
     * @param context 上下文
     * @param orderId 订单ID
     */
    void openMultiPackage(Context context, long orderId);

    /**
     * 打开售后退货的物流填写页
     *
     * @param context     上下文
     * @param afterSaleId 售后ID
     */
    void openFillLogisticsInfo(Context context, long afterSaleId);

    /**
     * 打开售后详情
     *
     * @param context     上下文
     * @param afterSaleId 售后ID
     */
    void openAfterSaleDetail(Context context, long afterSaleId);

    /**
     * 打开拼团支付成功页
     *
     * @param context   上下文
     * @param orderId   订单ID
     */
    void openGroupPaySuccess(Context context, long orderId, String orderNo, String groupId);

    /**
     * 打开订单评价页
     *
     * @param context      上下文
     * @param orderId      订单ID
     * @param orderNo      订单号
     * @param firstOrder   是否首单
     * @param serviceOrder 是否服务订单
     */
    void openOrderComment(Context context, long orderId, String orderNo, boolean firstOrder, boolean serviceOrder);

    /**
     * 打开物流详情
     */
    void openLogisticsDetail(Context context, long orderId, String company, String logisticsNo);

    /**
     * 打开订单的收银台（带拼团商品标记），取消支付时打开订单详情
     *
     * @param context          上下文
     * @param orderId          订单ID
     * @param orderNo          订单号
     * @param groupId          拼团ID
     * @param spellGoods       是否拼团商品
     * @param paySuccessNeedEvaluation 支付成功后是否评价
     */
    void openCashierDeskWithSpellGoods(Context context, String orderId, String orderNo, String groupId, boolean spellGoods, boolean paySuccessNeedEvaluation, boolean needServiceCost);

    /**
     * 打开订单的收银台，取消支付时打开订单详情
     *
     * @param context   上下文
     * @param orderId   订单ID
     * @param orderNo   订单号
     * @param groupId   拼团ID
     * @param paySuccessNeedEvaluation 支付成功后是否评价
     */
    void openCashierDesk(Context context, String orderId, String orderNo, String groupId, boolean paySuccessNeedEvaluation, boolean needServiceCost);

    /**
     * 打开订单的收银台（带实付金额和链接）
     *
     * @param context   上下文
     * @param orderId   订单ID
     * @param orderNo   订单号
     * @param groupId   拼团ID
     */
    void openCashierDeskWithRealCost(Context context, String orderId, String orderNo, String groupId, long realCost, boolean paySuccessNeedEvaluation, boolean needServiceCost, String url);

    /**
     * 打开订单的收银台（带链接），取消支付时打开订单详情
     *
     * @param context  上下文
     * @param orderId  订单ID
     * @param orderNo  订单号
     * @param paySuccessNeedEvaluation 支付成功后是否评价
     * @param url      链接
     */
    void openCashierDeskWithUrl(Context context, String orderId, String orderNo, boolean paySuccessNeedEvaluation, boolean needServiceCost, String url);

    /**
     * 打开银行卡绑定的验证码页
     */
    void openBankCardVerification(Context context, String cardNo, String cardName, String cardData, String channelToken);

    /**
     * 打开订单详情
     */
    void openOrderDetail(Context context, String orderNo, boolean needShareRightNow);

    /**
     * 打开商品订单确认页
     *
     * @param context     上下文
     * @param list        商品列表
     * @param userCar     车辆参数
     * @param carModelId  车型ID
     * @param storeHandler StoreHandler，门店回调
     */
    void openOrderConfirm(Context context, ArrayList<Goods> list, UserCar userCar, long carModelId, StoreHandler storeHandler);

    /**
     * 打开商品订单确认页（带确认参数）
     *
     * @param context      上下文
     * @param goodses      商品列表
     * @param userCar      车辆信息
     * @param confirmParam 确认参数
     */
    void openOrderConfirmWithParam(Context context, ArrayList<Goods> goodses, UserCar userCar, long carModelId, StoreHandler storeHandler, OrderConfirmParam confirmParam);

    /**
     * 打开服务订单的收银台（下单并支付）
     *
     * @param context   上下文
     */
    void openCashierDeskForServices(Context context, ArrayList<OrderSureOnlyServiceVo> services);

    /**
     * 下单，结果经回调返回
     */
    void placeOrder(String tag, OrderParams orderParams, TwlCallback<OrderResult> callback);

    /**
     * 发起支付请求
     *
     * @param channelToken 支付凭证
     * @param orderNo      订单号
     * @param payChannel   支付渠道
     * @param amount       String  金额
     */
    void requestPayment(String tag, String channelToken, String orderNo, int payChannel, String amount, TwlCallback<CommonResult> callback);

    /**
     * 申请售后（退款或退货）
     *
     * @param context   上下文
     * @param orderRo   订单
     * @param orderItem 退货商品数据
     */
    void openApplyAfterSale(Context context, OrderRo orderRo, OrderItem orderItem);

    /**
     * 打开订单的发票页
     *
     * @param context 上下文
     * @param orderNo 订单号
     */
    void openInvoice(Context context, String orderNo);

    /**
     * 申请退款
     *
     * @param context 上下文
     * @param orderRo 订单
     * @param orderItem OrderItem
     */
    void openApplyRefund(Context context, OrderRo orderRo, OrderItem orderItem);

    /**
     * 打开联系人地址编辑页（无联系人时新建）
     *
     * @param context     上下文
     * @param userAddress 用户地址信息
     */
    void openContactEdit(Context context, AddressBean userAddress);

    /**
     * 打开银行卡绑定页
     *
     * @param context      上下文
     * @param channelToken 支付渠道凭证
     */
    void openBankCardBinding(Context context, String channelToken);

    /**
     * 打开订单评价页，评价后打开该链接
     *
     * @param context       上下文
     */
    void openOrderCommentWithUrl(Context context, long orderId, String orderNo, boolean firstOrder, boolean serviceOrder, String url);

    /**
     * 获取订单的分享信息
     *
     * @param callback TwlCallback<ShareBean> 回调
     */
    void getOrderShareInfo(long orderId, String tag, TwlCallback<ShareBean> callback);

    /**
     * 确认收货
     *
     * @param orderId        订单ID
     * @param callback       确认结果回调
     */
    void confirmReceipt(String tag, long orderId, TwlCallback<Object> callback);

    /**
     * 打开物流公司选择页
     *
     * @param context 上下文
     */
    void openSelectLogisticsCompany(Context context);

    // ---- also called through this key (RouteHelper) ----

    /** The after-sale (refund) detail of an order, as openAfterSaleDetail. */
    void showAfterSaleDetail(Context context, long afterSaleId);

    /** The logistics detail of an order, with no company or tracking number. */
    void openLogisticsDetail(Context context, long orderId);

    /** A store's prices for the install services of goods (the goods buy dialog). */
    void getStoreServiceInfoList(String tag, long storeId, long promotionId, String categoryCodes, String serviceSkuIds,
                                 String dictId, long carType, Callback<List<StoreServerPriceResponseInfo>> callback);
}
