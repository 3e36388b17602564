/*
 * Implements the user module that other modules fetch from ModuleRegistry under the key returned
 * by getKey. Profile, cart, car, address and session values are read and written through the
 * UserSessionCache held in store. The open methods build Intents for user screens, while
 * updateDefaultAddress, loadUserInfo, loadStoreList and loginByPassword start network requests. A
 * password login passes through LoginCallback, which asks for user info and hands that reply to
 * AutoLoginCallback. Logout unbinds push first, then clears the cached values, then posts
 * LogoutEvent.
 */
package com.lordera.qichechaoren.user.bridge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.zenbedex.android.shell.FMAgent;

import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.evvatro.superapi.utils.SuperUtils;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.base.push.PushManagerHelper;
import com.lordera.qichechaoren.login.LogoutEvent;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.entity.ServiceCategoryNum;
import com.lordera.qichechaoren.framework.entity.SimpleGoods;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.TireFootprint;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.UserInfo;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.ViewHelper;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.DateUtil;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.Md5Utils;
import com.lordera.qichechaoren.user.data.login.LoginApi;
import com.lordera.qichechaoren.user.data.login.LoginPresenter;
import com.lordera.qichechaoren.user.data.login.UserSessionCache;
import com.lordera.qichechaoren.user.address.view.ReceiptAddressEditActivity;
import com.lordera.qichechaoren.user.address.view.ReceiptAddressListActivity;
import com.lordera.qichechaoren.user.baoyang.dialog.BaoyangCardDialog;
import com.lordera.qichechaoren.user.cardbag.view.activity.CardPackageActivity;
import com.lordera.qichechaoren.user.cardticket.CardTicketDetailActivity;
import com.lordera.qichechaoren.user.cardbag.view.activity.CouponActivity;
import com.lordera.qichechaoren.user.address.model.AddressRemoteApiImpl;
import com.lordera.qichechaoren.user.me.model.UserApiImpl;
import com.lordera.qichechaoren.user.login.entity.LoginParams;
import com.lordera.qichechaoren.user.login.view.LoginActivity;
import com.lordera.qichechaoren.user.login.view.UserProtocolActivity;
import com.lordera.qichechaoren.user.me.view.FeedBackActivity;
import com.lordera.qichechaoren.user.me.view.MeInfoActivity;
import com.lordera.qichechaoren.user.me.view.MeV3Fragment;
import com.lordera.qichechaoren.user.me.view.SettingActivity;
import com.lordera.qichechaoren.user.me.view.UserClearActivity;
import com.lordera.qichechaoren.user.score.view.ScoreActivity;
import com.lordera.qichechaoren.user.shipping.view.ContactCreateActivity;
import com.lordera.qichechaoren.user.shipping.view.ContactEditActivity;
import com.lordera.qichechaoren.user.shipping.view.ShippingHomeActivity;
import com.lordera.qichechaoren.user.shipping.view.ShippingMethodActivity;
import com.lordera.qichechaoren.user.shipping.view.ShippingStoreActivity;
import com.lordera.qichechaoren.user.store.StoreListPresenter;
import com.lordera.qichechaoren.user.vipcard.VipCardReceiveActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserModuleImpl implements UserModule {
    /**
     * Taken from UserSessionCache.getInstance() when this object is built; most getters and
     * setters here delegate to it and keep no fields of their own.
     */
    private UserSessionCache store = UserSessionCache.getInstance();

    @Override
    public void setUserBirthday(String birthday) {
        // Stored exactly as given; getUserBirthday reformats values that contain a space only when
        // reading.
        store.setUserBirthday(birthday);
    }

    @Override
    public void setUserFace(String face) {
        store.setFace(face);
    }

    @Override
    public void setNickname(String nickname) {
        store.setNickname(nickname);
    }

    @Override
    public void openLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public void setUserId(String userId) {
        store.setUserId(userId);
    }

    @Override
    public String getUsername() {
        return store.getUsername();
    }

    @Override
    public String getPhone() {
        return store.getPhone();
    }

    @Override
    public String getFace() {
        return store.getFace();
    }

    @Override
    public String getSessionId() {
        return store.getSessionId();
    }

    // The status 2 is reported once and then reset to 0.
    @Override
    public int getStatus() {
        // comeFrom is a static field of VipCardReceiveActivity. Any value other than 2 is left in
        // place and returned on every call, so 1 stays 1.
        if (VipCardReceiveActivity.comeFrom == 2) {
            VipCardReceiveActivity.comeFrom = 0;
            return 2;
        }
        return VipCardReceiveActivity.comeFrom;
    }

    @Override
    public int getCarCount() {
        return store.getCarCount();
    }

    @Override
    public TireFootprint getLatestTireFootprint() {
        return store.getTireFootprint();
    }

    @Override
    public UserCar getDefaultCar() {
        return store.getDefaultCar();
    }

    @Override
    public void increaseCartCount() {
        // Adds one to the cached cart count by reading it and writing it back; there is no upper
        // bound.
        int cur = store.getCartCount();
        store.setCartCount(cur + 1);
    }

    @Override
    public String getUserId() {
        return store.getUserId();
    }

    @Override
    public void openCardPackage(Context context) {
        Intent intent = new Intent(context, CardPackageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void openCoupons(Context context) {
        Intent intent = new Intent(context, CouponActivity.class);
        context.startActivity(intent);
    }

    // Unbinds the push alias and resets every stored user value.
    @Override
    public void logout() {
        // Must run before setUserId("") below, because getUserId() supplies the alias to unbind;
        // the application comes from the module registered as IAppModule.
        PushManagerHelper.unbindAlias(((IAppModule) ModuleRegistry.getInstance().get("IAppModule")).getApplication(), getUserId(), true);
        setUserId("");
        setSessionId("");
        setUsername("");
        setUserBirthday("");
        setCartCount(0);
        setGender(-1);
        setUserFace("");
        store.setThirdFaceUrl("");
        store.setThirdNick("");
        setNickname("");
        // Null clears the stored default car here, and the address and tire footprint further
        // down.
        saveUserCar(null);
        saveAddress(null);
        ViewHelper.logMessage("");
        // The session cookie, coupon id and openId preference live outside store, so they are
        // cleared separately.
        SuperUtils.removeUSessionIdCookie();
        setCarCount(0);
        AppPrefs.setCouponId("");
        AppPrefs.setString("openId","");
        saveTireFootprint(null);
        // Posted after all the resets above, so LogoutEvent subscribers read the emptied values.
        de.greenrobot.event.EventBus.getDefault().post(new LogoutEvent());
    }

    @Override
    public String getNickname() {
        return store.getNickname();
    }

    @Override
    public String getThirdNick() {
        return store.getThirdNick();
    }

    @Override
    public Fragment getUserFragment() {
        return MeV3Fragment.Companion.newInstance();
    }

    @Override
    public AddressBean getDefaultAddress() {
        return store.getDefaultAddress();
    }

    @Override
    public void decreaseCartCount() {
        int cur = store.getCartCount();
        // Subtracts one with no lower bound, so a count of 0 becomes -1.
        store.setCartCount(cur - 1);
    }

    @Override
    public int getCertificatedStatus() {
        return store.getCertificatedStatus();
    }

    @Override
    public boolean isLogin() {
        return store.isLoggedIn();
    }

    @Override
    public String getUserBirthday() {
        String birthday = store.getUserBirthday();
        // A value containing a space is passed to DateUtil.convertDateFormat with the yyyy-MM-dd
        // pattern; a value without a space is returned as stored. The stored value must not be
        // null, since contains is called on it.
        if (birthday.contains(" ")) {
            birthday = DateUtil.convertDateFormat(birthday, "yyyy-MM-dd");
        }
        return birthday;
    }

    @Override
    public int getGender() {
        return store.getGender();
    }

    @Override
    public void setCarCount(int carCount) {
        store.setCarCount(carCount);
    }

    @Override
    public void setCertificatedStatus(int status) {
        store.setCertificatedStatus(status);
    }

    @Override
    public void setGender(int gender) {
        store.setGender(gender);
    }

    public void setSessionId(String sessionId) {
        store.setSessionId(sessionId);
    }

    public void setCartCount(int count) {
        store.setCartCount(count);
    }

    public void setUsername(String username) {
        store.setUsername(username);
    }

    @Override
    public void openAddressCreate(Context context) {
        context.startActivity(new Intent(context, ReceiptAddressEditActivity.class));
    }

    @Override
    public void openMeInfo(Context context) {
        Intent intent = new Intent(context, MeInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void openScorePage(Context context) {
        startScoreActivity(context, "");
    }

    @Override
    public void openUserProtocol(Context context) {
        Intent intent = new Intent(context, UserProtocolActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void openReceiptAddressList(Context context) {
        Intent intent = new Intent(context, ReceiptAddressListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void openFeedback(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void saveUserCar(UserCar car) {
        // Passing null clears the default car; logout relies on this, as it does for saveAddress
        // and saveTireFootprint.
        store.setDefaultCar(car);
    }

    @Override
    public void openVipCardReceive(Context context, int comeFrom) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context; comeFrom travels as
        // the come_from extra.
        context.startActivity(new Intent(context, VipCardReceiveActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
                putExtra("come_from", comeFrom));
    }

    // Loads the address list and stores its first entry as the default address.
    @Override
    public void updateDefaultAddress(final Context context, final String tag) {
        // The tag goes to AddressRemoteApiImpl; the result arrives later in this callback, and
        // onFailed leaves the stored address untouched.
        new AddressRemoteApiImpl(tag).queryAddressList(new TwlCallback<List<AddressBean>>() {
            @Override
            public void onSuccess(TwlResponse<List<AddressBean>> response) {
                // A null response is ignored, and when ApiErrorHandler reports an error the method
                // returns without changing the stored address.
                if (response != null) {
                    if (ApiErrorHandler.handleApiError(context, response.getCode(), response.getMsg())) {
                        return;
                    }
                    List<AddressBean> addressBeanList = response.getInfo();
                    // Looks up the module registered as IUserModule, the same string getKey
                    // returns, instead of calling this instance directly.
                    UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
                    // The first entry becomes the default: for three addresses only index 0 is
                    // saved, and an empty or null list clears the stored address.
                    if (addressBeanList != null && addressBeanList.size() > 0) {
                        userModule.saveAddress(addressBeanList.get(0));
                    } else {
                        userModule.saveAddress(null);

                    }
                }
            }

            @Override
            public void onFailed(String result) {

            }
        });
    }

    @Override
    public void openScore(Context context) {
        startScoreActivity(context, "");
    }

    @Override
    public void setPoint(int point) {
        store.setPoint(point);
    }

    @Override
    public void openShippingHome(Context context) {
        Intent intent = new Intent(context, ShippingHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void openSettings(Context context) {
        // The context must be an Activity because it is cast; SettingActivity's result returns to
        // that Activity's onActivityResult with request code 1002.
        Intent intent = new Intent(context, SettingActivity.class);
        ((Activity) context).startActivityForResult(intent, 1002);
    }

    @Override
    public void saveAddress(AddressBean address) {
        store.setDefaultAddress(address);
    }

    @Override
    public void openContactCreate(Context context, AddressBean address) {
        Intent intent = new Intent(context, ContactCreateActivity.class);
        // The cast selects the Parcelable overload of putExtra, so address must be Parcelable or
        // the cast throws ClassCastException; the same holds in editAddress and openContactEdit.
        intent.putExtra("contact", (android.os.Parcelable) address);
        context.startActivity(intent);
    }

    @Override
    public void saveTireFootprint(TireFootprint footprint) {
        store.setTireFootprint(footprint);
    }

    @Override
    public Dialog showBaoyangCardDialog(Context context, UserCar userCar) {
        // Returns the newly built dialog; nothing here calls show(), so the caller decides when to
        // display it.
        return new BaoyangCardDialog(context, userCar);
    }

    /**
     * Shared by openScorePage and openScore, which both pass an empty title.
     */
    public void startScoreActivity(Context context, String title) {
        Intent intent = new Intent(context, ScoreActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void openCoupons(Context context, Intent intent) {
        // setClass replaces any component already on the caller's intent but keeps its extras and
        // flags.
        intent.setClass(context, CouponActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void editAddress(Context context, AddressBean address) {
        Intent intent = new Intent(context, ReceiptAddressEditActivity.class);
        intent.putExtra("address", (android.os.Parcelable) address);
        context.startActivity(intent);
    }

    @Override
    public void loadUserInfo(String tag, TwlCallback<UserInfo> callback) {
        // Each call builds a new UserApiImpl with the given tag and hands the callback straight
        // through.
        UserApiImpl userServerApi = new UserApiImpl(tag);
        userServerApi.getUserInfo(callback);
    }

    @Override
    public void openShippingStore(Context context, UserCar car, long qccrStoreId, List<ServiceCategoryNum> serviceCategoryNums,
                              String serviceSkuIds, long promotionId, boolean supportFreeDetection, boolean freeProductCost, String cardId, List<SimpleGoods> list) {
        Intent intent = new Intent(context, ShippingStoreActivity.class);
        // The car goes under an empty key. The store id goes under storeId while promotionId goes
        // under storeid, and extra keys are case-sensitive, so the receiver must read each by its
        // exact spelling.
        intent.putExtra("", car);
        intent.putExtra("storeId", qccrStoreId);
        // Both lists are copied into new ArrayLists; a null list makes the ArrayList constructor
        // throw NullPointerException before the activity starts.
        intent.putExtra("serviceListWithNumber", new ArrayList<>(serviceCategoryNums));
        intent.putExtra("SERVICE_LIST_ID", serviceSkuIds);
        intent.putExtra("storeid", promotionId);
        intent.putExtra("supportFreeDetection",supportFreeDetection);
        intent.putExtra("freeProductCost",freeProductCost);
        intent.putExtra("cardId",cardId);
        intent.putParcelableArrayListExtra("SIMPLE_GOODS_LIST", new ArrayList<>(list));
        context.startActivity(intent);
    }

    @Override
    public void openShippingMethod(Context context, UserCar car, long storeId, List<ServiceCategoryNum> serviceCategoryNums,
                              String serviceSkuIds, long promotionId, boolean supportFreeDetection, boolean freeProductCost, String cardId, List<SimpleGoods> list) {
        Intent intent = new Intent(context, ShippingMethodActivity.class);
        // Fills the same extras under the same keys as openShippingStore, so both screens read
        // them the same way.
        intent.putExtra("", car);
        intent.putExtra("storeId", storeId);
        intent.putExtra("serviceListWithNumber", new ArrayList<>(serviceCategoryNums));
        intent.putExtra("SERVICE_LIST_ID", serviceSkuIds);
        intent.putExtra("storeid", promotionId);
        intent.putExtra("supportFreeDetection",supportFreeDetection);
        intent.putExtra("freeProductCost",freeProductCost);
        intent.putExtra("cardId",cardId);
        intent.putParcelableArrayListExtra("SIMPLE_GOODS_LIST", new ArrayList<>(list));
        context.startActivity(intent);
    }

    @Override
    public void openContactEdit(Context context, AddressBean address) {
        Intent intent = new Intent(context, ContactEditActivity.class);
        intent.putExtra("contact", (android.os.Parcelable) address);
        context.startActivity(intent);
    }

    // Logs in with phone and password, then loads the user info.
    @Override
    public void loginByPassword(Context context, String phone, String password) {
        // A new LoginPresenter is made for each login and passed on to LoginCallback, which reuses
        // it for the user info request.
        LoginApi loginApi = new LoginPresenter("getLoginModel");
        LoginParams loginParams = new LoginParams();
        loginParams.setPhone(phone);
        try {
            // The password is sent as its uppercase MD5 hash. If hashing throws, the stack trace
            // is printed and setPassword is skipped, yet the login request still goes out.
            loginParams.setPassword(Md5Utils.md5Upper(password));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request also carries the value FMAgent.onEvent returns, the push client id and the
        // id of the saved city, so AppPrefs.getMyCity() must not return null.
        loginParams.setBlackBox(FMAgent.onEvent(context));
        loginParams.setCityId(String.valueOf(AppPrefs.getMyCity().getId()));
        loginParams.setGetuiId(PushManagerHelper.getClientId(context));
        // Uses getLocationOrDefault, whereas loadStoreList uses getLastKnownLocation.
        Location location = LocationHelper.getInstance(context).getLocationOrDefault();
        loginParams.setLat(location.getLatitude());
        loginParams.setLng(location.getLongitude());
        // LoginCallback handles the reply and, on success, requests user info, which
        // AutoLoginCallback turns into a toast and a LoginResultEvent.
        loginApi.login(loginParams, new LoginCallback(this, context, loginApi));
    }

    @Override
    public void openAccountDeletion(Context context) {
        context.startActivity(new Intent(context, UserClearActivity.class));
    }

    @Override
    public void loadStoreList(Context context, String tag, Map<String, Object> params, TwlCallback<List<StoreBean_V2>> callback) {
        StoreListPresenter storeListPresenter = new StoreListPresenter(tag);
        // Writes into the caller's params map, replacing any values already under these keys; the
        // coordinates are sent as strings and the other values as boxed numbers.
        CityInfo cityInfo = AppPrefs.getMyCity();
        Location location = LocationHelper.getInstance(context).getLastKnownLocation();
        params.put("lng", String.valueOf(location.getLongitude()));
        params.put("lat", String.valueOf(location.getLatitude()));

        // Always asks for the first page with sortType 0 and areaType 2, with areaId taken from
        // the saved city.
        params.put("pageNum", 1);
        params.put("sortType", 0);
        params.put("areaId", cityInfo.getId());
        params.put("areaType", 2);
        storeListPresenter.loadStoreList(params, callback);
    }

    @Override
    public void openCardTicketDetail(Context context, String cardId) {
        context.startActivity(new Intent(context, CardTicketDetailActivity.class).putExtra("cardId", cardId));
    }

    @Override
    public String getKey() {
        // Registry key for this module; updateDefaultAddress fetches the user module under this
        // same string.
        return "IUserModule";
    }
}
