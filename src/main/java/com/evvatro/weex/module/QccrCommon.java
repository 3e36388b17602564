/*
 * Supplies app-side implementations of common Weex JS methods by extending the framework's
 * QccrCommon module. It covers Alipay payment, image choosing and preview, city, address, user and
 * location lookups, login gating, loading indicators and refresh events. Choosing an image takes
 * two steps: chooseImage shows a source dialog and stores the callback, then onActivityResult
 * sends the picked photo's path and Base64 data through that callback. Lookups answer with
 * invokeAndKeepAlive, so JS may reuse the callback; payment, login and image results use invoke
 * instead.
 */
package com.evvatro.weex.module;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.zenbedex.android.shell.FMAgent;

import com.evvatro.map.LocationHelper;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.AliPayment;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserInfo4js;
import com.lordera.qichechaoren.framework.event.StoreAppointmentRefreshEvent;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.oldsupport.pay.platform.AliPayPlatform;
import com.lordera.qichechaoren.framework.oldsupport.pay.platform.PaymentPlatform;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.BitmapUtils;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.framework.util.ImageUtils;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PhotoPicker;
import com.lordera.qichechaoren.framework.widget.ImageSourceDialog;
import com.lordera.qichechaoren.framework.widget.dialog.UserUpgradeDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QccrCommon extends com.lordera.weex.extend.module.QccrCommon {

    public static final String TAG = "QccrCommon";

    /**
     * Holds the callback from the latest chooseImage call. onResult in onActivityResult invokes it
     * without a null check, so chooseImage must run before a picker result arrives.
     */
    private JSCallback mChooseCallback;

    @Override
    @JSMethod(uiThread = true)
    public void aliPay(String data, final JSCallback callback) {
        // Whichever payment callback fires fills this one map. A success carries only isPaySuccess
        // true; a failure also carries message, holding either the numeric result code or the
        // error text.
        final Map<String, Object> result = new HashMap<>();
        AliPayPlatform platform = new AliPayPlatform((Activity) mWXSDKInstance.getContext(), new PaymentPlatform.PayCallback() {
            @Override
            public void onPayResult(int statusCode, int resultCode) {
                // A resultCode of 0 is the only success. For example, a resultCode of 2 yields
                // isPaySuccess false with message 2.
                if (resultCode == 0) {
                    result.put("isPaySuccess", true);
                } else {
                    result.put("isPaySuccess", false);
                    result.put("message", resultCode);
                }
                callback.invoke(result);
            }

            @Override
            public void onError(String des) {
                result.put("isPaySuccess", false);
                result.put("message", des);
                callback.invoke(result);
            }
        });
        // The raw payment string from JS is wrapped in a TwlResponse carrying an AliPayment, which
        // is the shape platform.pay accepts.
        TwlResponse<AliPayment> payment = new TwlResponse<>();
        AliPayment aliPayment = new AliPayment();
        aliPayment.setAlipayResult(data);
        payment.setInfo(aliPayment);
        platform.pay(payment);
    }

    @Override
    @JSMethod(uiThread = true)
    public void chooseImage(JSCallback callback) {
        // The cast requires the Weex context to be an Activity. The picked image comes back later
        // through onActivityResult.
        new ImageSourceDialog(((Activity) mWXSDKInstance.getContext())).show(null);
        mChooseCallback = callback;
    }

    @JSMethod
    public void getCity(JSCallback callback) {
        Map<String, Object> result = new HashMap<>();
        result.put("cityName", AppPrefs.getMyCity().getAreaName());
        result.put("cityId", AppPrefs.getMyCity().getId());
        callback.invokeAndKeepAlive(result);
    }

    @Override
    @JSMethod
    public void getCityId(JSCallback callback) {
        callback.invokeAndKeepAlive(AppPrefs.getMyCity().getId());
    }

    @JSMethod
    public void getDefaultAddress(JSCallback callback) {
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        AddressBean address = userModule.getDefaultAddress();
        // When the default address has no phone, JS receives the user id as both the contact and
        // the phone instead of an empty phone.
        if (TextUtils.isEmpty(address.getPhone())) {
            address.setContacts(userModule.getUserId());
            address.setPhone(userModule.getUserId());
        }
        callback.invokeAndKeepAlive(address);
    }

    @JSMethod(uiThread = true)
    public void getFMAgentCode(JSCallback callback) {
        callback.invokeAndKeepAlive(FMAgent.onEvent(mWXSDKInstance.getContext()));
    }

    @Override
    @JSMethod
    public void getUserInfo(JSCallback callback) {
        UserInfo4js userInfo4js = new UserInfo4js();
        // A logged-out user gets an object whose id is "0" and whose other fields are left unset.
        // A logged-in user gets the phone as id, and the user id as name, tel and nick.
        if (CommonUtil.isUserLoggedIn()) {
            UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
            userInfo4js.setId(userModule.getPhone());
            userInfo4js.setName(userModule.getUserId());
            userInfo4js.setSessionId(userModule.getSessionId());
            userInfo4js.setTel(userModule.getUserId());
            userInfo4js.setNick(userModule.getUserId());
            userInfo4js.setUserFace(userModule.getFace());
        } else {
            userInfo4js.setId("0");
        }
        // the user info holds the session id, so only the call itself is logged
        LogUtils.debug("getUserInfo", "invoked");
        callback.invokeAndKeepAlive(userInfo4js);
    }

    @Override
    @JSMethod
    public void getUserLocation(JSCallback callback) {
        callback.invokeAndKeepAlive(LocationHelper.getInstance(mWXSDKInstance.getContext()).getLocationOrDefault());
    }

    @Override
    @JSMethod(uiThread = true)
    public void hideLoading() {
        LoadingHelper.getInstance().dismiss();
    }

    @JSMethod(uiThread = true)
    public void navigationBottomLineHidden() {
    }

    @JSMethod
    public void needLogin(final JSCallback callback) {
        ((IAppModule) ModuleRegistry.getInstance().get(
                "IAppModule")).ensureLogin(mWXSDKInstance.getContext(), new LoginManager.LoginListener() {
            @Override
            public void LoginResult(int result) {
                // Only results 0 and 1 reach JS. For any other login result the callback is never
                // invoked.
                if (result == 0 || result == 1) {
                    callback.invoke(result);
                }
            }
        });
    }

    @Override
    @JSMethod
    public void needRefresh(String type) {
        // Only "storeAppointment" triggers a refresh, by posting StoreAppointmentRefreshEvent to
        // EventBus listeners; any other type is only logged. A null type throws, because Java's
        // switch on a String dereferences it.
        switch (type) {
            case "storeAppointment":
                EventBus.getDefault().post(new StoreAppointmentRefreshEvent());
                break;
            default:
                LogUtils.debug(TAG, "needRefresh------" + type);
                break;
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        final Map<String, Object> result = new HashMap<>();
        // Request codes 1 to 3 are handled as photo-picker results. Every request code, these
        // included, is still passed to super afterwards.
        if (requestCode == 1 || requestCode == 2 || requestCode == 3) {
            // Builds a new target file for each call from the current time in milliseconds, as
            // <filesDir>/kqc<millis>.jpg.
            String temp = mWXSDKInstance.getContext().getFilesDir() + "/kqc" + System.currentTimeMillis() + ".jpg";
            LogUtils.debug("onActivityResult", temp);
            PhotoPicker.handleResult((Activity) mWXSDKInstance.getContext(), -1L, requestCode, resultCode, data, temp, new PhotoPicker.PhotoCallback() {
                @Override
                public void onResult(String tmpPath, long cardId) {
                    result.put("tmpPath", tmpPath);
                    Bitmap bitmap = ImageUtils.loadBitmapFromFile(tmpPath.replace("file://", ""));
                    result.put("base64String", BitmapUtils.toBase64(bitmap));
                    mChooseCallback.invoke(result);
                }
            }, false, false);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @JSMethod(uiThread = true)
    public void previewImage(Map<String, Object> configMap) {
        try {

            cn.galtedor.imageviewerlib.ImageViewer imageviewerlib = new cn.galtedor.imageviewerlib.ImageViewer();
            // configMap must hold "urls" as a list of strings and "current" as an Integer index. A
            // missing key or a wrong type throws, and the catch only logs it, so no viewer opens.
            List<String> list = (List<String>) configMap.get("urls");
            ArrayList<String> picUrls = new ArrayList<>();
            picUrls.addAll(list);
            // An empty list goes first and the picture URLs second; "current" selects which
            // picture opens first.
            imageviewerlib.open(mWXSDKInstance.getContext(), new ArrayList<String>(),
                    picUrls, ((Integer) configMap.get("current")).intValue());
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        }
    }

    @Override
    @JSMethod(uiThread = true)
    public void showLoading() {
        // The loader is shown only when the page runs inside an Activity; otherwise the call does
        // nothing.
        if (mWXSDKInstance.getContext() instanceof Activity) {
            LoadingHelper.getInstance().show(mWXSDKInstance.getContext());
        }
    }

    @Override
    @JSMethod(uiThread = true)
    public void showUserVIPGrowthAlert(int source) {
        new UserUpgradeDialog(mWXSDKInstance.getContext(), source).show();
    }

    /**
     * Asks the user module to refresh the default address, passing "weex" as the source tag.
     */
    @JSMethod
    public void updateDefaultAddress() {
        ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).updateDefaultAddress(mWXSDKInstance.getContext(), "weex");
    }

    @JSMethod
    public void weexDebug(String tag, String message) {
        LogUtils.debug(tag, message);
    }
}
