/*
 * Declares the view, presenter and model roles of the main order confirmation screen. The view is
 * a set of render hooks for goods groups, coupons, shipping (home, store or none), wheel service,
 * free detection, invoice status, contact and cost lines. It also has paired lock/unlock and
 * start/stop calls. The presenter exposes each user step, from init and loading through choosing
 * coupon, shipping, invoice and contact to commitOrder. The model performs the lookups and order
 * calls and hands every result to a Callback. Several model results match view inputs in type,
 * such as the WheelService from getWheelAlignment that setupWheelService takes.
 */
package com.lordera.qichechaoren.order.confirm;

import com.lordera.qichechaoren.framework.base.coupon.modle.CouponListResponse;
import com.lordera.qichechaoren.framework.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.framework.base.mvp.AbstractView;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.CalculateResult;
import com.lordera.qichechaoren.framework.entity.Distributions;
import com.lordera.qichechaoren.framework.entity.FreeDetectionServiceInfo;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.entity.Invoice;
import com.lordera.qichechaoren.framework.entity.OrderParams;
import com.lordera.qichechaoren.framework.entity.OrderResult;
import com.lordera.qichechaoren.framework.entity.OrderServiceSureRequestParam;
import com.lordera.qichechaoren.framework.entity.OrderSubmitNewRequest;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.StoreServerPriceResponseInfo;
import com.lordera.qichechaoren.framework.entity.TextDesc;
import com.lordera.qichechaoren.framework.entity.TireInsurance;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.WheelService;

import java.util.List;

public interface IOrderConfirmContract {
    /**
     * showGoodsList takes a separate list for each goods group, with tire insurance, special tips
     * and free detection info passed in the same single call.
     */
    interface IConfirmView extends AbstractView {

        // 显示商品信息
        void showGoodsList(List<Goods> accessoryts, List<Goods> serviceOrders, List<Goods> tpmss
                , TireInsurance tireInsurance, List<Goods> optionalTires, List<TextDesc> tipSpecials, FreeDetectionServiceInfo freeDetectionServiceInfo);

        void showPrompt(String prompt);

        // 展示商品预览信息
        void setGoodsPreviewInfo(String info, CharSequence totalNumber);

        // 显示优惠券
        void setCoupon(UserCouponBean couponInfo, @UserCouponBean.OrderType int orderType);

        // 显示门店预约信息
        void showStoreAppoinment(String storeAppId);

        void setupWheelService(WheelService wheelService);

        void showWheelDesc(String wheelDesc);

        // 显示配送方式
        void setShippingToHome(AddressBean addressBean);

        // 显示无需配送
        void setNoShipping();
        /**
         * Store shipping receives both the chosen store and an address, the same pair that the
         * presenter's chosenShippingMethod accepts.
         */
        void setShippingToStore(StoreBean_V2 storeBean, AddressBean addressBean);

        // 显示配送提示
        void showMsgTip(boolean specHopeTime);

        // 显示费用信息
        void refreshCost(CharSequence actualPay, CharSequence refTotalCost, CharSequence serviceCost, CharSequence goodsCost, CharSequence deliverCost);

        void setSupportFreeDetection(boolean isSupport);

        /**
         * Paired with lockPay: once locked, the submit button stays locked until unlockPay is
         * called.
         */
        void unlockPay();

        void lockPay();

        /**
         * Receives only the coupons judged valid. The presenter's chooseCoupon later reports the
         * picked bean together with its list position.
         */
        void showCouponList(List<UserCouponBean> validCouponList);

        void startLoadingAnimation();

        void stopLoadingAnimation();

        void setInvoiceStatus(String notTheNeed);

        void showCompletionContactDialog();

        void toggleWheelService(boolean isChecked);

        void setContactInfo(AddressBean addressBean);
    }

    interface IConfirmPresenter {
        void init();

        // 默认配送方式
        void loadingDefaultReceiptAddress(long storeId);

        //设置配送信息
        void setDistributionInfo(List<Distributions> mDistributionses);

        // 加载商品信息
        void lookupGoodsList();

        void loadPrompt();

        void lookupWheelDesc();

        // 点击选择优惠券
        void beginChooseCoupon();

        // 设置优惠券信息
        void chooseCoupon(UserCouponBean couponInfo, int position);


        // 点击选择配送方式
        void beginChooseShippingMethod();

        // 选择配送方式
        void chosenShippingMethod(StoreBean_V2 storeBean, AddressBean addressBean);

        // 点击选择发票
        void beginEditInvoice();

        // 加载上次发票信息
        void loadingLastInvoiceInfo();

        // 点击编辑联系人
        void beginEditContact();

        // 获取门店服务信息
        void getStoreServiceInfoList();

        void getStoreFreeDetection();

        /**
         * Receives the edited contact as an AddressBean, the same type that the view's
         * setContactInfo displays.
         */
        void editContactCompletion(AddressBean addressBean);

        // 修改发票信息
        void editInvoiceCompletion(Invoice data);

        // 提交订单
        void commitOrder();

        void toggleWheelServiceSwitch(boolean isChecked);
    }

    interface IConfirmModel {
        // 获取优惠券列表
        void getCouponList(OrderSubmitNewRequest requestObject, Callback<CouponListResponse.CouponListInfo> callback);
        /**
         * Overload of getCouponList that builds the query from a service confirmation parameter
         * instead of a submit request. Both overloads deliver a CouponListInfo.
         */
        void getCouponList(OrderServiceSureRequestParam orderServiceSureRequestObject, Callback<CouponListResponse.CouponListInfo> callback);

        /**
         * Yields the delivery prompt as a String, the type that the view's showPrompt accepts.
         */
        void getDeliveryPrompt(OrderSubmitNewRequest submitObject, Callback<String> callback);

        void calculatePrice(OrderParams orderParams, Callback<CalculateResult> callback);

        void getWheelAlignment(String sid, String vin, Callback<WheelService> callback);

        void getStoreServiceInfoList(UserCar mUserCar, long cityId, long storeId, String brandCode, String seriesCode, String modelCode, long displacement, long year, Callback<List<StoreServerPriceResponseInfo>> callBack);
        /**
         * Same as the overload above, but without the displacement argument.
         */
        void getStoreServiceInfoList(UserCar mUserCar, long cityId, long storeId, String brandCode, String seriesCode, String modelCode, long year, Callback<List<StoreServerPriceResponseInfo>> callBack);

        /**
         * Unlike the other lookups here, this one passes the city id as a String.
         */
        void getStoreFreeDetectionInfo(String cityId, Callback<FreeDetectionServiceInfo> response);

        // 查询上次发票信息
        void getLastInvoiceAddress(Callback<Long> callback);

        // 提交订单
        void commitOrder(OrderParams orderParams, Callback<OrderResult> callback);

        /**
         * Cancels a single service of an existing order. The callback result is typed Object, so
         * callers receive no typed payload.
         */
        void cancelOrderSingleService(String orderNo,long cityId,int orderType, long serviceId, String telephone, int isPay, String areaCode, int orderStatus, Callback<Object> callback);
    }
}
