/*
 * Implements the login API and related account calls. Each method builds a parameter map and
 * passes it to the inherited requestProxy together with a response callback. The login-type calls
 * wrap the caller's callback: these are password, default, authorization code, phone code,
 * third-party login and phone change. A successful response is first written by saveLoginInfo into
 * the UserSessionCache singleton, AppPrefs and SuperUtils, and then forwarded; loginByCode saves
 * only when the result has no uuid. The check, send-code, slider, SMS and reset calls hand the
 * caller's callback straight through and store nothing. getUserInfo refreshes the cached default
 * car, default address and certification status, and every wrapping callback accepts a null caller
 * callback.
 */
package com.lordera.qichechaoren.user.data.login;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evvatro.superapi.http.JsonCallback;
import com.evvatro.superapi.utils.SuperUtils;
import com.lordera.qichechaoren.framework.base.mvp.ApiPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.LoginResult;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserBean;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.Md5Utils;
import com.lordera.qichechaoren.framework.util.ViewHelper;
import com.lordera.qichechaoren.user.login.entity.CheckResult;
import com.lordera.qichechaoren.user.login.entity.LoginParams;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 登录模块
 */
public class LoginPresenter extends ApiPresenter implements LoginApi {

    /**
     * Shared singleton, so what any presenter instance writes here is what isLoggedIn and the
     * cache getters read later.
     */
    private final UserSessionCache sessionCache = UserSessionCache.getInstance();

    public LoginPresenter(String tag) {
        super(tag);
    }

    /**
     * 获取个人信息
     */
    @Override
    public void getUserInfo(final TwlCallback<UserBean> callback) {
        // Uses the request form without a parameter map; the anonymous TypeToken keeps the generic
        // TwlResponse<UserBean> type so the response can be parsed into it.
        requestProxy.request(ApiUrls.USER_INFO, new TypeToken<TwlResponse<UserBean>>() {}.getType(), new TwlCallback<UserBean>() {
            @Override
            public void onSuccess(TwlResponse<UserBean> t) {
                // The logging-out flag on ApiErrorHandler is cleared on both success and failure,
                // so any completed user-info request ends that state.
                ApiErrorHandler.loggingOut = false;
                // A null response returns here without calling the callback, so in that case the
                // caller hears nothing at all.
                if (t == null) {
                    return;
                }

                // The cache is only updated when info is present and code is zero or above; a
                // negative code is still passed to the callback unchanged.
                if (t.getInfo() != null && t.getCode() >= 0) {
                    UserBean userResult = t.getInfo();
                    UserCar car = userResult.getDefCar();
                    sessionCache.setDefaultCar(car);
                    AddressBean address = userResult.getDefAddr();
                    sessionCache.setDefaultAddress(address);
                    // The tire footprint is cleared on each refresh rather than taken from the
                    // user info, so getTireFootprint yields null until something sets it again.
                    sessionCache.setTireFootprint(null);
                    sessionCache.setCertificatedStatus(userResult.getCertificatedStatus());
                }
                if (callback != null)
                    callback.onSuccess(t);
            }

            @Override
            public void onFailed(String errMsg) {
                ApiErrorHandler.loggingOut = false;
                if (callback != null)
                    callback.onFailed(errMsg);
            }
        });
    }

    /**
     * 默认登录
     */
    public void requestDefaultLogin(final TwlCallback<LoginResult> callback) {
        // Only the platform field is sent; the caller supplies no credentials.
        Map<String, Object> params = new HashMap<>();
        params.put("platform", 1);
        // Transport errors reach the caller as e.toString() through onFailed.
        requestProxy.request(2, ApiUrls.DEFAULT_LOGIN, params, new JsonCallback<TwlResponse<LoginResult>>() {
            @Override
            public void onFailure(Exception e) {
                if(callback == null) return;
                callback.onFailed(e.toString());
            }

            @Override
            public void onResponse(TwlResponse<LoginResult> response) {
                if(response == null) {
                    if(callback == null) return;
                    callback.onFailed("服务器异常");
                    return;
                }
                // A non-success response is not stored but is still delivered through onSuccess,
                // so callers must check isSuccess themselves.
                if (response.isSuccess()) {
                    saveLoginInfo(response);
                }
                if(callback == null) return;
                callback.onSuccess(response);
            }
        });
    }

    /**
     * 授权码登陆
     */
    @Override
    public void loginByCode(String code, final TwlCallback<LoginResult> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("platform", 1);
        requestProxy.request(2, ApiUrls.LOGIN_BY_CODE, params, new JsonCallback<TwlResponse<LoginResult>>() {
            @Override
            public void onFailure(Exception e) {
                if(callback == null) return;
                callback.onFailed(e.toString());
            }

            @Override
            public void onResponse(TwlResponse<LoginResult> response) {
                if(response == null) {
                    if(callback == null) return;
                    callback.onFailed("服务器异常");
                    return;
                }
                // Login state is stored only when the result's uuid is empty; with a non-empty
                // uuid nothing is saved, and the response still goes to the caller to handle.
                if (response.isSuccess() && TextUtils.isEmpty(response.getInfo().getUuid())) {
                    saveLoginInfo(response);
                }
                if(callback == null) return;
                callback.onSuccess(response);
            }
        });
    }



    /**
     * 手机号登陆
     */
    @Override
    public void login(final LoginParams paramas, final TwlCallback<LoginResult> callback) {
        // Every LoginParams field is copied into the map as is, so a null getter result is sent as
        // a null value under its key.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", paramas.getPhone());//手机号
        params.put("password", paramas.getPassword());//密码
        params.put("authcode", paramas.getAuthcode());//验证码
        params.put("blackBox", paramas.getBlackBox());// 黑盒数据
        params.put("cityId", paramas.getCityId());//城市id
        params.put("getuiId", paramas.getGetuiId());//推送id
        params.put("lat", paramas.getLat());//纬度
        params.put("lng", paramas.getLng());//经度
        requestProxy.request(2, ApiUrls.LOGIN, params, new JsonCallback<TwlResponse<LoginResult>>() {
            @Override
            public void onFailure(Exception e) {
                if(callback == null) return;
                callback.onFailed(e.toString());
            }

            @Override
            public void onResponse(TwlResponse<LoginResult> response) throws IOException {
                if(response == null) {
                    if(callback == null) return;
                    callback.onFailed("服务器异常");
                    return;
                }
                // As in the other logins, state is saved before the callback runs, so the caller
                // already sees the new session in UserSessionCache when onSuccess fires.
                if (response.isSuccess()) {
                    saveLoginInfo(response);
                }
                if(callback == null) return;
                callback.onSuccess(response);
            }
        });
    }


    /**
     * 重置密码
     */
    @Override
    public void resetPassword(String phone, String authCode, String password, TwlCallback<Object> callback) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("authCode", authCode);
        // The password goes through Md5Utils.md5Upper before sending, unlike login, which sends
        // getPassword() unchanged.
        params.put("password", Md5Utils.md5Upper(password));
        requestProxy.request(2, ApiUrls.RESET_PASSWORD, params, new TypeToken<TwlResponse<Object>>() {
        }.getType(), callback);
    }

    /**
     * Same flow as login: a successful response is saved before the callback, and a null response
     * or a transport error goes to onFailed.
     */
    public void loginByPhoneCode(final String phone, String code, final TwlCallback<LoginResult> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("platform", 1);

        requestProxy.request(2, ApiUrls.LOGIN_BY_PHONE_CODE, params, new JsonCallback<TwlResponse<LoginResult>>() {
            @Override
            public void onFailure(Exception e) {
                if(callback == null) return;
                callback.onFailed(e.toString());
            }

            @Override
            public void onResponse(TwlResponse<LoginResult> response) {
                if(response == null) {
                    if(callback == null) return;
                    callback.onFailed("服务器异常");
                    return;
                }
                if (response.isSuccess()) {
                    saveLoginInfo(response);
                }
                if(callback == null) return;
                callback.onSuccess(response);
            }
        });
    }

    /**
     * 验证手机号
     */
    @Override
    public void checkPhone(String phone, int type, TwlCallback<CheckResult> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", type);
        // The caller's callback receives the parsed TwlResponse<CheckResult> directly; no session
        // state changes.
        requestProxy.request(2, ApiUrls.CHECK_PHONE, params, new TypeToken<TwlResponse<CheckResult>>() {
        }.getType(), callback);
    }

    /**
     * Uses the TwlCallback wrapper instead of JsonCallback but stores the returned LoginResult the
     * same way, so the cached phone and username take whatever phone the result carries.
     */
    public void changePhone(String oldPhone, String oldCode, String newPhone, String newCode, final TwlCallback<LoginResult> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("oldPhone", oldPhone);
        params.put("oldCode", oldCode);
        params.put("newPhone", newPhone);
        params.put("newCode", newCode);
        params.put("platform", 1);

        requestProxy.request(2, ApiUrls.CHANGE_PHONE, params, new TypeToken<TwlResponse<LoginResult>>() {
        }.getType(), new TwlCallback<LoginResult>() {
            @Override
            public void onFailed(String errMsg) {
                if(callback == null) return;
                callback.onFailed(errMsg);
            }

            @Override
            public void onSuccess(TwlResponse<LoginResult> response) {
                // Null is checked here too, giving the same server-error failure message as the
                // JsonCallback-based logins.
                if(response == null) {
                    if(callback == null) return;
                    callback.onFailed("服务器异常");
                    return;
                }
                if (response.isSuccess()) {
                    saveLoginInfo(response);
                }
                if(callback == null) return;
                callback.onSuccess(response);
            }
        });
    }

    /**
     * 滑动验证
     *
     * @param phone     手机号
     * @param challenge 返回的challenge唯一标识
     * @param seccode   操作校验结果码
     * @param validate  操作结果校验码
     */
    @Override
    public void verifySlider(String phone, String challenge, String seccode, String validate, TwlCallback<Boolean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("challenge", challenge);
        params.put("seccode", seccode);
        params.put("validate", validate);

        // The four slider values are forwarded verbatim, and the Boolean response goes straight to
        // the caller.
        requestProxy.request(2, ApiUrls.VERIFY_SLIDER, params, new TypeToken<TwlResponse<Boolean>>() {
        }.getType(), callback);
    }

    /**
     * 发送验证码
     */
    @Override
    public void sendVerifyCode(String phone, int type, int sendType, TwlCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", type);
        params.put("sendType", sendType);
        // type and sendType are forwarded without any checks; the response is not inspected here.
        requestProxy.request(2, ApiUrls.SEND_VERIFY_CODE, params, new TypeToken<TwlResponse<Object>>() {
        }.getType(), callback);
    }

    /**
     * 第三方登陆
     *
     * @param uuid     用户ID
     * @param phone    手机号码
     * @param authCode 验证码
     */
    @Override
    public void loginByThirdParty(String uuid, String phone, String authCode, final TwlCallback<LoginResult> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("phone", phone);
        params.put("authCode", authCode);
        params.put("platform", 1);

        // uuid, phone and authCode are sent together, and success stores login state like the
        // other logins.
        requestProxy.request(2, ApiUrls.LOGIN_BY_THIRD_PARTY, params, new JsonCallback<TwlResponse<LoginResult>>() {
            @Override
            public void onFailure(Exception e) {
                if(callback == null) return;
                callback.onFailed(e.toString());
            }

            @Override
            public void onResponse(TwlResponse<LoginResult> response) {
                if(response == null) {
                    if(callback == null) return;
                    callback.onFailed("服务器异常");
                    return;
                }
                if (response.isSuccess()) {
                    saveLoginInfo(response);
                }
                if(callback == null) return;
                callback.onSuccess(response);
            }
        });
    }


    /**
     * Reads t.getInfo() without a null check, so callers pass only responses that reported
     * success.
     */
    private void saveLoginInfo(TwlResponse<LoginResult> t) {
        LoginResult result = t.getInfo();
        // An empty sessionId, userId or face, or a gender not a number, keeps the previously stored value. Nickname and phone
        // below are overwritten even when empty.
        if (!TextUtils.isEmpty(result.getSessionId()))
            sessionCache.setSessionId(result.getSessionId());
        if (!TextUtils.isEmpty(result.getUserId()))
            sessionCache.setUserId(result.getUserId());
        sessionCache.setNickname(result.getNickname());
        if (!TextUtils.isEmpty(result.getGender()) && TextUtils.isDigitsOnly(result.getGender()))
            sessionCache.setGender(Integer.parseInt(result.getGender()));
        if (!TextUtils.isEmpty(result.getFace()))
            sessionCache.setFace(result.getFace());
        // The third-party nick is stored as nick + "##" + id; for example, nick "Tom" and id 42
        // give "Tom##42". Without a third-party record, both third-party keys are reset to empty
        // strings, so a previous account's values are not kept.
        if (result.getUserThirdPartyUserRO() != null) {
            sessionCache.setThirdFaceUrl(result.getUserThirdPartyUserRO().getThirdFaceUrl());
            sessionCache.setThirdNick(result.getUserThirdPartyUserRO().getThirdNick() + "##" + result.getUserThirdPartyUserRO().getId());
        } else {
            sessionCache.setThirdFaceUrl("");
            sessionCache.setThirdNick("");
        }

        sessionCache.setPhone(result.getPhone());

        // Username is always set to the result's phone, so getUsername and getPhone return the
        // same value after a login.
        sessionCache.setUsername(result.getPhone());
        // openId bypasses UserSessionCache: it is stored in AppPrefs under "openId" and then
        // logged.
        AppPrefs.setString("openId", result.getOpenId());
        ViewHelper.logMessage(result.getOpenId());
        // SuperUtils receives sessionId and userId without the empty checks that guard the cache
        // writes above.
        SuperUtils.setUSessionId(result.getSessionId());
        SuperUtils.setUserId(result.getUserId());
    }

    /**
     * 校验短信验证码
     */
    public void checkSmsCode(String phone, String code, TwlCallback<Boolean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        // Checks the code without logging in; nothing is written to the session cache.
        requestProxy.request(2, ApiUrls.CHECK_SMS_CODE, params, new TypeToken<TwlResponse<Boolean>>() {
        }.getType(), callback);
    }
}
