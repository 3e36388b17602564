package com.lordera.qichechaoren.framework.module.store;

import android.content.Context;

import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.Coupon;
import com.lordera.qichechaoren.framework.entity.IntentInfo;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean;
import com.lordera.qichechaoren.framework.module.KeyProvider;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Spec;
import com.lordera.qichechaoren.framework.oldsupport.car.tire.SelectTireSpecOperation;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;

public interface StoreModule extends KeyProvider {
    /**
     * Opens the goods detail page; fromPage, needCart and showActToast go along as extras.
     */
    void openGoodsDetail(Context context, long goodsId, int fromPage, boolean needCart, boolean showActToast);

    /**
     * Opens the goods detail page with a group-buy id.
     */
    void openGoodsDetailWithGroup(Context context, long goodsId, long groupId);

    /**
     * Opens the detail page of a store's goods; the intent info names the caller and any member-privilege or points price.
     */
    void openStoreGoodsDetail(Context context, long goodsId, IntentInfo intentInfo);

    /**
     * Opens the goods detail page of a tire for the car and its tire params; the handler goes along to the order.
     */
    void openTireGoodsDetail(Context context, long goodsId, UserCar car, String tireParams, StoreHandler handler);

    /**
     * Opens the tire list for a car type and tire params.
     */
    void openTireList(Context context, long carTypeId, String tireParams);

    /**
     * Opens the tire list of a spec for the car.
     */
    void openTireList(Context context, UserCar car, Spec spec);

    /**
     * Same as openTireList, with the brand to filter by.
     */
    void openTireListWithBrand(Context context, UserCar car, Spec spec, String brand);

    /**
     * Same as openTireListWithBrand, and the handler goes along to the order.
     */
    void openTireListWithHandler(Context context, UserCar car, Spec spec, String brand, StoreHandler handler);

    /**
     * Opens the tire spec finder for the car; the operation says what a picked spec opens, and the
     * handler goes along to the order.
     */
    void selectTireSpec(Context context, UserCar car, SelectTireSpecOperation operation, StoreHandler handler);

    /**
     * Opens the coupon centre of a store.
     */
    void openCouponCentre(Context context, NewStoreDetailBean storeDetailBean);

    /**
     * Whether a goods detail page is open.
     */
    boolean isGoodsDetailOpen();

    /**
     * Opens the goods list of a brand; the title heads the page.
     */
    void openGoodsListByBrand(Context context, String brandId, String title);

    /**
     * Fetches the coupons of a store; the request tag marks the request.
     */
    void fetchStoreCoupons(String requestTag, long storeId, TwlCallback<Coupon> callback);

    /**
     * Opens the goods list of a category; the title heads the page.
     */
    void openGoodsList(Context context, String categoryId, String title);

    /**
     * Opens the goods list a coupon applies to.
     */
    void openGoodsListByCoupon(Context context, String couponId);

    /**
     * Opens the goods list of a category code.
     */
    void openGoodsByCategory(Context context, String categoryCode);

    /**
     * Creates the comment list fragment of a business type and item.
     */
    BaseFragment createCommentFragment(int bizType, String itemId);
}
