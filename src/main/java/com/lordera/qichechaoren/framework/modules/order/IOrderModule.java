/*
 * Declares the order module's contract, which is looked up by the KEY string and extends IModule.
 * Most methods take a Context, return nothing and differ mainly through overloads. Methods that
 * fetch or submit data return void and report through a typed Callback. getCardOrderParams is the
 * one method that returns its result directly, as an OrderParams. Many overloads share runs of
 * same-typed parameters, so argument order, not the parameter names, decides both meaning and
 * which overload is chosen.
 */
package com.lordera.qichechaoren.framework.modules.order;

import android.content.Context;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.Buyable;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.entity.HistoryInvoice;
import com.lordera.qichechaoren.framework.entity.Invoice;
import com.lordera.qichechaoren.framework.entity.InvoiceAddress;
import com.lordera.qichechaoren.framework.entity.OrderParams;
import com.lordera.qichechaoren.framework.entity.OrderResult;
import com.lordera.qichechaoren.framework.entity.OrderStatus;
import com.lordera.qichechaoren.framework.entity.OrderSureOnlyServiceVo;
import com.lordera.qichechaoren.framework.entity.ShareBean;
import com.lordera.qichechaoren.framework.entity.StoreServerPriceResponseInfo;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.jump.OrderConfirmParam;
import com.lordera.qichechaoren.framework.modules.IModule;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderItem;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.oldsupport.pay.model.bean.CommonResult;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * KEY's modifiers are implicit on an interface field anyway. The literal is not tied to the
 * interface name, so renaming the interface leaves it unchanged.
 */
public interface IOrderModule extends IModule {

    public static final String KEY = "IOrderModule";

    /**
     * The outcome arrives only through callback as an OrderResult. Nothing is returned to the
     * caller.
     */
    void commitOrder(String sessionId, OrderParams orderParams, Callback<OrderResult> callback);

    void editInvoice(Context context, Invoice invoice, HistoryInvoice historyInvoice, long goodNum);

    void editInvoiceAddress(Context context, InvoiceAddress invoiceAddress);

    void editInvoice(Context context, String flag);

    void editContact(Context context, AddressBean address);

    /**
     * storeId and carId are adjacent longs, as are the Strings brand, no and typeId, so a swapped
     * argument compiles silently.
     */
    void getStoreServiceInfoList(String areaId, long storeId, long carId, String brand, String no, String typeId,
                                 long serviceId, Callback<List<StoreServerPriceResponseInfo>> callback);

    void openLogisticsPost(Context context, long orderId);

    void gotoOrderDetail(Context context, String orderNo, boolean isOrderV2);

    void gotoOrderListPage(Context context, OrderStatus orderStatus);

    void gotoPaymentSuccess(Context context, long orderId, String payActualAmount,
                                boolean gsyhMember);

    /**
     * Resolution goes by parameter type order. A call of the form (ctx, "a", "b", true, false,
     * "c") matches this overload. The form (ctx, "a", "b", "c", true, false) matches the next one.
     */
    void gotoCashierDeskPageWithinGoodsOrder(Context context, String orderId,
                                             String payActualAmount, boolean isOrderV2, boolean isSuiltePackage, String businessType);

    void gotoCashierDeskPageWithinGoodsOrder(Context context, String flag, String amount, String businessType,
                                             boolean isOrderV2, boolean isSuiltePackage);

    /**
     * Identical to the previous overload except for a trailing isCardOrder boolean. Omitting it
     * selects the six-argument form.
     */
    void gotoCashierDeskPageWithinGoodsOrder(Context context, String flag, String amount, String businessType,
                                             boolean isOrderV2, boolean isSuiltePackage, boolean isCardOrder);

    void gotoCashierDeskPage(Context context, ArrayList<OrderSureOnlyServiceVo> buyables);

    /**
     * id, carId and goodsId are three adjacent longs, so their order is enforced only by position.
     */
    void gotoOrderConfirm(Context context, long id, long carId, long goodsId, String addCarInfoAdapterType);

    void gotoOrderConfirm(Context context, ArrayList<Goods> goodsByParentId, UserCar car, long serviceItemId,
                          StoreHandler listStores);

    void gotoOrderConfirm(Context context, ArrayList<Goods> goodsByParentId, UserCar car, long serviceItemId,
                          StoreHandler listStores, OrderConfirmParam orderConfirmParam);

    /**
     * Generics are invariant, so an ArrayList<Goods> never matches List<Buyable> and always picks
     * the ArrayList overloads above. This one needs a List of Buyable itself.
     */
    void gotoOrderConfirm(Context context, List<Buyable> buyables, UserCar userCar, long storeId,
                          StoreHandler storeHandler);

    void gotoPaymentGroupSuccess(Context context, long orderId, String payActualAmount,
                                     String sumByGroup);

    void openSelectLogisticsCompany(Context context);

    /**
     * v2 and v3 are adjacent booleans, so swapping them compiles. The next overload only adds a
     * trailing String.
     */
    void openOrderEvaluation(Context context, long orderId, String orderName, boolean v2, boolean v3);

    void openOrderEvaluation(Context context, long orderId, String orderName, boolean v2, boolean v3, String buiness);

    void orderShare(long orderId, String orderNo, Callback<ShareBean> callback);

    void openMultiPackage(Context context, long pkgCount);

    void confirmReceive(String url, long id, Callback<Object> callback);

    /**
     * This is the only method here that returns its result directly rather than through a
     * Callback. parkingCardId is a String here.
     */
    OrderParams getCardOrderParams(Context context, String eCardID, String parkingCardId);

    /**
     * parkingCardId is an int here but a String in getCardOrderParams, so a value passed to one
     * needs converting before it is passed to the other.
     */
    void getBocomPayCode(String eCardID, String id, String bocomCardNo, int parkingCardId, String vcode,
                         Callback<CommonResult> callback);

    void openLogisticsDetail(Context context, OrderRo orderRo);

    void openLogisticsDetail(Context context, long id, String code, String orderCode);

    void openInvoiceList(Context context, String flag);

    /**
     * v3 comes before v2 here, the reverse of openOrderEvaluation, so copying arguments between
     * the two calls needs care.
     */
    void gotoCashierDeskPage(Context context, String item, String code, String title, long userId,
                             boolean v3, boolean v2, String status);

    void openApplyAfterSales(Context context, OrderRo orderRo, OrderItem item);

    void openApplyRefund(Context context, OrderRo orderRo, OrderItem item);

    void openAfterSale(Context context);

    void openAfterSaleDetail(Context context, long id);

    void openBocomCardInfo(Context context, String code);

    void openBocomVcode(Context context, String flag, String item, String bId, String bankId);
}
