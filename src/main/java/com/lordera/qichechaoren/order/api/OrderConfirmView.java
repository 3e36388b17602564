/*
 * Display contract for the order-confirmation screen. Through it a presenter drives progress and
 * loading state, the user and store address, coupons, the itemised goods and the price summary, as
 * well as messages, errors and toasts.
 */
package com.lordera.qichechaoren.order.api;

import com.lordera.qichechaoren.framework.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.framework.base.mvp.MvpView;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.FreeDetectionServiceInfo;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.TextDesc;
import com.lordera.qichechaoren.framework.entity.TireInsurance;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.WheelService;

import java.util.List;

public interface OrderConfirmView extends MvpView{

    void showProgress();

    void hideProgress();

    void showNoTire();

    void showSuccess();

    /**
     * Hands over the chosen coupon together with an int total in a single call.
     */
    void selectCoupon(UserCouponBean couponBean, int total);

    void showAddress(AddressBean addr);

    void showStoreAddress(StoreBean_V2 store, AddressBean user);

    void showWheelService(WheelService wheelService);

    /**
     * All five summary values are CharSequence, so callers can pass styled text as well as plain
     * strings.
     */
    void showOrderSummary(CharSequence totalHint, CharSequence discountHint, CharSequence parkingFeeHint,
                          CharSequence goodsTotal, CharSequence payTotal);

    void showFieldText(String title, CharSequence text);

    /**
     * Order items arrive grouped in one call: store, package and service goods lists, a tire
     * insurance, gifts, freight descriptions and free-detection info.
     */
    void showOrderItems(List<Goods> storeItems, List<Goods> packageItems,
                        List<Goods> serviceItems, TireInsurance insurance,
                        List<Goods> gifts, List<TextDesc> freight, FreeDetectionServiceInfo freeDetect);

    void showDefaultAddress(AddressBean address);

    void showMessage(String msg);

    void showError(String msg);

    void setAgreeChecked(boolean value);

    void showTitle(String titleItem);

    void setLoadingEnabled(boolean value);

    void refresh();

    void showToast(String msg);

    void setEnabled(boolean value);

    void showNoCoupon();

    void showCoupons(List<UserCouponBean> coupons);
}
