/*
 * Implements StoreModule as the goods module's entry point. Each open or select method builds an
 * explicit Intent for one screen of this module, stores its arguments as extras under fixed string
 * keys, and starts it from the given context. Those key names are the contract with the target
 * activities, so renaming a key here means renaming where the activity reads it too.
 * fetchStoreCoupons opens nothing and only forwards a coupon request. isGoodsDetailOpen asks the
 * registered app module about the activity stack. No intent flags are set, so callers pass a
 * context that can start activities directly, such as an Activity.
 */
package com.lordera.qichechaoren.goodsmodule.navigation;

import android.content.Context;
import android.content.Intent;

import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.comment.CommentListFragment;
import com.lordera.qichechaoren.framework.entity.Coupon;
import com.lordera.qichechaoren.framework.entity.IntentInfo;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.module.store.StoreModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Spec;
import com.lordera.qichechaoren.framework.oldsupport.car.tire.SelectTireSpecOperation;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.goodsmodule.detail.view.CouponCentreActivity;
import com.lordera.qichechaoren.goodsmodule.detail.view.GoodsTabActivity;
import com.lordera.qichechaoren.goodsmodule.list.view.GoodsListActivity;
import com.lordera.qichechaoren.goodsmodule.list.view.TireListActivity;
import com.lordera.qichechaoren.goodsmodule.purchase.model.GoodsDetailRequest;
import com.lordera.qichechaoren.goodsmodule.spec.FindTireTabActivity;

public class GoodsModuleNavigator implements StoreModule {

    @Override
    public String getKey() {
        // Always returns the same constant, which does not match the class name.
        return "IGoodsModule";
    }

    @Override
    public void openCouponCentre(final Context context, NewStoreDetailBean storeDetailBean) {
        Intent intent = new Intent(context, CouponCentreActivity.class);
        // The store detail bean travels under the extra key store.
        intent.putExtra("store", storeDetailBean);
        context.startActivity(intent);
    }

    @Override
    public void openGoodsListByBrand(Context context, String brandId, String title) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        // brandId is stored under goodsBrandName, so the list screen reads the brand id from that
        // key.
        intent.putExtra("goodsBrandName", brandId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void openGoodsList(Context context, String categoryId, String title) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        // Shares the goodsCategoryId key with openGoodsByCategory, which differs only in sending
        // no title.
        intent.putExtra("goodsCategoryId", categoryId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void openGoodsListByCoupon(Context context, String couponId) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        // Only the coupon id is passed, with no title extra.
        intent.putExtra("couponId", couponId);
        context.startActivity(intent);
    }

    @Override
    public void openGoodsByCategory(Context context, String categoryCode) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("goodsCategoryId", categoryCode);
        context.startActivity(intent);
    }

    @Override
    public void openTireList(Context context, long carTypeId, String tireParams) {
        Intent intent = new Intent(context, TireListActivity.class);
        intent.putExtra("carTypeId", carTypeId);
        // tireParams goes under Tire_Params, the same key that openTireGoodsDetail uses.
        intent.putExtra("Tire_Params", tireParams);
        context.startActivity(intent);
    }

    @Override
    public void fetchStoreCoupons(String requestTag, long storeId, TwlCallback<Coupon> callback) {
        // A new GoodsDetailRequest is built on each call with the caller's tag; no screen starts,
        // and the coupons arrive only through callback.
        GoodsDetailRequest goodsDetailRequest = new GoodsDetailRequest(requestTag);
        goodsDetailRequest.getCoupons(storeId, callback);
    }

    @Override
    public void openTireList(Context context, UserCar userCar, Spec spec) {
        // Delegates with no brand and no store handler, so both of those extras go in as null.
        openTireListWithHandler(context, userCar, spec, null, null);
    }

    @Override
    public void openTireListWithBrand(Context context, UserCar userCar, Spec spec, String brand) {
        // Passes the brand through but still sends no store handler.
        openTireListWithHandler(context, userCar, spec, brand, null);
    }

    @Override
    public void openTireListWithHandler(Context context, UserCar userCar, Spec spec, String brand, StoreHandler storeHandler) {
        Intent intent = new Intent(context, TireListActivity.class);
        // All four extras are written even when null. The handler shares the
        // StoreToOrderConfirmJumpStrategy key with openTireGoodsDetail and selectTireSpec.
        // UserCar, Spec and StoreHandler each match a putExtra overload, so each is Serializable
        // or Parcelable.
        intent.putExtra("userCar", userCar);
        intent.putExtra("spec", spec);
        intent.putExtra("brand", brand);
        intent.putExtra("StoreToOrderConfirmJumpStrategy", storeHandler);
        context.startActivity(intent);
    }

    @Override
    public void openGoodsDetail(Context context, long goodsId, int fromPage, boolean needCart, boolean showActToast) {
        Intent intent = new Intent(context, GoodsTabActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("needCart", needCart);
        // fromPage travels under from_page and showActToast under actToast, so the key names
        // differ from the parameter names.
        intent.putExtra("from_page", fromPage);
        intent.putExtra("actToast", showActToast);
        context.startActivity(intent);
    }

    @Override
    public void openGoodsDetailWithGroup(Context context, long goodsId, long groupId) {
        Intent intent = new Intent(context, GoodsTabActivity.class);
        intent.putExtra("goodsId", goodsId);
        // Only goodsId and groupId are sent; needCart, from_page and actToast are absent from this
        // intent.
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    public void openStoreGoodsDetail(Context context, long goodsId, IntentInfo intentInfo) {
        Intent intent = new Intent(context, GoodsTabActivity.class);
        intent.putExtra("goodsId", goodsId);
        // intentInfo is passed whole under INTENT_INFO rather than as separate extras.
        intent.putExtra("INTENT_INFO", intentInfo);
        context.startActivity(intent);
    }

    @Override
    public void openTireGoodsDetail(Context context, long goodsId, UserCar userCar, String tireParams, StoreHandler storeHandler) {
        Intent intent = new Intent(context, GoodsTabActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("userCar", userCar);
        intent.putExtra("Tire_Params", tireParams);
        // Reuses the tire-list keys userCar, Tire_Params and StoreToOrderConfirmJumpStrategy, plus
        // goodsId, for the detail screen.
        intent.putExtra("StoreToOrderConfirmJumpStrategy", storeHandler);
        context.startActivity(intent);
    }

    @Override
    public void selectTireSpec(Context context, UserCar userCar, SelectTireSpecOperation operation, StoreHandler storeHandler) {
        Intent intent = new Intent(context, FindTireTabActivity.class);
        // A null car, or one whose id is 0, is replaced: a logged-out user gets
        // AppPrefs.getTempCar and a logged-in user gets CommonUtil.getCurrentCar(context). For
        // example, a null car with the user logged in gives the current car, while a car with id 7
        // is sent unchanged.
        if (userCar == null || userCar.getId() == 0) {
            if (!CommonUtil.isUserLoggedIn()) {
                userCar = AppPrefs.getTempCar();
            } else {
                userCar = CommonUtil.getCurrentCar(context);
            }
        }
        intent.putExtra("userCar", userCar);
        // The operation goes under specSelectJumpStrategy, and the handler keeps the shared
        // StoreToOrderConfirmJumpStrategy key.
        intent.putExtra("specSelectJumpStrategy", operation);
        intent.putExtra("StoreToOrderConfirmJumpStrategy", storeHandler);
        context.startActivity(intent);
    }

    @Override
    public boolean isGoodsDetailOpen() {
        // The "IAppModule" entry must be an IAppModule, or this cast fails.
        IAppModule appModule = (IAppModule) ModuleRegistry.find("IAppModule");
        // GoodsTabActivity is the screen that every goods-detail method above opens.
        return appModule.isActivityStacked(GoodsTabActivity.class);
    }

    @Override
    public BaseFragment createCommentFragment(int bizType, String itemId) {
        // Delegates directly to CommentListFragment.newInstance with the same two arguments; no
        // intent is built.
        return CommentListFragment.newInstance(bizType, itemId);
    }

}
