/*
 * Declares the user module's contract, which is looked up by KEY and extends IModule. One group of
 * methods saves and reads user state in get/save pairs, such as the user id, session id, gender,
 * phone, point and default car. A second group counts cars and cart items. The rest take a Context
 * and return nothing. Network lookups return void and report through a Callback, and two of those
 * Callbacks are raw, which leaves their result type unchecked.
 */
package com.lordera.qichechaoren.framework.modules.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.ServiceCategoryNum;
import com.lordera.qichechaoren.framework.entity.SimpleGoods;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.TireFootprint;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.UserCarCategoryRO;
import com.lordera.qichechaoren.framework.entity.UserInfo;
import com.lordera.qichechaoren.framework.modules.IModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface IUserModule extends IModule {
    /**
     * KEY has no modifiers written, but as an interface field it is still public, static and
     * final.
     */
    String KEY = "IUserModule";

    void updateUserInfo(String tag, Callback<UserInfo> callback);

    void saveDefaultAddress(AddressBean userAddress);

    void saveUsername(String userName);

    void saveUserId(String userId);

    void saveGender(int gender);

    int getGender();

    void savePhone(String phone);

    @NonNull
    String getUserId();

    String getNickname();

    String getPhone();

    void gotoChangePasswordPage(Context context);

    void gotoMeInfoPage(Context context);

    void saveNickname(String userName);

    void saveUserBirthday(String birthDay);

    String getUserBirthday();

    void gotoVipCenter(Context context);

    /**
     * callback is a raw Callback, so the result type is unchecked and callers must cast whatever
     * they receive.
     */
    void getAddressByLocation(String userId, double lat, double lng, Callback callback);

    void gotoFeedBackPage(Context context);

    void gotoSuperCardPage(Context context);

    void gotoSettingPage(Context context);

    void saveDefaultCar(UserCar defaultCar);

    String getFace();

    void savePoint(int point);

    /**
     * getCarCount and getCartCount differ by one letter. saveCarCount, increaseCarCount and
     * reduceCarCount go with the first, and saveCartCount goes with the second.
     */
    int getCarCount();

    int getCartCount();

    int getStatus();

    void reduceCarCount();

    int getPoint();

    void gotoCouponListPage(Context context);

    void increaseCarCount();

    void gotoScorePage(Context context);

    void gotoScorePage(Context context, String flag);

    void saveCertificatedStatus(int status);

    int getCertificatedStatus();

    void gotoAfterSalePage(Context context);

    /**
     * 用户中心Fragment
     */
    Fragment getUserFragment();

    UserCar getDefaultCar();

    void gotoCardTicketCenter(Context context);

    void saveCartCount(int size);

    void gotoCodeRedPage(Context context);

    void gotoCouponListPage(Context context, Intent intent);

    void gotoLoginPage(Context context);

    void getLoginModel(Context context, String phone, String code);

    void loginOut();

    void saveCarCount(int size);

    boolean checkLogin();

    void gotoVipCardReceivePage(Context context, int target);

    /**
     * supportFreeDetection and freeProductCost are adjacent booleans, so swapping them compiles silently.
     * The same holds in the two related methods below.
     */
    void chooseShippingMethod(Context context, UserCar car, long storeId, List<ServiceCategoryNum> serviceCategoryNums,
                              String serviceSkuIds, long promotionId, boolean supportFreeDetection, boolean freeProductCost, String cardId,
                              List<SimpleGoods> simpleGoodsList);

    /**
     * This variant drops the car and cardId parameters of chooseShippingMethod but keeps the same
     * adjacent boolean pair.
     */
    void chooseShippingMethodStore(Context context, long storeId, List<ServiceCategoryNum> serviceCategoryNums,
                                   String serviceSkuIds, long promotionId, boolean supportFreeDetection, boolean freeProductCost,
                                   List<SimpleGoods> simpleGoodsList);

    String getUsername();

    void saveSessionId(String sessionId);

    AddressBean getDefaultAddress();

    void openCardTicketPage(Context context);

    void openCardTicketDetail(Context context, String cardId);

    void openCouponExchange(Context context);

    void cardTicketViewAllStore(Context context, String text);

    void gotoUserProtocolPage(Context context);

    void chooseShippingMethodHome(Context context);

    void cardTicketViewAllStore(Context context, String groups, ArrayList<String> ids, String title);

    Dialog showBaoyangCardDialog(Context context, UserCar defaultCar);

    void getCarCategoryByVIN(Context context, String carNo, String data, Callback<UserCarCategoryRO> callback);

    /**
     * The parameter list matches chooseShippingMethod exactly, so only the method name
     * distinguishes the two at a call site.
     */
    void chooseShippingMethodStoreWithCar(Context context, UserCar car, long storeId, List<ServiceCategoryNum> serviceCategoryNums,
                                          String serviceSkuIds, long promotionId, boolean supportFreeDetection, boolean freeProductCost, String cardId,
                                          List<SimpleGoods> simpleGoodsList);

    void saveFace(String face);

    void getNearStoreByGroups(Context context, String tag,
                              Map<String, Object> params, Callback<List<StoreBean_V2>> callback);

    void openReceiptAddressEditPage(Context context);

    TireFootprint getTireFootprint();

    void saveTireFootprint(TireFootprint tireFootprint);

    /**
     * The final modifiers do not bind implementations, and the raw Callback leaves the result
     * untyped.
     */
    void getUserDefaultAddress(final String userId, final Callback callback);


    /**
     * These are plain int constants valued 0, 1 and 2. Nothing in the type system ties them to any
     * int parameter, so any int is accepted wherever they are meant.
     */
    interface vipCardComFrom {
        int COME_FROM_USER = 0;
        int COME_FROM_HOME = 1;
        int COME_FROM_LUN_TAI = 2;
    }

    void openReceiptAddressEditPage(Context mContext, AddressBean entity);

    void openReceiptAddressListPage(Context context);

    /**
     * Like getUserId, this is annotated non-null for callers, and only lint enforces the
     * annotation.
     */
    @NonNull
    String getSessionId();

    void openContractEditPage(Context mContext, AddressBean entity);

    void openContractCreatePage(Context mContext, AddressBean entity);
}
